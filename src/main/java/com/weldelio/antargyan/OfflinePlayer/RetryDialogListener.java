/*
 * Click handler that runs the owner's retry before dismissing retryDialog; an exception from retry
 * skips the dismiss and is only printed.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class RetryDialogListener implements View.OnClickListener {
    final NewRioActivity_Local owner;

    RetryDialogListener(NewRioActivity_Local owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.retry();
            owner.retryDialog.dismiss();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
