package com.weldelio.antargyan.Activities;

import com.hbb20.CountryCodePicker;

class CountryChangeListener implements CountryCodePicker.OnCountryChangeListener {

    private final CreateAccountActivity activity;

    CountryChangeListener(CreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountrySelected() {
        activity.selectedCountryCode = activity.countryCodePicker.getSelectedCountryCodeAsInt();
    }
}
