/*
 * Handles a click by counting papers for the activity's selected index and a stored long
 * preference, then choosing a value from either the repository (count nonzero) or a stored
 * preference string, and passing the count and value to the activity's loadSelection.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

import com.weldelio.antargyan.AppKeys;

class ContentRefreshListener implements View.OnClickListener {

    final ContentListActivity1 activity;

    ContentRefreshListener(ContentListActivity1 activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        try {
            int count = activity.repository.countPapers(activity.selectedIndex,activity.prefs.getLong(ModuleDataStore.decodeString(""),0l));
            String value;
            // A count of zero skips the repository and uses the stored preference string instead,
            // which is null when that preference is absent.
            if (count!=0){
                value = activity.repository.queryValue(count,activity.prefs.getLong(AppKeys.decodeString(""),0l));
            }
            else {
                value = activity.prefs.getString(ModuleDataStore.decodeString(""),null);
            }
            activity.loadSelection(count,value);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
