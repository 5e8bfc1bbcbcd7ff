/*
 * Click handler that closes the teacher dialog held by the owning notification screen, using the
 * reference passed to its constructor.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class NotificationDismissClickListener2 implements android.view.View.OnClickListener {

    final NotificationActivity owner;


    NotificationDismissClickListener2(NotificationActivity notificationActivity) {
        owner = notificationActivity;
    }

    @Override
    public void onClick(View view) {
        owner.teacherDialog.dismiss();
    }

}
