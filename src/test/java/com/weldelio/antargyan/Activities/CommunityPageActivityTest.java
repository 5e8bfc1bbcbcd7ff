package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.weldelio.antargyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommunityPageActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pageAddressIsBuiltFromTheStoredSessionValuesAndBackGoesHome() {
        // every hidden key is "": the five stored texts read "v", the three numbers their default 0
        app.getSharedPreferences("", 0).edit().putString("", "v").commit();
        CommunityPageActivity a = Robolectric.buildActivity(CommunityPageActivity.class).setup().get();
        WebView page = a.findViewById(R.id.webViewHelp);
        assertEquals("vv0vv00v", shadowOf(page).getLastLoadedUrl());

        a.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
