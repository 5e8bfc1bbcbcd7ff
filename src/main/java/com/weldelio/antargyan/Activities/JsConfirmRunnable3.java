/*
 * Runnable that logs a JavaScript confirm message under a decoded tag and then confirms the
 * JsResult, so the page's confirm() returns true. The WebView waits until confirm or cancel is
 * called exactly once.
 */
package com.weldelio.antargyan.Activities;

import android.util.Log;
import android.webkit.JsResult;

import com.weldelio.antargyan.Models.RatingDao;

class JsConfirmRunnable3 implements Runnable {
    final NotificationJsChromeClient chromeClient;
    final String message;
    final JsResult result;

    JsConfirmRunnable3(NotificationJsChromeClient chromeClient, String message, JsResult result) {
        this.chromeClient = chromeClient;
        this.message = message;
        this.result = result;
    }

    public void run() {
        Log.d(RatingDao.decode(""), this.message);
        this.result.confirm();
    }
}
