/*
 * Submit handler for the serial-key dialog. It does nothing when offline; otherwise it checks the
 * typed key in order (not empty, starts with a decoded prefix, exactly 11 characters) and shows
 * the message for the first rule that fails in the info dialog. A key that passes reads the secure
 * setting if it is not cached yet, hides the key panel and calls submitRequest if the network is
 * still available, and then dismisses the dialog.
 */
package com.weldelio.antargyan.Activities;

import android.provider.Settings;
import android.view.View;

import com.weldelio.antargyan.Models.TextCodec;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.SettingCodec;

class SerialKeyClickListener2 implements View.OnClickListener {
    final MainActivity mainActivity;

    SerialKeyClickListener2(MainActivity mainActivityRef) {
        this.mainActivity = mainActivityRef;
    }

    @Override
    public void onClick(View submitButtonView) {
        try {
            if (!this.mainActivity.isNetworkAvailable2()) {
                return;
            }
            // matches("") is true only for an empty string; whitespace such as a single space
            // counts as input and moves on to the prefix check.
            if (this.mainActivity.serialKeyInput.getText().toString().matches("")) {
                MainActivity mainActivity2 = this.mainActivity;
                mainActivity2.showInfoDialog(mainActivity2.resources.getString(R.string.MainActivity_Please_Enter_Serial_Key));
            } else if (!this.mainActivity.serialKeyInput.getText().toString().startsWith(TextCodec.decodeString(""))) {
                MainActivity mainActivity3 = this.mainActivity;
                mainActivity3.showInfoDialog(mainActivity3.resources.getString(R.string.MainActivity_Serial_Key_Not_Start_With_5));
            } else if (this.mainActivity.serialKeyInput.getText().toString().length() != 11) {
                MainActivity mainActivity4 = this.mainActivity;
                mainActivity4.showInfoDialog(mainActivity4.resources.getString(R.string.MainActivity_Serial_Key_Must_Be_11_Digit));
            } else {
                // The secure setting is read once and kept on the activity
                if (this.mainActivity.secureSettingValue == null) {
                    MainActivity mainActivity5 = this.mainActivity;
                    mainActivity5.secureSettingValue = Settings.Secure.getString(mainActivity5.getContentResolver(), SettingCodec.decodeString(""));
                }
                // The network is checked a second time; if it is now unavailable, submitRequest is
                // skipped but the dialog is still dismissed below.
                if (this.mainActivity.isNetworkAvailable2()) {
                    this.mainActivity.serialKeyPanel.setVisibility(View.GONE);
                    this.mainActivity.submitRequest();
                }
                // Only a key that passed every check reaches this line; invalid keys leave the
                // dialog open for correction.
                this.mainActivity.serialKeyDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
