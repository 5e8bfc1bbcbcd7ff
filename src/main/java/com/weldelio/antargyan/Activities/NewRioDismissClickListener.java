/*
 * Click listener that dismisses the NewRio activity's otpDialog; the dialog must already exist
 * when the click arrives.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class NewRioDismissClickListener implements View.OnClickListener {
      final  NewRioActivity activity;

    NewRioDismissClickListener(NewRioActivity activity) {
        this.activity = activity;
    }

      @Override
      public void onClick(View v) {
          activity.otpDialog.dismiss();
      }
  }
