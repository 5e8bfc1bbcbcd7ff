/*
 * Logout handler for the old account page that wipes web view state (cache, form data, history,
 * SSL choices, cookies and web storage), then routes on a stored preference string. When that
 * string is missing or empty, the saved preferences are cleared and the user is sent to the
 * password sign-in screen. Otherwise the user goes to the main screen and preferences are left
 * untouched.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import com.weldelio.antargyan.crypto.AesStringCipher;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys;

class LogoutClickListener implements View.OnClickListener {
    final MyAccountPageOld activity;

    LogoutClickListener(MyAccountPageOld page) {
        activity = page;
    }

    @Override
    public void onClick(View unusedView) {
        try {
            activity.webView.clearCache(true);
            activity.webView.clearFormData();
            activity.webView.clearHistory();
            activity.webView.clearSslPreferences();
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            WebStorage.getInstance().deleteAllData();
            String token = activity.prefs.getString(AesStringCipher.decode(""), null);
            // SharedPreferences applies clear before the editor's other edits regardless of call
            // order, so the put below still lands; putting null acts as a remove.
            if (token == null || token.isEmpty()) {
                activity.prefsEditor.clear();
                activity.prefsEditor.remove(DataKeys.decode(""));
                activity.prefsEditor.remove(AesStringCipher.decode(""));
                activity.prefsEditor.putString(DataKeys.decode(""), null);
                activity.prefsEditor.apply();
                Intent intent = new Intent(activity.getApplicationContext(), SignInActivityNopCommercePassword.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            } else {
                Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
