/*
 * Runs when the answer-sheet upload button is pressed in Upload_TheoryPaper. It reads numeric
 * identifiers from the screen's shared preferences and asks the answer-sheet repository to build a
 * key from them. A null or empty key shows a toast with the upload string and stops. Otherwise, a
 * valid form leads to the confirmation step. Any exception thrown along the way is printed and the
 * press is dropped.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.R;

class UploadAnswerSheetClickListener implements View.OnClickListener {
    final Upload_TheoryPaper paper;

    @Override
    public void onClick(View v) {
        try {
            // Every read falls back to 0 when the preference is absent, so buildKey can receive
            // zeros instead of failing.
            int courseId = paper.prefs.getInt(com.weldelio.antargyan.Models.PrefKeys2.resolveFour(""), 0);
            long id = paper.prefs.getLong(com.weldelio.antargyan.Models.Preferences.resolveFive(""), 0);
            long studentId = paper.prefs.getLong(com.weldelio.antargyan.Models.PrefKeys2.resolveFour(""), 0);
            paper.prefs.getInt(com.weldelio.antargyan.Models.Preferences.resolveFive(""), 0);
            long syllabusId = paper.prefs.getLong(com.weldelio.antargyan.Models.PrefKeys2.resolveFour(""), 0);
            long paperId = paper.prefs.getLong(com.weldelio.antargyan.Models.Preferences.resolveFive(""), 0);
            String key = paper.answerSheetRepository.buildKey(id, studentId, courseId, syllabusId, paperId);
            // A missing key stops the flow before any validation, so the user sees only the toast.
            if (key == null || key.isEmpty()) {
                Toast.makeText(paper.getApplicationContext(), paper.resources.getString(R.string.Upload_TheoryPaper_Upload_Answer_Sheet), Toast.LENGTH_LONG).show();
                return;
            } else if (key.matches("")) {
                Toast.makeText(paper.getApplicationContext(), paper.resources.getString(R.string.Upload_TheoryPaper_Upload_Answer_Sheet), Toast.LENGTH_LONG).show();
                return;
            }

            // The confirmation appears only when isFormValid passes. If the form is invalid,
            // nothing further happens from this handler.
            if (paper.isFormValid()) {
                paper.showDeleteConfirmation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    UploadAnswerSheetClickListener(Upload_TheoryPaper paper) {
        this.paper = paper;
    }
}
