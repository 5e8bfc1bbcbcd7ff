/*
 * Opens a stored document link for DownloadAdapter2. It reads a value from the adapter's
 * preferences. When the value exists, it starts an activity with an intent whose action, URI
 * prefix and MIME type come from lookup tables. Otherwise it shows a long toast with the
 * model-paper message.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.AdapterTextKeys;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.util.DebugLabels;

class OpenLinkListener implements View.OnClickListener {
    final DownloadAdapter2 adapter;
    @Override
    public void onClick(View v) {
        try {
            final String useDepartmentActivity = adapter.preferences.getString(DebugLabels.lookup(""), null);
            // The null default sends a missing preference to the toast branch, as does an empty
            // stored value.
            if (useDepartmentActivity != null && !useDepartmentActivity.isEmpty() && !useDepartmentActivity.matches("")) {
                Intent intentPdf = new Intent(AdapterTextKeys.lookup(""));
                intentPdf.setDataAndType(Uri.parse(DebugLabels.lookup("") + useDepartmentActivity), AdapterTextKeys.lookup(""));
                // If no installed activity handles the intent, startActivity throws
                // ActivityNotFoundException. The catch prints it, and nothing visible happens.
                adapter.activity.startActivity(intentPdf);
            } else {
                Toast.makeText(adapter.activity, adapter.resources.getString(R.string.Content_Adapter_Model_Paper), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    OpenLinkListener(DownloadAdapter2 adapter2) {
        adapter = adapter2;
    }
}
