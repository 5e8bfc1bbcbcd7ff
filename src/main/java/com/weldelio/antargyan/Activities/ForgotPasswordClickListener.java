/*
 * Click handler for the forgot-password screen that checks that a radio option is selected. When
 * none is, getCheckedRadioButtonId returns -1 and a short toast with the validation message
 * appears. Any exception is printed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.R;

class ForgotPasswordClickListener implements View.OnClickListener {
    final ForgotPasswordActivity owner;
    @Override
    public void onClick(View view) {
        try {
            int selectedId = owner.radioGroup.getCheckedRadioButtonId();
            if(selectedId == -1)
            {
                Toast.makeText(owner,owner.resources.getString(R.string.forgot_validation_msg), Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    ForgotPasswordClickListener(ForgotPasswordActivity activity)
    {
        owner = activity;
    }
}
