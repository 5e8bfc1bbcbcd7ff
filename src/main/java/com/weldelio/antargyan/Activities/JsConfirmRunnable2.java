/*
 * Runnable that logs the JavaScript dialog message under a tag from RatingDao.decode and then
 * confirms the pending JsResult, so the page's dialog resolves as accepted without any user input.
 */
package com.weldelio.antargyan.Activities;

import android.util.Log;
import android.webkit.JsResult;

import com.weldelio.antargyan.Models.RatingDao;

class JsConfirmRunnable2 implements Runnable {
    final AccountJsAlertClient owner;
    final String message;
    final JsResult result;

    JsConfirmRunnable2(AccountJsAlertClient owner, String message, JsResult result) {
        this.owner = owner;
        this.message = message;
        this.result = result;
    }

    @Override
    public void run() {
        Log.d(RatingDao.decode(""), message);
        result.confirm();
    }
}
