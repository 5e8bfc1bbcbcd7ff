package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.webkit.WebChromeClient;

// Chrome client of the chat page loaded by loadPage(); the page asks for no permissions, so the defaults apply
class ChatChromeClient extends WebChromeClient {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    ChatChromeClient(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }
}
