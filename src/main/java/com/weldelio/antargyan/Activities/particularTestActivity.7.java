/*
 * Reads four stored numbers from shared preferences, asks the database helper for an integer
 * result code built from them, and acts on that code. Codes 0 and 1 copy values between preference
 * entries, clear a flag, save, then open MCQExamDetailReport and close this screen; code 2 only
 * clears entries and closes. The fields prefs, prefsEditor, progressDialog and calculator are
 * never assigned here and must be set before handleSyncResult runs.
 */
package com.weldelio.antargyan.Activities;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys;
import com.weldelio.antargyan.ZoomRio.util.strings.ErrorMessageKeys;

public class particularTestActivity extends AppCompatActivity {
    long savedStartTime;
    com.weldelio.antargyan.database.DatabaseHelper calculator;
    SharedPreferences prefs;
    ProgressDialog progressDialog;
    /**
     * Edits made through this editor are held back until apply() is called, so reads through prefs
     * still return the old values.
     */
    SharedPreferences.Editor prefsEditor;

    // Result codes 0 and 1 rewrite the stored values and open the detailed report; 2 only clears them and closes.
    public void handleSyncResult() {

        try {
            // Each read falls back to 0 when its key is not stored.
            long customerId = prefs.getLong(DataKeys.decode(""), 0);
            long scheduledTaskId = prefs.getLong(ErrorMessageKeys.decode(""), 0);
            long average = prefs.getLong(DataKeys.decode(""), 0);
            long totalRunTime = prefs.getLong(ErrorMessageKeys.decode(""), 0);
            // The arguments go in a different order from the reads: average, totalRunTime,
            // customerId, scheduledTaskId.
            int durationMs = calculator.findIntByKeysQuiet(average, totalRunTime, customerId, scheduledTaskId);

            // The three checks are separate ifs, but durationMs never changes, so at most one
            // runs; any other code does nothing and leaves the dialog showing.
            if (durationMs == 0) {

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss(); // Hide loading indicator
                }

                // These values come from prefs, so they are the ones saved before this call, not
                // edits still pending.
                long lastCallTime = prefs.getLong(DataKeys.decode(""), 0);
                int lastDurationMs = prefs.getInt(ErrorMessageKeys.decode(""), 0);
                prefsEditor.putInt(DataKeys.decode(""), lastDurationMs);
                prefsEditor.putLong(ErrorMessageKeys.decode(""), lastCallTime);
                prefsEditor.putLong(DataKeys.decode(""), totalRunTime);
                prefsEditor.remove(ErrorMessageKeys.decode(""));
                prefsEditor.remove(DataKeys.decode(""));
                prefsEditor.remove(ErrorMessageKeys.decode(""));
                prefsEditor.putBoolean(DataKeys.decode(""), false);
                // Saving before startActivity means the report screen reads the updated values
                // from memory.
                prefsEditor.apply();

                Intent i = new Intent();
                i.setClass(getApplicationContext(), MCQExamDetailReport.class);
                startActivity(i);
                finish();
            }
            // Same steps as code 0, with DataKeys and ErrorMessageKeys swapped as the key source.
            if (durationMs == 1) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss(); // Hide loading indicator
                }
                long lastCallTime = prefs.getLong(ErrorMessageKeys.decode(""), 0);
                int lastDurationMs = prefs.getInt(DataKeys.decode(""), 0);
                prefsEditor.putInt(ErrorMessageKeys.decode(""), lastDurationMs);
                prefsEditor.putLong(DataKeys.decode(""), lastCallTime);
                prefsEditor.putLong(ErrorMessageKeys.decode(""), totalRunTime);
                prefsEditor.remove(DataKeys.decode(""));
                prefsEditor.remove(ErrorMessageKeys.decode(""));
                prefsEditor.remove(DataKeys.decode(""));
                prefsEditor.putBoolean(ErrorMessageKeys.decode(""), false);
                prefsEditor.apply();

                Intent i = new Intent();
                i.setClass(getApplicationContext(), MCQExamDetailReport.class);
                startActivity(i);
                finish();
            }

            if (durationMs == 2) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss(); // Hide loading indicator
                }

                prefsEditor.remove(DataKeys.decode(""));
                prefsEditor.remove(ErrorMessageKeys.decode(""));
                prefsEditor.remove(DataKeys.decode(""));
                prefsEditor.putBoolean(ErrorMessageKeys.decode(""), false);
                prefsEditor.apply();

                // Close the activity
                finish();
                return;
            }
        }
        catch (Exception e){
            // Any failure, such as a null field, is only printed, so the screen stays open.
            e.printStackTrace();
        }
    }
}
