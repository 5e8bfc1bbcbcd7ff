package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

class ChangePasswordClickListener3 implements View.OnClickListener {
    final SignInActivityNopCommercePassword password;

    ChangePasswordClickListener3(SignInActivityNopCommercePassword password) {
        this.password = password;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(password.getApplicationContext(), ChangePasswordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        password.startActivity(intent);
        password.finish();
    }
}
