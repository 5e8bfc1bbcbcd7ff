/*
 * Click listener that copies the phone input into the screen's email field. It calls
 * checkDeviceSecurity when the field is non-empty and shows the phone number error in a blocking
 * dialog when it is empty.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.R;

class PhoneSubmitClick implements View.OnClickListener {
    final SignInActivityNopCommerceOTP screen;

    @Override
    public void onClick(View v) {
        try {
            // The text is stored untrimmed, so input made only of spaces passes the empty check.
            screen.email = screen.phoneInput.getText().toString();
            if (screen.email.isEmpty()) {
                screen.showBlockingDialog(screen.resources.getString(R.string.err_msg_register_phoneno));

            } else {
                screen.checkDeviceSecurity();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    PhoneSubmitClick(SignInActivityNopCommerceOTP phoneScreen) {
        screen = phoneScreen;
    }

}
