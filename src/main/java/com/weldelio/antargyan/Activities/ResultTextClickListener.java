/*
 * Click handler that refills the captcha field on CreateAccountActivity with fresh text from
 * getCaptchaText(4).
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.common.PrefKeys;

class ResultTextClickListener implements View.OnClickListener {

    final CreateAccountActivity activity;

    ResultTextClickListener(CreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String captcha = this.activity.getCaptchaText(4);
        // A null result puts the default text from PrefKeys in the field, so the field is never
        // set to null here.
        if (captcha == null) {
            this.activity.captchaImageField.setText(PrefKeys.getDefaultText(""));
        } else {
            this.activity.captchaImageField.setText(captcha);
        }

    }

}
