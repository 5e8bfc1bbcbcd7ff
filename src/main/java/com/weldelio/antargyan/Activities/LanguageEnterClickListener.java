/*
 * Confirms the language chosen in MyAccountPage's dialog by writing a preference for each selected
 * flag, then closes the dialog and starts MyAccountPage again.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Models.Booking;

/**
 * Stores the selection and reopens the account page.
 */
class LanguageEnterClickListener implements View.OnClickListener {
    private final MyAccountPage page;

    LanguageEnterClickListener(MyAccountPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        try {
            // The two flags are checked independently, and each apply() writes the editor's
            // changes to memory at once and to disk in the background.
            if (page.englishSelected) {
                page.prefsEditor.putString(Booking.lookup(""), "");
                page.prefsEditor.apply();
            }

            if (page.gujaratiSelected) {
                page.prefsEditor.putString(com.weldelio.antargyan.Models.Answer.lookup(""), Booking.lookup(""));
                page.prefsEditor.apply();
            }

            page.languageDialog.dismiss();

            Intent intent2 = new Intent(page.getApplicationContext(), MyAccountPage.class);
            // CLEAR_TOP clears activities above an existing MyAccountPage in the task rather than
            // stacking another copy on top of them.
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            page.startActivity(intent2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
