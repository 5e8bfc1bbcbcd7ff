package com.weldelio.antargyan.adapters;

import android.view.View;

class DismissFragmentClickListener implements View.OnClickListener {
    final RecordSyncAdapter adapter;

    /********************************************************************************************
     * Used to dismiss the dialog if user decides to dismiss it
     * @param view returned view object
     *******************************************************************************************/
    @Override
    public void onClick(View view) {
        try {
            adapter.dialog3.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    DismissFragmentClickListener(RecordSyncAdapter adapter) {
        this.adapter = adapter;
    }
}
