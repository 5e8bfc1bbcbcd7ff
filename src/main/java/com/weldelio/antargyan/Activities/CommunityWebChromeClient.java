/*
 * WebView chrome client for the community page that sends page console output to logcat and passes
 * JavaScript alerts to a runnable posted on the activity's UI thread.
 */
package com.weldelio.antargyan.Activities;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CommunityWebChromeClient extends WebChromeClient {

    private final CommunityPageActivity activity;

    CommunityWebChromeClient(CommunityPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        String tag = com.weldelio.antargyan.Models.UserProfile.getLogTag("");
        String separator = com.weldelio.antargyan.Models.UserAccount.getLogSeparator("");
        // The log line joins the message, the separator, the source line number, the tag string
        // again and then the source id.
        String message = consoleMessage.message() + separator +
                consoleMessage.lineNumber() + com.weldelio.antargyan.Models.UserProfile.getLogTag("") +
                consoleMessage.sourceId();
        Log.d(tag, message);
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        activity.runOnUiThread(new JsAlertRunnable2(this, message, result));
        // Returning true tells the WebView the alert is handled here, so no default dialog
        // appears. The page stays blocked until the JsResult given to the runnable is confirmed or
        // cancelled.
        return true;
    }
}
