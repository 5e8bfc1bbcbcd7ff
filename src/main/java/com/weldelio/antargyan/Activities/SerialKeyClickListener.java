/*
 * Serial key submit handler on the main screen. With the network available, it checks the entered
 * key in order: not empty, starts with the required prefix, exactly 11 characters. The first
 * failure shows an info dialog. A valid key fills the cached secure setting once, hides the login
 * button, syncs user data and closes the loading dialog.
 */
package com.weldelio.antargyan.Activities;

import android.provider.Settings;
import android.view.View;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.media.MediaItem2;
import com.weldelio.antargyan.ZoomRio.keys.config.ConfigStrings;

class SerialKeyClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    SerialKeyClickListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onClick(View unusedView) {
        try {
            if (!mainActivity.isNetworkAvailable2()) {
                return;
            }
            // matches("") is true only for an empty string; spaces count as content and are not
            // trimmed.
            if (mainActivity.inputField2.getText().toString().matches("")) {
                mainActivity.showInfoDialog(mainActivity.resources.getString(R.string.MainActivity_Please_Enter_Serial_Key));
            } else if (!mainActivity.inputField2.getText().toString().startsWith(MediaItem2.decode(""))) {
                mainActivity.showInfoDialog(mainActivity.resources.getString(R.string.MainActivity_Serial_Key_Not_Start_With_5));
            } else if (mainActivity.inputField2.getText().toString().length() != 11) {
                mainActivity.showInfoDialog(mainActivity.resources.getString(R.string.MainActivity_Serial_Key_Must_Be_11_Digit));
            } else {
                if (mainActivity.pendingValue == null) {
                    mainActivity.pendingValue = Settings.Secure.getString(mainActivity.getContentResolver(), ConfigStrings.decode(""));
                }
                // The network is checked again here; if it has dropped, syncing is skipped but the
                // loading dialog is still dismissed.
                if (mainActivity.isNetworkAvailable2()) {
                    mainActivity.loginButton.setVisibility(View.GONE);
                    mainActivity.syncUserData();
                }
                mainActivity.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
