package com.weldelio.antargyan.Activities;

import com.weldelio.antargyan.R;

// Run on the UI thread when the push-token registration was refused by the server
class LoginFailureRunnable implements Runnable {
    final FcmTokenRegisterTask task;

    LoginFailureRunnable(FcmTokenRegisterTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.activity.showBlockingDialog(task.activity.resources.getString(R.string.Server_Error));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
