/*
 * On click, asks NopCreateAccountActivity for a captcha, passing 4, and shows the result in
 * captchaField.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.Models.CaptchaStrings;

class GenerateTextClickListener implements View.OnClickListener {
    GenerateTextClickListener(NopCreateAccountActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        String captcha_phrase = activity.generateCaptcha(4);
        // A null result puts a fallback text from CaptchaStrings in the field instead, so the
        // field always gets new text.
        if(captcha_phrase != null){
            activity.captchaField.setText(captcha_phrase);
        } else {
            activity.captchaField.setText(CaptchaStrings.decodeString(""));
        }
    }

    final NopCreateAccountActivity activity;
}
