package com.weldelio.antargyan.Rioconf;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataChannelActivityTest {

    @Test
    public void theDataChannelScreenReadsTheUsersStreamsAndTogglesFullScreen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putLong("", 5L).commit();
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        for (long user : new long[] {5L, 6L}) {
            ContentValues row = new ContentValues();
            row.put("user_id", user);
            row.put("stream_count", (int) user * 10);
            db.getWritableDatabase().insert("content_items", null, row);
        }
        // as the record list (NavigateClickListener, action 1) opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataChannelActivity.class);
        DataChannelActivity a = Robolectric.buildActivity(DataChannelActivity.class, intent).setup().get();
        assertEquals("the streams of another user were read", 50, a.streamCount);

        a.findViewById(R.id.full_screen_button).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
    }
}
