/*
 * Handles a click on a downloaded item. It stops with a dialog from the adapter when the auto-time
 * setting reads 0 or the developer-options setting reads 1. Otherwise it stores the item's id,
 * type, title and path in shared preferences, then asks the adapter to select that position.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.provider.Settings;
import android.view.View;

import com.weldelio.antargyan.Models.LayoutConfig;
import com.weldelio.antargyan.Models.Quota;
import com.weldelio.antargyan.R;

class SectionStartClickListener implements View.OnClickListener {

    final DownloadAdapter holder;
    final int position;

    SectionStartClickListener(DownloadAdapter holder, int position) {
        this.holder = holder;this.position = position;
    }

    @Override
    public void onClick(View v) {
        try{
            // Without a default, this getInt throws when the setting is absent; the catch below
            // swallows it and the click does nothing.
            int val=Settings.Global.getInt(holder.activity.getContentResolver(), Quota.keyFor(""));        //get auto time set value
            if(val==0) {
                holder.showAutoDateTimeDialog(holder.resources.getString(R.string.MainActivity_Auto_time));
                return;
            }

            int use_dev = Settings.Secure.getInt(holder.activity.getContentResolver(), LayoutConfig.keyFor(""), 0);        //get developer options value
            if(use_dev==1){
                holder.showMessageDialog(holder.resources.getString(R.string.MainActivity_Developer_Option));
                return;
            }

            long id=holder.items.get(position).getId();
            String title=holder.items.get(position).getTitle();
            int type=holder.items.get(position).getType();
            String path=holder.items.get(position).getPath();
            holder.prefsEditor.putLong(Quota.keyFor(""),id);
            holder.prefsEditor.putInt(LayoutConfig.keyFor(""),type);
            holder.prefsEditor.putString(Quota.keyFor(""),title);
            holder.prefsEditor.putString(LayoutConfig.keyFor(""),path);
            // apply updates the in-memory preferences before returning and writes to disk later,
            // so selectItem, called next, can already read these values.
            holder.prefsEditor.apply();
            holder.selectItem(position);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
