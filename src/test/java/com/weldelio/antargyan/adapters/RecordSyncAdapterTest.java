package com.weldelio.antargyan.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldelio.antargyan.Activities.MySubscriptionActivity;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

/** The subscriptions list's adapter: its record sync and its live play. */
@RunWith(RobolectricTestRunner.class)
public class RecordSyncAdapterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MySubscriptionActivity screen;

    private RecyclerView showList() {
        ContentItem course = new ContentItem();
        course.setUserId(0);
        course.setCurrentDate("");
        course.setName("Physics");
        new DatabaseHelper(app).insertNote(course);
        screen = Robolectric.buildActivity(MySubscriptionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.findViewById(R.id.recyclerViewForCategories);
    }

    @Test
    public void theRecordSyncStoresEachAnswerAndGoesOnWithTheNextStep() {
        RecordSyncAdapter adapter = (RecordSyncAdapter) showList().getAdapter();
        // the list's sync sent its uploads, its progress and its first list, each refused at the hidden server address
        int refused = ShadowToast.shownToastCount();

        new IndexedStringCallback(adapter, 0).onResponse(null, Response.success("{\"\":[{\"name\":\"Chemistry\",\"userId\":0,\"currentDate\":\"\"}]}"));
        assertEquals(2, new DatabaseHelper(app).getSubscriptions(0, "", null).size());
        assertEquals("the next step was sent", refused + 1, ShadowToast.shownToastCount());

        new NetworkStringCallback(adapter).onResponse(null, Response.success(""));
        assertEquals(app.getString(R.string.Server_Not_Responding),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_msg)).getText().toString());
        assertEquals("an empty answer ends the sync", refused + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void livePlayAsksForTheStreamKeyAndShowsTheServersRefusal() {
        showList().getLayoutManager().findViewByPosition(0).findViewById(R.id.live_play_btn).performClick();
        Dialog message = null;
        for (long end = System.currentTimeMillis() + 10000; message == null && System.currentTimeMillis() < end; ) {
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            message = latest != null && latest.findViewById(R.id.text_msg) != null ? latest : null;
        }
        assertEquals(app.getString(R.string.MainActivity_Error_In_Service), ((TextView) message.findViewById(R.id.text_msg)).getText().toString());
    }
}
