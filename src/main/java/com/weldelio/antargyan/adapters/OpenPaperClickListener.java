/*
 * Click listener that opens the current paper in another app. It reads a module id from the
 * adapter's preferences, defaulting to 0, and asks the exam database for the path stored for that
 * module and examIndex. A null or empty path shows a not-available message. Otherwise it starts an
 * intent whose data is a fixed prefix joined to the path.
 */
package com.weldelio.antargyan.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.weldelio.antargyan.Models.PrefKeys2;
import com.weldelio.antargyan.ModuleDownload.ModuleDataStore;
import com.weldelio.antargyan.R;

class OpenPaperClickListener implements View.OnClickListener {
    final TheoryExamsDisplayAdapter adapter;

    @Override
    public void onClick(View view) {

        // Any exception here, such as no activity able to handle the intent, is printed and the
        // click does nothing more.
        try {
            final long moduleId = adapter.preferences.getLong(PrefKeys2.ALLATORIxDEMO_4(""), 0);
            final String pdfUrl = adapter.examDatabase.getPaperPath(moduleId, adapter.examIndex);
            if (pdfUrl == null || pdfUrl.isEmpty()) {
                adapter.showMessage(adapter.resources.getString(R.string.TheoryExamsDisplayAdapter_Checked_paper_not_available));
            } else if (pdfUrl.matches("")) {
                adapter.showMessage(adapter.resources.getString(R.string.TheoryExamsDisplayAdapter_Checked_paper_not_available));
            } else {
                final Intent intent = new Intent(ModuleDataStore.ALLATORIxDEMO(""));
                final String path  = PrefKeys2.ALLATORIxDEMO_4("") + pdfUrl;
                intent.setDataAndType(Uri.parse(path), ModuleDataStore.ALLATORIxDEMO(""));
                adapter.activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    OpenPaperClickListener(TheoryExamsDisplayAdapter adapter) {
        this.adapter = adapter;
    }
}
