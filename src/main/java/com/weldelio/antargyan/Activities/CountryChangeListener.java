/*
 * Copies the picker's selected country calling code, as an int, into whichever activity built this
 * listener. Each constructor sets exactly one of the two fields and leaves the other null.
 * onCountrySelected chooses its branch by checking which field is non-null.
 */
package com.weldelio.antargyan.Activities;

import com.hbb20.CountryCodePicker;

class CountryChangeListener implements CountryCodePicker.OnCountryChangeListener {

    private final CreateAccountActivity activity;
    private final SignInActivityNopCommerceOTP otpActivity;

    CountryChangeListener(CreateAccountActivity activity) {
        this.activity = activity;
        this.otpActivity = null;
    }

    CountryChangeListener(SignInActivityNopCommerceOTP otpActivity) {
        this.activity = null;
        this.otpActivity = otpActivity;
    }

    @Override
    public void onCountrySelected() {
        if (activity != null) {
            activity.selectedCountryCode = activity.ccp.getSelectedCountryCodeAsInt();
        } else {
            otpActivity.selectedCountryCode = otpActivity.ccp.getSelectedCountryCodeAsInt();
        }
    }
}
