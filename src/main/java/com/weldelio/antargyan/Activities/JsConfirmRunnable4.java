/*
 * Logs a JavaScript dialog message and then confirms the pending JsResult, which acts like the
 * user pressing OK so the page's script can continue.
 */
package com.weldelio.antargyan.Activities;

import android.util.Log;
import android.webkit.JsResult;

import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.info.InfoUtil;

class JsConfirmRunnable4 implements Runnable {


    final DetailChromeClient owner;
    final String message;
    final JsResult result;

    JsConfirmRunnable4(DetailChromeClient owner, String message, JsResult result) {
        this.owner = owner;
        this.message = message;
        this.result = result;

    }

    @Override
    public void run() {
        Log.d(InfoUtil.decode(""), message);
        result.confirm();
    }
}
