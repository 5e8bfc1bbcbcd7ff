/*
 * Opens the adapter's instructions dialog with its descriptionHtml when that text is usable.
 * Otherwise it shows a long toast with the instructions string resource.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.R;

class DownloadClickListener2 implements View.OnClickListener{

    final DownloadAdapter2 adapter;
    DownloadClickListener2(DownloadAdapter2 adapter){
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        try {
            if (adapter.descriptionHtml != null && !adapter.descriptionHtml.isEmpty()) {
              // The literal text "null" counts as missing, just like null or empty. Because
              // matches needs the whole string to equal the pattern, "null value" still opens the
              // dialog.
              if (!adapter.descriptionHtml.matches("null"))
              {
                  adapter.showInstructionsDialog(adapter.descriptionHtml);
              }
              else {
                  Toast.makeText(adapter.activity, adapter.resources.getString(R.string.Content_Adapter_Instructions), Toast.LENGTH_LONG).show();

              }


            }
            else {
                Toast.makeText(adapter.activity, adapter.resources.getString(R.string.Content_Adapter_Instructions), Toast.LENGTH_LONG).show();

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
