/*
 * Validates a serial key typed into the account page dialog and, if it passes, submits the
 * profile. The checks run only while a network is available, in this order: non-empty, starts with
 * a decoded prefix, exactly 11 characters. Each failed check shows its own message and leaves the
 * dialog open. On success it fills pendingValue from a stored preference, or from a
 * Settings.Secure value when none is stored, then hides the given button, calls submitProfile and
 * dismisses the dialog.
 */
package com.weldelio.antargyan.Activities;

import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.weldelio.antargyan.Models.KeyStrings;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PrefKeys;

class SerialKeyValidateClickListener implements View.OnClickListener {final MyAccountPage activity;
    final Button hideButton;

    SerialKeyValidateClickListener(MyAccountPage activity, Button hideButton) {
        this.activity = activity;
        this.hideButton = hideButton;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.isNetworkAvailable()) {
                // matches with an empty pattern is true only for empty text, so this is an
                // emptiness check and input made of spaces passes it.
                if (activity.serialKeyInput.getText().toString().matches("")) {
                    activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Please_Enter_Serial_Key));
                    return;
                }
                if (!activity.serialKeyInput.getText().toString().startsWith(PrefKeys.decodeKey(""))) {
                    activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Serial_Key_Not_Start_With_5));
                    return;
                }
                // length counts characters, so a key with the right prefix but 10 characters, for
                // example, is rejected here.
                if (activity.serialKeyInput.getText().toString().length() != 11) {
                    activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Serial_Key_Must_Be_11_Digit));
                    return;
                }
                activity.pendingValue = activity.prefs.getString(KeyStrings.decodeKey(""), null);
                if (activity.pendingValue == null) {
                    activity.pendingValue = Settings.Secure.getString(activity.getContentResolver(), PrefKeys.decodeKey(""));
                }
                // The network is checked again just before submitting; if it has dropped, the
                // dialog still closes but nothing is submitted.
                if (activity.isNetworkAvailable()) {
                    hideButton.setVisibility(View.GONE);
                    activity.submitProfile();
                }
                activity.serialKeyDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
