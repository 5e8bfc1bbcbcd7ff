/*
 * Click handler that starts an Intent whose action is a string looked up from ModuleDataStore,
 * launched from the fragment's activity, and then dismisses the fragment's confirmDialog2; any
 * exception is printed rather than thrown.
 */
package com.weldelio.antargyan.adapters;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.ModuleDownload.ModuleDataStore;

class DownloadClickListener2 implements View.OnClickListener {
    final DetailFragment fragment;

    @Override
    public void onClick(View view) {
        try{
            Intent intent=new Intent();
            intent.setAction(ModuleDataStore.lookupString(""));

            fragment.activity.startActivity(intent);
            // The dialog is dismissed only after startActivity returns, so if starting throws, the
            // dialog stays open.
            fragment.confirmDialog2.dismiss();
        }catch (Exception ex){
            try {
                ex.printStackTrace();
            }catch (Exception ex1){
                ex1.printStackTrace();
            }
        }
    }

    DownloadClickListener2(DetailFragment fragment) {
        this.fragment = fragment;
    }
}
