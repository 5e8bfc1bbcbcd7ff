/*
 * Click handler for the coupon submit button on the main screen. With the device online, an empty
 * coupon field shows an info dialog; otherwise the submit button is hidden, the code is submitted
 * through the activity, and errorDialog2 is dismissed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.R;

class CouponClickListener implements View.OnClickListener {
        final MainActivity mainActivity;

        CouponClickListener(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

    @Override
    public void onClick(View v) {
        try {
            if(mainActivity.isNetworkAvailable2()) {
                // matches("") is true only for the empty string, so a field holding only spaces is
                // not treated as empty and goes on to submission.
                if (mainActivity.couponCodeEdit.getText().toString().matches("")) {
                    mainActivity.showInfoDialog(mainActivity.resources.getString(R.string.activate_serial_key_dialog_Enter_Coupon_Code));
                }
                else {
                    if(mainActivity.isNetworkAvailable2()) {
                        // A view set to GONE takes no clicks, so the button cannot be pressed
                        // again while this submission is running.
                        mainActivity.couponSubmitButton.setVisibility(View.GONE);
                        mainActivity.submitCouponCode();
                    }
                    mainActivity.errorDialog2.dismiss();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
