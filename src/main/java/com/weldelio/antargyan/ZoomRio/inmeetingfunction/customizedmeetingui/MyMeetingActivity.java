package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import us.zoom.sdk.ZoomSDK;

/**
 * The in-meeting screen of the customized meeting UI, reopened from the "return to meeting"
 * notification (see MeetingReturnNotifyHandler). Without an initialised meeting SDK, or when the
 * user is in no meeting, there is no meeting to return to, so the screen closes.
 */
public class MyMeetingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ZoomSDK.getInstance().isInitialized()
                || ZoomSDK.getInstance().getInMeetingService().getCurrentMeetingNumber() == 0) {
            finish();
        }
    }
}
