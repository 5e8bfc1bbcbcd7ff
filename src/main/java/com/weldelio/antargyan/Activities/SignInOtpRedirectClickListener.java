/*
 * Click listener on the OTP sign-in screen. It closes permissionDialog, starts an activity
 * resolved from a decoded action and category with CLEAR_TOP, then finishes the screen.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.TheoryPapers.Utils.AnimationUtils;

class SignInOtpRedirectClickListener implements View.OnClickListener {
   final  SignInActivityNopCommerceOTP activity;

    SignInOtpRedirectClickListener(SignInActivityNopCommerceOTP activity) {
        this.activity = activity;
    }

    @Override
       public void onClick(View view) {
           try {
               activity.permissionDialog.dismiss();
               Intent myIntentMessage = new Intent(AnimationUtils.decodeAction(""));
               myIntentMessage.addCategory(AppPaths.decodeCategory(""));
               myIntentMessage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               // If no activity matches, the exception is caught and printed and finish is
               // skipped, so the screen stays open with the dialog already dismissed.
               activity.startActivity(myIntentMessage);
               activity.finish();
           } catch (Exception e) {
               e.printStackTrace();
           }
       }
   }
