package com.weldelio.antargyan.ZoomRio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/**
 * Signs an API user in: gets an access token for the account (ApiClient.requestToken), then
 * fetches the user's meeting token with it; on success the user joins meetings from
 * APIUserStartJoinMeetingActivity.
 */
public class LoginActivity extends AppCompatActivity {

    /** Told when the requests of the LoginRequestTasks have produced their results. */
    interface Callback {
        void onComplete();
    }

    /** results[0]: access token, results[1]: the fetched meeting token. */
    final String[] results = new String[2];
    final Callback callback = this::onTokensReady;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final OkHttpClient client = new OkHttpClient();
    private final ApiClient apiClient = new ApiClient();
    private EditText accountInput;
    private Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        accountInput = new EditText(this);
        accountInput.setHint("Account");
        root.addView(accountInput);
        loginButton = new Button(this);
        loginButton.setText("Sign in");
        loginButton.setOnClickListener(v -> login());
        root.addView(loginButton);
        setContentView(root);
    }

    private void login() {
        String account = accountInput.getText().toString().trim();
        if (account.isEmpty()) {
            accountInput.setError(accountInput.getHint());
            return;
        }
        loginButton.setEnabled(false);
        results[0] = null;
        results[1] = null;
        executor.execute(() -> {
            try {
                new LoginRequestTask(this, client, apiClient, RequestKind.TOKEN, account).run();
                new LoginRequestTask(this, client, apiClient, RequestKind.FETCH, null).run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (results[1] == null) {
                runOnUiThread(this::onLoginFailed);
            }
        });
    }

    private void onTokensReady() {
        if (results[1] == null) {
            return;
        }
        runOnUiThread(() -> {
            startActivity(new Intent(this, APIUserStartJoinMeetingActivity.class));
            finish();
        });
    }

    private void onLoginFailed() {
        loginButton.setEnabled(true);
        Toast.makeText(this, "Sign-in failed", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        executor.shutdownNow();
        super.onDestroy();
    }
}
