/*
 * Submits the query only when the network is available, then dismisses the query dialog; offline,
 * the dialog simply closes.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final DisplayHTMLContent_Local outer;
    @Override
    public void onClick(View view) {
        try
        {
            if(outer.isNetworkAvailable())
            {
                outer.submitQuery();
            }
            // Dismissal comes after submitQuery, so an exception from submitQuery skips it and
            // leaves the dialog open.
            outer.queryDialog.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    DismissClickListener(DisplayHTMLContent_Local displayHTMLContent_Local) {
        this.outer = displayHTMLContent_Local;
    }
}
