/*
 * Click listener for the test screen that only asks the activity to show its end-exam dialog.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class ParticularTestClickListener2 implements View.OnClickListener { final  particularTestActivity activity;

  ParticularTestClickListener2(particularTestActivity activity) {
      this.activity = activity;
  }

  @Override
      public void onClick(View v) {
          activity.showEndExamDialog();
      }
  }
