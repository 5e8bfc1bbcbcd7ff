/*
 * Logs the user out from the main screen: it closes progressDialog3 if shown, stores a timestamped
 * record for the current user through the activity's data store, wipes the shared preferences, and
 * opens the sign-in screen. All preference edits are batched in prefsEditor and written by a
 * single apply().
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;

import com.weldelio.antargyan.Models.ExamSection;
import com.weldelio.antargyan.Models.PrefKeys;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class LogoutRunnable implements Runnable {
        final MainActivity mainActivity;

        LogoutRunnable(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void run() {
            if(mainActivity.progressDialog3.isShowing()) {
                mainActivity.progressDialog3.dismiss();
            }

            // The date pattern comes from RawDataKeys; Locale.ENGLISH keeps the formatted digits
            // and names the same whatever the device language.
            SimpleDateFormat sdf = new SimpleDateFormat(RawDataKeys.rawKey(""), Locale.ENGLISH);
            String formattedDate = sdf.format(Calendar.getInstance().getTime());

            // The record pairs the formatted current time with mainActivity.userId and is
            // persisted through dataStore.save.
            PrefKeys lastLoginDate=new PrefKeys();
            lastLoginDate.setTimestamp(formattedDate);
            lastLoginDate.setUserId(mainActivity.userId);
            mainActivity.dataStore.save(lastLoginDate);

            // SharedPreferences applies clear() before the other edits in the same batch, whatever
            // the call order, and a null string value counts as a removal, so these lines together
            // leave the file empty.
            mainActivity.prefsEditor.clear();
            mainActivity.prefsEditor.remove(ExamSection.prefKey(""));
            mainActivity.prefsEditor.remove(RawDataKeys.rawKey(""));
            mainActivity.prefsEditor.remove(ExamSection.prefKey(""));
            mainActivity.prefsEditor.remove(RawDataKeys.rawKey(""));
            mainActivity.prefsEditor.remove(ExamSection.prefKey(""));
            mainActivity.prefsEditor.putString(RawDataKeys.rawKey(""), null);
            mainActivity.prefsEditor.apply();


            Intent intent = new Intent(mainActivity,SignInActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing SignInActivity in
            // the task instead of stacking a new one; finish() then removes the main screen so
            // Back does not return to it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainActivity.startActivity(intent);
            mainActivity.finish();
        }
    }
