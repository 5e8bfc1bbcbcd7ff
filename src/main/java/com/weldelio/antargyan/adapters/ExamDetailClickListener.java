/*
 * Opens the MCQExamDetailReport screen for one exam row of an ExamReportAdapter. It reads four
 * string values from the row map at the stored position and converts them to ints or longs. The
 * numbers are saved through the adapter's shared preferences editor, and the report activity is
 * then started with FLAG_ACTIVITY_CLEAR_TOP. Any exception, such as a malformed number or an
 * out-of-range position, is caught and printed. A parse error happens before any value is written,
 * so nothing is saved and no screen opens.
 */
package com.weldelio.antargyan.adapters;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.weldelio.antargyan.Activities.MCQExamDetailReport;
import com.weldelio.antargyan.Models.KeyStrings;
import com.weldelio.antargyan.Models.Preferences;

class ExamDetailClickListener implements View.OnClickListener {
    final ExamReportAdapter host;
    final int position;

    ExamDetailClickListener(ExamReportAdapter adapter, int position) {
        host = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            String chapterId = host.examList.get(position).get(Preferences.lookup(""));
            String testId = host.examList.get(position).get(KeyStrings.lookup(""));
            String examId = host.examList.get(position).get(Preferences.lookup(""));
            String serialId = host.examList.get(position).get(KeyStrings.lookup(""));
            // A missing or empty value becomes 0 instead of failing: a value of "12" is stored as
            // 12, while null or "" is stored as 0.
            int chapterIdInt = (chapterId != null && !chapterId.isEmpty()) ? Integer.parseInt(chapterId) : 0;
            int testIdInt = (testId != null && !testId.isEmpty()) ? Integer.parseInt(testId) : 0;
            long examIdLong = (examId != null && !examId.isEmpty()) ? Long.parseLong(examId) : 0;
            long serialIdLong = (serialId != null && !serialId.isEmpty()) ? Long.parseLong(serialId) : 0;
            SharedPreferences.Editor editor = host.prefsEditor;
            String chapterIdKey = Preferences.lookup("");
            editor.putInt(chapterIdKey, chapterIdInt);
            String testIdKey = KeyStrings.lookup("");
            editor.putInt(testIdKey, testIdInt);
            String examIdKey = Preferences.lookup("");
            editor.putLong(examIdKey, examIdLong);
            String serialIdKey = KeyStrings.lookup("");
            editor.putLong(serialIdKey, serialIdLong);
            // apply writes to disk asynchronously but updates the in-memory preferences at once,
            // so the report activity can read these values when it starts.
            editor.apply();
            Intent intent = new Intent(host.context, MCQExamDetailReport.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            host.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
