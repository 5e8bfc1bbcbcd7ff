/*
 * Click handler that shows the adapter's instructions dialog with cachedToken when the token holds
 * usable text; otherwise it shows a long toast with the instructions string.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.R;

class InstructionsClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;

    InstructionsClickListener(DownloadAdapter downloadAdapter) {
        this.adapter = downloadAdapter;
    }

    @Override
    public void onClick(View view) {
        try {
            if (adapter.cachedToken != null && !adapter.cachedToken.isEmpty()) {
                // The literal text null is handled like an empty or null token, and all three
                // cases give the same toast.
                if (!adapter.cachedToken.matches("null")) {
                    adapter.showInstructionsDialog(adapter.cachedToken);
                } else {
                    Toast.makeText(adapter.activity, adapter.resources.getString(R.string.Content_Adapter_Instructions), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(adapter.activity, adapter.resources.getString(R.string.Content_Adapter_Instructions), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
