/*
 * Logout handler for MyAccountPage that wipes stored preferences, clears the page WebView's cache,
 * form data, history and SSL choices, deletes all cookies and web storage, then opens the password
 * sign-in screen and finishes the account page.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import com.weldelio.antargyan.Models.ExamSection;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;

class MyAccountPageLogoutClickListener implements View.OnClickListener {
    final MyAccountPage activity;

    MyAccountPageLogoutClickListener(MyAccountPage myAccountPage) {
        this.activity = myAccountPage;
    }

    @Override
    public void onClick(View v) {
        try {
            // Within one editor, clear() is applied before the other edits whatever their call
            // order, and putString with null acts like remove, so apply() leaves these keys
            // absent.
            this.activity.prefsEditor.clear();
            this.activity.prefsEditor.remove(ExamSection.decode(""));
            this.activity.prefsEditor.remove(MeetingStrings.decode(""));
            this.activity.prefsEditor.remove(ExamSection.decode(""));
            this.activity.prefsEditor.remove(MeetingStrings.decode(""));
            this.activity.prefsEditor.remove(ExamSection.decode(""));
            this.activity.prefsEditor.putString(MeetingStrings.decode(""), null);
            this.activity.prefsEditor.apply();
            this.activity.webView.clearCache(true);
            this.activity.webView.clearFormData();
            this.activity.webView.clearHistory();
            this.activity.webView.clearSslPreferences();
            // Passing null skips the completion callback; flush then writes the cookie store to
            // persistent storage.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            WebStorage.getInstance().deleteAllData();
            Intent intent = new Intent(this.activity, SignInActivityNopCommercePassword.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing sign-in activity in the task and removes
            // the activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
            this.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
