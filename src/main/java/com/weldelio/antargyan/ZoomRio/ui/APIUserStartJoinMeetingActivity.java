package com.weldelio.antargyan.ZoomRio.ui;

import android.os.Bundle;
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
 * Joins a meeting for a user signed in through the REST API (LoginActivity). While a meeting
 * runs minimised, the UI delegate (MinimizedMeetingDelegate) brings this screen back to the front.
 */
public class APIUserStartJoinMeetingActivity extends AppCompatActivity {

    private EditText meetingNumberInput;
    private EditText passwordInput;
    private EditText displayNameInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        meetingNumberInput = addInput(root, "Meeting number", InputType.TYPE_CLASS_NUMBER);
        passwordInput = addInput(root, "Meeting password", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        displayNameInput = addInput(root, "Your name", InputType.TYPE_CLASS_TEXT);
        Button joinButton = new Button(this);
        joinButton.setText("Join meeting");
        joinButton.setOnClickListener(v -> joinMeeting());
        root.addView(joinButton);
        setContentView(root);

        if (ZoomSDK.getInstance().isInitialized()) {
            ZoomSDK.getInstance().getZoomUIService().setZoomUIDelegate(new MinimizedMeetingDelegate(this));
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
        params.displayName = displayNameInput.getText().toString().trim();
        JoinMeetingOptions options = new JoinMeetingOptions();
        int result = ZoomSDK.getInstance().getMeetingService().joinMeetingWithParams(this, params, options);
        if (result != MeetingError.MEETING_ERROR_SUCCESS) {
            Toast.makeText(this, "Could not join the meeting (error " + result + ")", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        if (ZoomSDK.getInstance().isInitialized()) {
            ZoomSDK.getInstance().getZoomUIService().setZoomUIDelegate(null);
        }
        super.onDestroy();
    }

    private EditText addInput(LinearLayout root, String hint, int inputType) {
        EditText input = new EditText(this);
        input.setHint(hint);
        input.setInputType(inputType);
        root.addView(input);
        return input;
    }
}
