package com.weldelio.antargyan.ModuleDownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.weldelio.antargyan.Activities.NewRioActivity;
import com.weldelio.antargyan.Models.AttemptReport;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.ItemDetails;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.adapters.SerialKeySheet;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The course content list and the actions of a content row: open, download, delete and cancel.
 * Every row action checks auto time and developer options first; the hidden setting name is "" here.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentListActivity1Test {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();
    private ContentListActivity1 activity;

    /** One module (id 3) of the course with one content item; the course id reads as 0 (no prefs). */
    static DownloadJob content(String title, int type) {
        DownloadJob c = new DownloadJob();
        c.setGroup(3);
        c.setGroupId(0);
        c.setRangeHeader(title);
        c.setSegmentIndex(type);
        c.setPausedTime(42);
        return c;
    }

    /** Stores a module of the course. */
    private void storeModule(int id, String name) {
        ItemDetails m = new ItemDetails();
        m.setWidth(id);
        m.setSummary(name);
        m.setCreatedAt(0);
        new DatabaseHelper(app).insertItemDetails(m);
    }

    /** Stores the module and its content, opens the list and taps the module; returns the content row. */
    private View openContentRow(DownloadJob item) {
        storeModule(3, "Module A");
        new DatabaseHelper(app).insert(item);
        return openList();
    }

    /** Opens the list and taps the module; returns its content row. */
    private View openList() {
        activity = Robolectric.buildActivity(ContentListActivity1.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView modules = activity.findViewById(R.id.module_list);
        assertEquals(1, modules.getChildCount());
        View header = modules.getChildAt(0);
        assertEquals("Module A", ((TextView) header.findViewById(R.id.itemTv)).getText().toString());
        header.findViewById(R.id.linear_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, modules.getChildAt(0).findViewById(R.id.expandable_layout).getVisibility());
        RecyclerView contents = modules.getChildAt(0).findViewById(R.id.child_rv);
        assertEquals(1, contents.getChildCount());
        return contents.getChildAt(0);
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", d);
        assertTrue(d.isShowing());
        return ((TextView) d.findViewById(R.id.text_msg)).getText().toString();
    }

    private File downloadsFile(String name, int size) throws Exception {
        File f = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    @Test
    public void listsStoredModulesAndOpensOneIntoItsContents() {
        View row = openContentRow(content("Lecture 1", 4));
        assertEquals("Lecture 1", ((TextView) row.findViewById(R.id.title)).getText().toString());
    }

    /** A content sync answer (its list sits under a hidden key, ""): module 3 of course 0 and a content row of it. */
    private static String syncAnswer(String row) {
        return "{\"\":[{\"width\":3,\"summary\":\"Module A\",\"createdAt\":0},"
                + "{\"group\":3,\"groupId\":0,\"contentId\":42,\"pausedTime\":42,\"segmentIndex\":4" + row + "}]}";
    }

    @Test
    public void aContentSyncAnswerShowsAsItsModulesAndRowsAndASecondSyncUpdatesThem() {
        ContentListActivity1 sync = Robolectric.buildActivity(ContentListActivity1.class).setup().get();
        sync.loadContent(syncAnswer(",\"rangeHeader\":\"Lecture 0\""));
        sync.loadContent(syncAnswer(",\"rangeHeader\":\"Lecture 1\""));
        View row = openList();
        assertEquals("Lecture 1", ((TextView) row.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aSyncedVideoRowWhoseFileIsDownloadedOpensThePlayer() throws Exception {
        downloadsFile("42", 100);
        // the user's licence, registered to this device (the hidden keys make the ids read 0 here)
        ContentItem licence = new ContentItem();
        licence.setRegisteredDeviceId("dev");
        new DatabaseHelper(app).insertNote(licence);
        Robolectric.buildActivity(ContentListActivity1.class).setup().get().loadContent(syncAnswer(
                ",\"rangeHeader\":\"Lecture\",\"fileName\":\"42\",\"timeoutMillis\":100,\"url\":\"u1\",\"downloadId\":\"1\","
                + "\"generalContentId\":42,\"generalContentName\":\"42\",\"domain\":\"cdn\",\"totalRows\":2"));
        View row = openList();
        Settings.Global.putInt(resolver, "", 1);
        app.getSharedPreferences("", 0).edit().putString("", "dev").commit();

        row.findViewById(R.id.iv_image).performClick();
        assertEquals(NewRioActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHistoryDialogListsTheStoredAttemptsOfTheItem() {
        Settings.Global.putInt(resolver, "", 1);
        // the row's size names the schedule; its test and module ids are read after the info dialog
        // stored a text under the same hidden key: 0
        for (long schedule : new long[] {7, 7, 9}) {
            AttemptReport attempt = new AttemptReport();
            attempt.setTestSchedule(schedule);
            attempt.setScore("2");
            attempt.setQuestionCount(10);
            new DatabaseHelper(app).insertReport(attempt);
        }
        DownloadJob item = content("Notes", 4);
        item.setType(4);
        item.setSize(7);
        View row = openContentRow(item);

        row.findViewById(R.id.long_info).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.report_).performClick();
        Dialog history = ShadowDialog.getLatestDialog();
        assertTrue(history.isShowing());
        assertEquals(2, ((ListView) history.findViewById(R.id.sublist)).getAdapter().getCount());
    }

    @Test
    public void openingAnItemStopsAtTheAutoTimeGate() {
        Settings.Global.putInt(resolver, "", 0);
        DownloadJob item = content("Notes", 4);
        item.setMethod("https");
        View row = openContentRow(item);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_image).getVisibility());
        row.findViewById(R.id.iv_image).performClick();
        assertEquals(app.getString(R.string.MainActivity_Auto_time), dialogText());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void openingAnItemStopsAtTheDeveloperOptionsGate() {
        Settings.Global.putInt(resolver, "", 1);
        Settings.Secure.putInt(resolver, "", 1);
        View row = openContentRow(content("Notes", 4));
        row.findViewById(R.id.iv_image).performClick();
        assertEquals(app.getString(R.string.MainActivity_Developer_Option), dialogText());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aFileOfTheServerSizeIsMarkedDownloadedWithoutItsDownloadButtonAndOneOfAnotherSizeIsReset() throws Exception {
        File whole = downloadsFile("whole.pdf", 100);
        DownloadJob item = content("Notes", 4);
        item.setFileName("whole.pdf");
        item.setTimeoutMillis(105);      // the server's size: within 10 bytes counts as whole
        View row = openContentRow(item);
        assertEquals(View.VISIBLE, row.findViewById(R.id.delete_file).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.imgCancelDownload).getVisibility());
        DatabaseHelper db = new DatabaseHelper(app);
        assertEquals(105, db.lookupLongByTwoIds(42, 0));

        whole.delete();
        downloadsFile("whole.pdf", 50);
        RecyclerView rows = (RecyclerView) row.getParent();
        rows.getAdapter().notifyDataSetChanged();   // the row is bound again in the same view
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.imgCancelDownload).getVisibility());
        openList();
        assertEquals(0, db.lookupLongByTwoIds(42, 0));
    }

    private static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void theDownloadButtonDownloadsTheRowsFileOrCancelsItAndTheRowShowsItComplete() throws Exception {
        Settings.Global.putInt(resolver, "", 1);
        DownloadJob item = content("Notes", 4);
        item.setToken("notes-download");
        item.setUri("https://cdn.example/notes.pdf");
        item.setMethod("https");
        item.setDestinationDir("notes.pdf");   // saved under this name in the downloads folder
        item.setFileName("/notes.pdf");        // where the row reads it (the hidden separator is "" here)
        item.setTimeoutMillis(100);            // its size on the server
        View row = openContentRow(item);
        View button = row.findViewById(R.id.imgCancelDownload);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals(1, downloads().getRequestCount());
        shadowOf(downloads().getRequest(0)).setStatus(DownloadManager.STATUS_RUNNING);
        button.performClick();                 // a running download is cancelled
        assertEquals(0, downloads().getRequestCount());

        button.performClick();
        DownloadManager.Request request = downloads().getRequest(1);
        assertEquals("https://cdn.example/notes.pdf", shadowOf(request).getUri().toString());
        try (FileOutputStream out = new FileOutputStream(shadowOf(request).getDestination().getPath())) {
            out.write(new byte[100]);          // the download manager's work
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.delete_file).getVisibility());
        try (Cursor c = new DatabaseHelper(app).getReadableDatabase().rawQuery(
                "SELECT total_parts FROM downloads WHERE paused_time = 42", null)) {
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals(2, c.getInt(0));
        }
        View reopened = openList();
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.delete_file).getVisibility());
        assertEquals(View.GONE, reopened.findViewById(R.id.imgCancelDownload).getVisibility());
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.iv_image).getVisibility());
    }

    @Test
    public void aRowWithAMalformedLinkShowsItsMessageAndRequestsNoDownload() {
        Settings.Global.putInt(resolver, "", 1);
        DownloadJob item = content("Notes", 4);
        item.setToken("notes-malformed");
        item.setUri("notes.pdf");
        item.setMethod("pdf");
        View row = openContentRow(item);
        row.findViewById(R.id.imgCancelDownload).performClick();
        assertEquals("pdf", dialogText());     // a hidden text, then the row's method
        assertEquals(0, downloads().getRequestCount());
    }

    @Test
    @Config(qualifiers = "h1000dp")   // both modules on screen with one open
    public void openingASecondModuleClosesTheFirstAndListsOnlyItsOwnRows() {
        storeModule(3, "Module A");
        storeModule(4, "Module B");
        DownloadJob b = content("Lecture B", 4);
        b.setGroup(4);
        new DatabaseHelper(app).insert(content("Lecture A", 4));
        new DatabaseHelper(app).insert(b);
        activity = Robolectric.buildActivity(ContentListActivity1.class).setup().get();
        RecyclerView modules = activity.findViewById(R.id.module_list);
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            modules.getChildAt(i).findViewById(R.id.linear_layout).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, modules.getChildAt(0).findViewById(R.id.expandable_layout).getVisibility());
        RecyclerView contents = modules.getChildAt(1).findViewById(R.id.child_rv);
        assertEquals(1, contents.getChildCount());
        assertEquals("Lecture B", ((TextView) contents.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void deletingADownloadedFileRemovesItResetsItsStateAndReturnsToTheList() throws Exception {
        Settings.Global.putInt(resolver, "", 1);
        File file = downloadsFile("lecture.pdf", 100);
        DownloadJob item = content("Notes", 4);
        item.setCookie(file.getPath());
        item.setSpeedLimit(100);
        item.setTotalParts(2);
        View row = openContentRow(item);

        row.findViewById(R.id.delete_file).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yes_btn).performClick();

        assertFalse(file.exists());
        assertFalse(confirm.isShowing());
        try (Cursor c = new DatabaseHelper(app).getReadableDatabase().rawQuery(
                "SELECT cookie, speed_limit, total_parts FROM downloads WHERE paused_time = 42", null)) {
            assertTrue(c.moveToFirst());
            assertNull(c.getString(0));
            assertEquals(0, c.getLong(1));
            assertEquals(0, c.getInt(2));
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ContentListActivity1.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void infoButtonShowsTheItemDetailsAndItsReportSaysWhenThereIsNone() {
        Settings.Global.putInt(resolver, "", 1);
        DownloadJob item = content("Notes", 4);
        item.setType(4);
        item.setRemoteName("Chapter summary");
        View row = openContentRow(item);

        row.findViewById(R.id.long_info).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertEquals("Chapter summary", ((TextView) info.findViewById(R.id.short_decs_)).getText().toString());

        info.findViewById(R.id.report_).performClick();
        assertFalse(info.isShowing());
        assertEquals(app.getString(R.string.Content_Adapter_Report), dialogText());
    }

    @Test
    public void eachFailedStepOfPlayingAStreamedVideoTakesTheWaitDialogDown() throws Exception {
        View row = openContentRow(content("Lesson", 1));
        DownloadAdapter2 adapter = (DownloadAdapter2) ((RecyclerView) row.getParent()).getAdapter();

        // the playback token request fails (no server secret or address is stored here)
        adapter.requestToken();
        for (int i = 0; i < 100 && adapter.progressDialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(adapter.progressDialog.isShowing());

        // the downloaded vault can't be written: its hidden file name reads "", so its path is the downloads folder
        adapter.progressDialog2 = new ProgressDialog(activity);
        adapter.progressDialog2.show();
        new FileDownloadCallback2(adapter).onResponse(null, Response.success(ResponseBody.create("vault", null)));
        assertFalse(adapter.progressDialog2.isShowing());

        // the storage answer comes, but the stored playlist file is gone
        app.getSharedPreferences("", 0).edit().putString("", new File(app.getCacheDir(), "gone.m3u8").getPath()).commit();
        adapter.contentImage = "lesson.m3u8";
        adapter.progressDialog2.show();
        adapter.downloadAndPlay("{\"\": \"https://storage.example\"}");
        assertFalse(adapter.progressDialog2.isShowing());
    }

    @Test
    public void aRatingWithACommentIsStoredAndShownAgainOnTheRow() {
        Settings.Global.putInt(resolver, "", 1);
        View row = openContentRow(content("Notes", 4));
        row.findViewById(R.id.long_info).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rate_content_).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.ratingBar1)).setRating(3);
        ((EditText) rating.findViewById(R.id.tech_comment_enter)).setText("Needs examples");
        rating.findViewById(R.id.ratingconfirm).performClick();

        // sendRating stops where Retrofit refuses the hidden base URL, before it rounds the given rating for the
        // request; the test rounds it as sendRating does and gives the server's answer, which names the content.
        DownloadAdapter2 adapter = (DownloadAdapter2) ((RecyclerView) row.getParent()).getAdapter();
        adapter.rating = Math.round(Float.parseFloat(adapter.rating_num));
        new ServiceCallback(adapter).onResponse(null, Response.success("{\"\": \"42\"}"));
        assertEquals(app.getString(R.string.Content_Adapter_Rating_Submitted), dialogText());

        row.findViewById(R.id.long_info).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rate_content_).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        assertEquals(3f, ((RatingBar) again.findViewById(R.id.ratingBar1)).getRating(), 0f);
        assertEquals("Needs examples", ((EditText) again.findViewById(R.id.tech_comment_enter)).getText().toString());
    }

    @Test
    public void anEmptyListOffersRetryWhichNeedsANetworkAndTheListIsRedrawnOnReturn() {
        ActivityController<ContentListActivity1> screen = Robolectric.buildActivity(ContentListActivity1.class).setup();
        activity = screen.get();
        RecyclerView modules = activity.findViewById(R.id.module_list);
        View retry = activity.findViewById(R.id.retry_btn);
        assertEquals(View.VISIBLE, retry.getVisibility());

        storeModule(3, "Module A");
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        retry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, modules.getChildCount());

        shadowOf(network).setActiveNetworkInfo(online);
        retry.performClick();   // the server can't be asked (hidden address): the stored content shows
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, modules.getChildCount());
        assertEquals(View.GONE, retry.getVisibility());

        storeModule(4, "Module B");
        screen.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, modules.getChildCount());
    }

    @Test
    public void theInformationItemOpensTheCourseOptions() {
        activity = Robolectric.buildActivity(ContentListActivity1.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.information_);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(sheet instanceof SerialKeySheet);
        assertNotNull(sheet.requireView().findViewById(R.id.view_serial_key));
    }
}
