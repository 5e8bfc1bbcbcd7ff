package com.weldelio.antargyan.RocketChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataChannel_RocketActivityTest {

    @Test
    public void theDataChannelScreenReadsTheStoredStreamsAndItsButtonsDoNothingYet() {
        ContentValues row = new ContentValues();
        row.put("stream_count", 3);
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("content_items", null, row);
        // as the live-class menu (RocketMenuClickListener, option 1) opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataChannel_RocketActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        DataChannel_RocketActivity a = Robolectric.buildActivity(DataChannel_RocketActivity.class, intent).setup().get();

        for (int id : new int[] {R.id.reconnect_button_chat, R.id.chat_button1, R.id.full_screen_button, R.id.start_streaming_button}) {
            a.findViewById(id).performClick();
        }
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        assertEquals(3, a.streamCount);
    }
}
