/*
 * Receives the file picker's selection for a theory-paper upload and keeps only the first path. It
 * derives savedKey from the text after the last occurrence of one decoded marker, then takes the
 * tail starting at another marker's last occurrence. If that tail matches either of two patterns,
 * the path is shown in a toast and processSelectedFile is called; otherwise a PDF-only warning is
 * shown.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.weldelio.antargyan.Models.Record;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.info.InfoUtil;

class UploadPaperFileSelectionListener implements DialogSelectionListener {

    Upload_TheoryPaper uploadPaper;

    UploadPaperFileSelectionListener(Upload_TheoryPaper uploadPaper) {
        this.uploadPaper = uploadPaper;
    }

    @Override
    public void onSelectedFilePaths(String[] files) {
        try {
            // An empty array throws here and is caught below, leaving both fields unchanged.
            uploadPaper.pdfFilePath = files[0];
            // If the marker is absent, lastIndexOf returns -1 and the +1 gives index 0, so the key
            // becomes the whole path.
            uploadPaper.savedKey = uploadPaper.pdfFilePath.substring(uploadPaper.pdfFilePath.lastIndexOf(Record.decode("")) + 1);
            // There is no +1 here, so an absent marker gives substring(-1), which throws after
            // pdfFilePath and savedKey have already been set.
            String temp = uploadPaper.pdfFilePath.substring(uploadPaper.pdfFilePath.lastIndexOf(InfoUtil.decode("")));

            if (temp.matches(Record.decode("")) || temp.matches(InfoUtil.decode(""))) {
                Toast.makeText(uploadPaper.getApplicationContext(), uploadPaper.pdfFilePath, Toast.LENGTH_LONG).show();
                uploadPaper.processSelectedFile();

            } else {
                Toast.makeText(uploadPaper.getApplicationContext(), uploadPaper.resources.getString(R.string.Upload_TheoryPaper_pdf_file_only), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
