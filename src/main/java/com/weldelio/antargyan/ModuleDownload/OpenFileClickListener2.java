/*
 * Opens a stored question paper in an outside viewer. It reads a path from DownloadAdapter2's
 * preferences and shows a toast when no path is saved. Otherwise it starts an intent whose data
 * URI is the PaperKeys prefix joined to that path, with a type from ViewerIntentKeys.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.PaperKeys;
import com.weldelio.antargyan.Models.ViewerIntentKeys;
import com.weldelio.antargyan.R;

class OpenFileClickListener2 implements View.OnClickListener {

    final DownloadAdapter2 adapter;

    OpenFileClickListener2(DownloadAdapter2 adapter)
    {
        this.adapter=adapter;
    }

    @Override
    public void onClick(View v)
    {
        try {
            String path = adapter.prefs.getString(PaperKeys.key(""), null);
            // Null and empty paths are treated alike.
            if (path == null || path.isEmpty()) {
                Toast.makeText(adapter.activity, adapter.resources.getString(R.string.Content_Adapter_Question_Paper), Toast.LENGTH_LONG).show();
                return;
            } else {
                Intent iIntent = new Intent(ViewerIntentKeys.key(""));
                iIntent.setDataAndType(Uri.parse(PaperKeys.key("") + path), ViewerIntentKeys.key(""));
                // When no app can handle the intent, startActivity throws
                // ActivityNotFoundException, which the catch prints.
                adapter.activity.startActivity(iIntent);
            }
        }catch (Exception ex)
        {ex.printStackTrace();}
    }
}
