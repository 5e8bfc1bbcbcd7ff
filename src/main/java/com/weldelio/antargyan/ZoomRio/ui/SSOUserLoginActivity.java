package com.weldelio.antargyan.ZoomRio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import us.zoom.sdk.ZoomSDK;

/**
 * Signs a user in to Zoom with an SSO token; once signed in the user joins meetings from
 * LoginUserStartJoinMeetingActivity.
 */
public class SSOUserLoginActivity extends AppCompatActivity {

    private EditText tokenInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tokenInput = new EditText(this);
        tokenInput.setHint("SSO token");
        root.addView(tokenInput);
        Button loginButton = new Button(this);
        loginButton.setText("Sign in");
        loginButton.setOnClickListener(v -> login());
        root.addView(loginButton);
        setContentView(root);
    }

    private void login() {
        if (!ZoomSDK.getInstance().isInitialized()) {
            Toast.makeText(this, "Meeting service not ready", Toast.LENGTH_LONG).show();
            return;
        }
        String token = tokenInput.getText().toString().trim();
        if (token.isEmpty()) {
            tokenInput.setError(tokenInput.getHint());
            return;
        }
        ZoomSDK.getInstance().loginWithSSOToken(token);
        if (ZoomSDK.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, LoginUserStartJoinMeetingActivity.class));
            finish();
        } else {
            Toast.makeText(this, "Sign-in failed", Toast.LENGTH_LONG).show();
        }
    }
}
