package com.weldelio.antargyan.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.RocketChat.HLSVideoPlayer_Rocket_Activity;
import com.weldelio.antargyan.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

/** The live-class list; no host activity of it is in the code, so a plain FragmentActivity holds it. */
@RunWith(RobolectricTestRunner.class)
public class DetailFragmentTest {

    private FragmentActivity host;
    private DetailFragment fragment;

    private ContentViewHolder showOneClass() {
        ContentItem item = new ContentItem();
        item.setName("Physics live");
        item.setLowerId(7L);
        item.setUpperId(8L);
        fragment = new DetailFragment();
        fragment.items.add(item);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ContentViewHolder row = firstRow();
        assertEquals("Physics live", row.titleView.getText().toString());
        return row;
    }

    private ContentViewHolder firstRow() {
        RecyclerView list = (RecyclerView) ((ViewGroup) fragment.getView()).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 640);
        return (ContentViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    private LinearLayout classMenu(ContentViewHolder row) {
        row.itemView.performClick();
        return (LinearLayout) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0);
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_msg)).getText().toString();
    }

    @Test
    public void startingAClassIsStoppedByTheTimeAndDeviceChecks() {
        ContentViewHolder row = showOneClass();
        Settings.Global.putInt(host.getContentResolver(), "", 0);
        row.startButton.performClick();
        assertEquals(host.getString(R.string.CategaoryAdptor_Auto_Timing), dialogText());

        Settings.Global.putInt(host.getContentResolver(), "", 1);
        row.startButton.performClick();
        assertEquals(host.getString(R.string.MainActivity_Emulators), dialogText());
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void sharingOpensTheStoredMeetingLinkWithTheUsersDetails() {
        ContentValues job = new ContentValues();
        job.put("url", "https://class.example/room");
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("downloads", null, job);
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("", "s").commit();
        ContentViewHolder row = showOneClass();

        row.shareButton.performClick();
        Intent shared = shadowOf(host).getNextStartedActivity();
        assertEquals("https://class.example/room" + "s" + 0 + "s" + "s" + 8 + 7 + "s", shared.getDataString());
    }

    @Test
    public void withNoMeetingLinkStoredSharingSaysSo() {
        ContentViewHolder row = showOneClass();
        row.shareButton.performClick();
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void tappingAClassOffersTheLiveMenuWhoseSecondEntryOpensTheStream() {
        ContentViewHolder row = showOneClass();
        classMenu(row).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(HLSVideoPlayer_Rocket_Activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theClassListIsTheServersAnswer() {
        showOneClass();
        new UrlResponseCallback(fragment, "").onResponse(null, Response.success("{\"\":[{\"\":\"Chemistry live\"}]}"));
        assertEquals(1, fragment.items.size());
        assertEquals("Chemistry live", firstRow().titleView.getText().toString());
    }

    @Test
    public void joiningAClassIsCheckedWithTheServerThenItsJoinDialogShows() {
        ContentViewHolder row = showOneClass();
        classMenu(row).getChildAt(3).performClick();
        assertEquals(host.getString(R.string.MainActivity_An_Error_Occurred), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, DetailFragment.progressBar.getVisibility());

        new ApiCallback3(fragment, fragment.items.get(0)).onResponse(null, Response.success("{}"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog join = ShadowDialog.getLatestDialog();
        assertEquals("Physics live", ((TextView) join.findViewById(R.id.text_msg)).getText().toString());
        join.findViewById(R.id.cancel_btn).performClick();
        assertFalse(join.isShowing());
    }
}
