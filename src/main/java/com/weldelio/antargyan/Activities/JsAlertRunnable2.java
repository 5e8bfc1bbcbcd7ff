package com.weldelio.antargyan.Activities;

import android.util.Log;
import android.webkit.JsResult;

import com.weldelio.antargyan.StringDecoder;

// Confirms a JavaScript alert of the community page on the UI thread
class JsAlertRunnable2 implements Runnable {
    final CommunityWebChromeClient owner;
    final String message;
    final JsResult result;

    JsAlertRunnable2(CommunityWebChromeClient client, String message, JsResult result) {
        owner = client;
        this.message = message;
        this.result = result;
    }

    @Override
    public void run() {
        Log.d(StringDecoder.decode(""), message);
        result.confirm();
    }
}
