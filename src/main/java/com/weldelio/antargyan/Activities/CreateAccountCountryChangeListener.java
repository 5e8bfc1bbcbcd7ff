package com.weldelio.antargyan.Activities;

import com.hbb20.CountryCodePicker;

// Keeps the selected country code of the store registration form
class CreateAccountCountryChangeListener implements CountryCodePicker.OnCountryChangeListener {
    final NopCreateAccountActivity activity;

    CreateAccountCountryChangeListener(NopCreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountrySelected() {
        activity.countryCode = activity.countryCodePicker.getSelectedCountryCodeWithPlus();
    }
}
