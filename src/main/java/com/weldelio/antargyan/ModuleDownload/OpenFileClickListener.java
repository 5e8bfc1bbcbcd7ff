/*
 * On click, reads a stored name from the adapter's preferences. If a name is present, it starts an
 * activity for an Intent whose action, URI prefix and MIME type come from decoded strings, with
 * the name appended to the prefix. With no stored name, a long toast with
 * Content_Adapter_Question_Paper is shown instead.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys;

class OpenFileClickListener implements View.OnClickListener {
    final DownloadAdapter host;

    OpenFileClickListener(DownloadAdapter adapter) {
        this.host = adapter;
    }

    @Override
    public void onClick(View view) {
        try {
            String textName = host.prefs.getString(DataKeys.decodeText(""), null);
            if (textName != null && !textName.isEmpty()) {
                Intent sourceImages = new Intent(ModuleDataStore.decodeText(""));
                sourceImages.setDataAndType(Uri.parse(DataKeys.decodeText("")+textName), ModuleDataStore.decodeText(""));
                // If no installed app handles this intent, startActivity throws
                // ActivityNotFoundException, which is only logged.
                host.activity.startActivity(sourceImages);
            } else
                Toast.makeText(host.activity, host.resources.getString(R.string.Content_Adapter_Question_Paper), Toast.LENGTH_LONG).
                        show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
