package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.view.View;

// "Reconnect chat" button: loads the chat page again
class ChatReconnectClickListener implements View.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    ChatReconnectClickListener(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (activity.isNetworkAvailable()) {
                activity.loadResumePage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
