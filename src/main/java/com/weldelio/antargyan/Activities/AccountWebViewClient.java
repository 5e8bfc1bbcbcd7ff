/*
 * Watches MyAccountPage's WebView and turns certain loaded URLs into app navigation and session
 * changes. onLoadResource tests each resource URL against patterns from AccountPageStrings and
 * RawDataKeys. Depending on whether a stored JSON preference is present, it opens sign-in,
 * profile, main, create-account or the account page again, writes preferences, or wipes stored
 * preferences, cookies and web storage. It relies on the page's prefs, prefsEditor, webView,
 * fetchToken, requestToken and pendingAction. Most other callbacks only log and then defer to
 * WebViewClient, link loads stay inside the same WebView, and onPageFinished hands off to
 * PageFinishedRunnable.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.webkit.ClientCertRequest;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldelio.antargyan.Models.AccountPageStrings;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;

class AccountWebViewClient extends WebViewClient {
    AccountWebViewClient(MyAccountPage page) {
        this.page = page;
    }

    @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.i(AccountPageStrings.decodeString(""), RawDataKeys.decode("") + url);
                super.onPageStarted(view, url, favicon);
            }
            /**
             * WebView calls this for every resource on a page, not just once per page, so a
             * matching URL can launch its Intent many times during one load. The checks are
             * independent ifs, so one URL can fire several of them in turn.
             */
            public void onLoadResource (WebView view, String url) {
                Log.i(RawDataKeys.decode(""), AccountPageStrings.decodeString("") + url);
                // The result is read once per call and picks which of the next two groups of
                // checks runs. Preference writes made later in this same call do not change it.
                String json = page.prefs.getString(RawDataKeys.decode(""), null);
                if(json == null) {
                    // matches requires the whole URL to fit the pattern, while the later checks
                    // use contains and accept a substring.
                    if (url != null && url.matches(AccountPageStrings.decodeString(""))) {
                        Intent loginIntent = new Intent(page.getApplicationContext(), SignInActivityNopCommercePassword.class);
                        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target in the
                        // task and finishes the activities above it, instead of stacking a new
                        // copy.
                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        page.startActivity(loginIntent);
                    }
                    if (url != null && url.matches(RawDataKeys.decode(""))) {
                        Intent loginIntent = new Intent(page.getApplicationContext(), SignInActivityNopCommercePassword.class);
                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        page.startActivity(loginIntent);
                    }
                    if (url != null && url.contains(AccountPageStrings.decodeString(""))) {
                        Intent loginIntent = new Intent(page.getApplicationContext(), SignInActivityNopCommercePassword.class);
                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        page.startActivity(loginIntent);
                    }
                }
                if(json != null) {
                    if (url != null && url.contains(RawDataKeys.decode(""))) {
                        Log.i(AccountPageStrings.decodeString(""), RawDataKeys.decode(""));
                        Intent homeIntent = new Intent(page.getApplicationContext(), MyProfileActivity.class);
                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        page.startActivity(homeIntent);
                    }
                }
                // This path needs a nonzero int preference and then a nonzero long preference.
                // When the long is zero, a token is requested instead, but only if fetchToken
                // returns true, and pendingAction is set to 1 before requestToken is called.
                if(page.prefs.getInt(AccountPageStrings.decodeString(""),0)!= 0) {
                    if (url != null && url.contains(RawDataKeys.decode(""))) {
                        if (page.prefs.getLong(AccountPageStrings.decodeString(""), 0) != 0) {
                            // This saves the WebView's current URL, which can differ from the
                            // resource URL passed in, before switching to MainActivity.
                            page.prefsEditor.putString(RawDataKeys.decode(""), page.webView.getUrl());
                            page.prefsEditor.apply();
                            Intent getLoyaltyIntent = new Intent(page.getApplicationContext(), MainActivity.class);
                            getLoyaltyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            page.startActivity(getLoyaltyIntent);
                        } else {
                            if (page.fetchToken()) {
                                page.pendingAction = 1;
                                page.requestToken();
                            }
                        }
                    }
                }
                if (url != null && url.contains(AccountPageStrings.decodeString(""))) {
                    // The key is set to an empty string instead of being removed, so getString
                    // returns "" for it, not null.
                    page.prefsEditor.putString(RawDataKeys.decode(""), "");
                    page.prefsEditor.apply();
                    Intent logoutIntent = new Intent(page.getApplicationContext(), MyAccountPage.class);
                    logoutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    page.startActivity(logoutIntent);
                }
                if (url != null && url.contains(AccountPageStrings.decodeString(""))) {
                    page.prefsEditor.putString(RawDataKeys.decode(""), AccountPageStrings.decodeString(""));
                    page.prefsEditor.apply();
                    Intent signInIntent = new Intent(page.getApplicationContext(), MyAccountPage.class);
                    signInIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    page.startActivity(signInIntent);
                }
                if (url != null && url.contains(RawDataKeys.decode(""))) {
                    Log.i(AccountPageStrings.decodeString(""), RawDataKeys.decode(""));
                    Intent logoutIntent = new Intent(page.getApplicationContext(), SignInActivityNopCommercePassword.class);
                    logoutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    page.startActivity(logoutIntent);
                }
                if (url != null && url.contains(AccountPageStrings.decodeString(""))) {
                    Log.i(RawDataKeys.decode(""), AccountPageStrings.decodeString(""));
                    Intent createAccountIntent = new Intent(page.getApplicationContext(), NopCreateAccountActivity.class);
                    createAccountIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    page.startActivity(createAccountIntent);
                }
                // This is the full sign-out path. It wipes stored preferences and then the
                // WebView's cache, form data, history and SSL choices, all cookies, and web
                // storage, before opening sign-in. On apply, Editor.clear() takes effect before
                // the other edits queued on the same editor.
                if (url != null && url.contains(RawDataKeys.decode(""))) {
                    Log.i(AccountPageStrings.decodeString(""), RawDataKeys.decode(""));
                    page.prefsEditor.clear();
                    page.prefsEditor.remove(AccountPageStrings.decodeString(""));
                    page.prefsEditor.remove(RawDataKeys.decode(""));
                    page.prefsEditor.remove(AccountPageStrings.decodeString(""));
                    page.prefsEditor.remove(RawDataKeys.decode(""));
                    page.prefsEditor.remove(AccountPageStrings.decodeString(""));
                    page.prefsEditor.putString(RawDataKeys.decode(""), null);
                    page.prefsEditor.apply();
                    page.webView.clearCache(true);
                    page.webView.clearFormData();
                    page.webView.clearHistory();
                    page.webView.clearSslPreferences();
                    // removeAllCookies with a null callback runs asynchronously and gives no
                    // notice when done. flush then writes the cookie store to persistent storage.
                    CookieManager.getInstance().removeAllCookies(null);
                    CookieManager.getInstance().flush();
                    WebStorage.getInstance().deleteAllData();
                    Intent logoutIntent = new Intent(page.getApplicationContext(), SignInActivityNopCommercePassword.class);
                    logoutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    page.startActivity(logoutIntent);
                }
                super.onLoadResource(view, url);
            }

    @Override
            public void onReceivedHttpAuthRequest (WebView view, HttpAuthHandler handler, String host, String realm) {
                Log.i(RawDataKeys.decode(""), AccountPageStrings.decodeString("") + handler + RawDataKeys.decode("") + host + AccountPageStrings.decodeString("") + realm);
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }
            public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
                Log.i(RawDataKeys.decode(""), AccountPageStrings.decodeString("") + realm + RawDataKeys.decode("") + account + AccountPageStrings.decodeString("") + args);
                super.onReceivedLoginRequest(view, realm, account, args);
            }
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                Log.i(RawDataKeys.decode(""), AccountPageStrings.decodeString("") + request);
                super.onReceivedClientCertRequest(view, request);
            }
            public void onFormResubmission (WebView view, Message dontResend, Message resend) {
                Log.i(AccountPageStrings.decodeString(""), RawDataKeys.decode("") + dontResend + AccountPageStrings.decodeString("") + resend);
                super.onFormResubmission(view, dontResend, resend);
            }
            /**
             * super returns null, so WebView loads every request normally; this override only logs
             * it.
             */
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Log.i(AccountPageStrings.decodeString(""), RawDataKeys.decode("") + request);
                return super.shouldInterceptRequest(view, request);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                // Loading the URL in this view and returning true keeps navigation inside the
                // app's WebView, not an external browser. This String overload is the older form
                // of the callback.
                Log.i(AccountPageStrings.decodeString(""), RawDataKeys.decode("") + url);
                webView.loadUrl(url);
                return true;
            }
            public void onPageFinished(WebView view, String url) {
                // runOnUiThread runs the runnable at once when already on the UI thread and
                // otherwise posts it. The runnable receives this client so it can reach the page.
                page.runOnUiThread(new PageFinishedRunnable(this));
            }

    /**
     * This is the activity whose preferences, WebView and token methods the callbacks read and
     * write.
     */
    final MyAccountPage page;
}
