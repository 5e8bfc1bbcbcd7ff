package com.weldelio.antargyan.Activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ChangePasswordClickListener3 implements View.OnClickListener {
    final Activity password;

    ChangePasswordClickListener3(Activity password) {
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
