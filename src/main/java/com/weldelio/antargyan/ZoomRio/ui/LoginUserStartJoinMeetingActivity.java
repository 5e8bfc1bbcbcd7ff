package com.weldelio.antargyan.ZoomRio.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingError;
import us.zoom.sdk.ZoomSDK;

/**
 * Joins a meeting for a user signed in to Zoom (SSOUserLoginActivity). Without a signed-in user,
 * or after signing out, it goes back to the SSO sign-in (InitCheckRunnable).
 */
public class LoginUserStartJoinMeetingActivity extends AppCompatActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EditText meetingNumberInput;
    private EditText passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        meetingNumberInput = new EditText(this);
        meetingNumberInput.setHint("Meeting number");
        meetingNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        root.addView(meetingNumberInput);
        passwordInput = new EditText(this);
        passwordInput.setHint("Meeting password");
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        root.addView(passwordInput);
        Button joinButton = new Button(this);
        joinButton.setText("Join meeting");
        joinButton.setOnClickListener(v -> joinMeeting());
        root.addView(joinButton);
        Button logoutButton = new Button(this);
        logoutButton.setText("Sign out");
        logoutButton.setOnClickListener(v -> logout());
        root.addView(logoutButton);
        setContentView(root);

        if (!ZoomSDK.getInstance().isInitialized() || !ZoomSDK.getInstance().isLoggedIn()) {
            handler.post(new InitCheckRunnable(this));
        }
    }

    private void joinMeeting() {
        if (!ZoomSDK.getInstance().isInitialized()) {
            Toast.makeText(this, "Meeting service not ready", Toast.LENGTH_LONG).show();
            return;
        }
        String meetingNo = meetingNumberInput.getText().toString().trim();
        if (meetingNo.isEmpty()) {
            meetingNumberInput.setError(meetingNumberInput.getHint());
            return;
        }
        JoinMeetingParams params = new JoinMeetingParams();
        params.meetingNo = meetingNo;
        params.password = passwordInput.getText().toString();
        int result = ZoomSDK.getInstance().getMeetingService().joinMeetingWithParams(this, params, new JoinMeetingOptions());
        if (result != MeetingError.MEETING_ERROR_SUCCESS) {
            Toast.makeText(this, "Could not join the meeting (error " + result + ")", Toast.LENGTH_LONG).show();
        }
    }

    private void logout() {
        if (ZoomSDK.getInstance().isInitialized()) {
            ZoomSDK.getInstance().logoutZoom();
        }
        handler.post(new InitCheckRunnable(this));
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
