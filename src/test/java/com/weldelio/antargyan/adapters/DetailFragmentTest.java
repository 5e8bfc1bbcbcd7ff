package com.weldelio.antargyan.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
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
        return showClasses(liveClass("Physics live", 7L, 8L))[0];
    }

    private static ContentItem liveClass(String name, long lowerId, long upperId) {
        ContentItem item = new ContentItem();
        item.setName(name);
        item.setLowerId(lowerId);
        item.setUpperId(upperId);
        return item;
    }

    private ContentViewHolder[] showClasses(ContentItem... items) {
        fragment = new DetailFragment();
        fragment.items.addAll(java.util.Arrays.asList(items));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ContentViewHolder[] rows = new ContentViewHolder[items.length];
        for (int i = 0; i < items.length; i++) {
            rows[i] = row(i);
            assertEquals(items[i].getName(), rows[i].titleView.getText().toString());
        }
        return rows;
    }

    private ContentViewHolder row(int position) {
        RecyclerView list = (RecyclerView) ((ViewGroup) fragment.getView()).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 640);
        return (ContentViewHolder) list.findViewHolderForAdapterPosition(position);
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
    public void sharingOpensEachClassesOwnMeetingLinkWithTheUsersDetails() {
        // a link row holds the user's code (group), and the class's lower and upper ids (location, user)
        for (long[] ids : new long[][] {{7, 8}, {17, 18}}) {
            ContentValues job = new ContentValues();
            job.put("url", "https://class.example/room" + ids[0]);
            job.put("group_id", 0);
            job.put("location_id", ids[0]);
            job.put("user_id", ids[1]);
            new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("downloads", null, job);
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("", "s").commit();
        ContentViewHolder[] rows = showClasses(liveClass("Physics live", 7L, 8L), liveClass("Maths live", 17L, 18L));

        rows[1].shareButton.performClick();
        assertEquals("https://class.example/room17" + "s" + 0 + "s" + "s" + 18 + 17 + "s", shadowOf(host).getNextStartedActivity().getDataString());
        rows[0].shareButton.performClick();
        assertEquals("https://class.example/room7" + "s" + 0 + "s" + "s" + 8 + 7 + "s", shadowOf(host).getNextStartedActivity().getDataString());
    }

    @Test
    public void withNoMeetingLinkStoredSharingSaysSo() {
        ContentViewHolder row = showOneClass();
        row.shareButton.performClick();
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void tappingAClassOffersTheLiveMenuWhichCancelClosesAndWhoseSecondEntryOpensTheStream() {
        ContentViewHolder row = showOneClass();
        classMenu(row);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.MainActivity_Cancel), menu.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        menu.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.isShowing());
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
        assertEquals("Chemistry live", row(0).titleView.getText().toString());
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
