/*
 * Handles the upload tap on the theory-paper screen. It rebuilds the current answer's identifiers
 * from the activity's preferences and checks that a saved answer exists; only then does it ask for
 * confirmation, and only if storage permission is held.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.Models.TheoryAnswerKeys;
import com.weldelio.antargyan.Models.TheoryPaperKeys;
import com.weldelio.antargyan.R;

class UploadTheoryPaperClickListener implements View.OnClickListener {
    final Upload_TheoryPaper activity;
    UploadTheoryPaperClickListener(Upload_TheoryPaper activity) {
        this.activity = activity; }
    @Override
    public void onClick(View v) {
        try {
            // Missing keys fall back to 0. The attempt is read as an int and the others as longs;
            // a stored value of another type makes the getter throw, and the catch below logs it.
            int attemptId = this.activity.prefs.getInt(TheoryPaperKeys.decode(""), 0);
            long sessionId = this.activity.prefs.getLong(TheoryAnswerKeys.decode(""), 0);
            long questionId = this.activity.prefs.getLong(TheoryPaperKeys.decode(""), 0);
            long studentId = this.activity.prefs.getLong(TheoryAnswerKeys.decode(""), 0);
            long sectionId = this.activity.prefs.getLong(TheoryPaperKeys.decode(""), 0);
            String saved = this.activity.answerSheetRepository.getSavedAnswer(sessionId, questionId, attemptId, studentId, sectionId);
            // With no saved answer, the user is asked to upload the sheet and the method returns
            // before the permission check.
            if (saved == null ||saved.isEmpty()) {
                this.activity.showMessageDialog(this.activity.resources.getString(R.string.Upload_TheoryPaper_Upload_Answer_Sheet));
                return; }
            else if (saved.matches("")) {
                this.activity.showMessageDialog(this.activity.resources.getString(R.string.Upload_TheoryPaper_Upload_Answer_Sheet)); }
            // When hasStoragePermission returns false, this click shows no confirmation.
            if (this.activity.hasStoragePermission())
                this.activity.showUploadConfirmation(); }
        catch (Exception e) {
            e.printStackTrace(); } }
}
