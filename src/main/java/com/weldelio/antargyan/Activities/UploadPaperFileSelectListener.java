/*
 * Handles a file-picker selection for Upload_TheoryPaper. It keeps the first path and the name
 * after the last delimiter, then checks the extension against two patterns. A match shows the path
 * in a toast and calls uploadFile if isReadyToUpload allows. Any other extension gets a pdf-only
 * toast.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.Utils.AnimationUtils;
import com.weldelio.antargyan.ZoomRio.common.config.ConfigStrings;

class UploadPaperFileSelectListener implements DialogSelectionListener {
    private final Upload_TheoryPaper paper;

    UploadPaperFileSelectListener(Upload_TheoryPaper paper) {
        this.paper = paper;
    }

    @Override
    public void onSelectedFilePaths(String[] files) {
        try {
            // An empty selection throws before anything is stored. A path without an extension
            // delimiter throws at the extension step, after pdfFilePath and savedKey are already
            // set. In both cases the exception is only printed.
            paper.pdfFilePath = files[0];
            paper.savedKey = paper.pdfFilePath.substring(paper.pdfFilePath.lastIndexOf(AnimationUtils.lookup("")) + 1);

            String ext = paper.pdfFilePath.substring(paper.pdfFilePath.lastIndexOf(ConfigStrings.lookup("")));

            if (ext.matches(AnimationUtils.lookup(""))
                    || ext.matches(ConfigStrings.lookup(""))) {
                Toast.makeText(paper.getApplicationContext(), paper.pdfFilePath, Toast.LENGTH_LONG).show();

                // A false isReadyToUpload skips the upload silently, though the path toast has
                // already been shown.
                if (paper.isReadyToUpload())
                    paper.uploadFile(paper.pdfFilePath);
            } else
                Toast.makeText(paper.getApplicationContext(), paper.resources.getString(R.string.Upload_TheoryPaper_pdf_file_only), Toast.LENGTH_LONG).show();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
