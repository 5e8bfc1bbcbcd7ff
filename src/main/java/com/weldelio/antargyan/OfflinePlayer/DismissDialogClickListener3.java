/*
 * Click handler that hides the video activity's dialogs and then dismisses its dialog field.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class DismissDialogClickListener3 implements View.OnClickListener {
    final NewRioActivity_Local outer;

    DismissDialogClickListener3(NewRioActivity_Local outer) {
        this.outer = outer;
    }

    public void onClick(View view) {
        try {
            // Both calls share one try block, so if hideDialogs throws, dismiss is skipped.
            this.outer.hideDialogs();
            this.outer.dialog.dismiss();
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
