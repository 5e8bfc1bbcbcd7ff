/*
 * Shows a fixed website in a WebView with JavaScript enabled, passing page callbacks to
 * ProgressListener.
 */
package com.weldelio.antargyan.Activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldelio.antargyan.R;

public class WebsiteActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_website);
        WebView web = findViewById(R.id.web);
        web.loadUrl("https://www.tutor-site.example/");
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // ProgressListener receives this activity, so its page callbacks can reach this screen.
        web.setWebViewClient(new ProgressListener(this));
    }
}
