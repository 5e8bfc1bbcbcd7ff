package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.weldelio.antargyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebsiteActivityTest {

    @Test
    public void websiteOpensAndItsLinksStayInTheApp() {
        WebsiteActivity a = Robolectric.buildActivity(WebsiteActivity.class).setup().get();
        WebView web = a.findViewById(R.id.web);
        assertEquals("https://www.tutor-site.example/", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.tutor-site.example/courses"));
        assertEquals("https://www.tutor-site.example/courses", shadowOf(web).getLastLoadedUrl());
    }
}
