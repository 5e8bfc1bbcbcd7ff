/*
 * Handles the theory-paper upload tap. It reads a count and several stored long values from
 * preferences under decoded keys, and the answer sheet repository turns them into an upload
 * status. A blocking status shows a toast and stops. Otherwise the tail of the PDF path must match
 * one of two decoded patterns, or a PDF-only toast appears; the file is uploaded only when the
 * activity reports it is ready.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.RatingDao;
import com.weldelio.antargyan.Models.TextDecoder;
import com.weldelio.antargyan.R;

class UploadPaperClickListener implements View.OnClickListener {
    final Upload_TheoryPaper activity;

    @Override
    public void onClick(View view) {
        try {
            // Missing keys default to 0, so with nothing stored the limit check receives all
            // zeros.
            int countValue = activity.prefs.getInt(RatingDao.decode(""), 0);
            long firstValue = activity.prefs.getLong(TextDecoder.decode(""), 0L);
            long secondValue = activity.prefs.getLong(RatingDao.decode(""), 0L);
            activity.prefs.getInt(TextDecoder.decode(""), 0);
            long thirdValue = activity.prefs.getLong(RatingDao.decode(""), 0L);
            long fourthValue = activity.prefs.getLong(TextDecoder.decode(""), 0L);
            int uploadStatus = activity.answerSheetRepository.checkUploadLimit(firstValue, secondValue, countValue, thirdValue, fourthValue);
            // Any status from 4 up blocks the upload, except 10
            if (uploadStatus >= 4 && uploadStatus != 10) {
                Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.Upload_TheoryPaper_can_not_upload), Toast.LENGTH_LONG).show();
                return;
            } else if (!activity.isReadyToUpload()) {
                return;
            } else {
                // lastIndexOf returns -1 when the marker is absent, so adding one makes savedKey
                // the whole path.
                activity.savedKey = activity.pdfFilePath.substring(activity.pdfFilePath.lastIndexOf(RatingDao.decode("")) + 1);
                // Without this marker, substring(-1) throws, the catch swallows the exception, and
                // nothing is uploaded.
                String substring = activity.pdfFilePath.substring(activity.pdfFilePath.lastIndexOf(TextDecoder.decode("")));
                if (!substring.matches(RatingDao.decode("")) && !substring.matches(TextDecoder.decode(""))) {
                    Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.Upload_TheoryPaper_pdf_file_only), Toast.LENGTH_LONG).show();
                    return;
                } else if (!activity.isReadyToUpload()) {
                    return;
                } else {
                    activity.uploadFile(activity.pdfFilePath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    UploadPaperClickListener(Upload_TheoryPaper upload_TheoryPaper) {
        this.activity = upload_TheoryPaper;
    }
}
