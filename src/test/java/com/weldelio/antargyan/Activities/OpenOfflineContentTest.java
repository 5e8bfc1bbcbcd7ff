package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.OfflinePlayer.DisplayImage_Local;
import com.weldelio.antargyan.OfflinePlayer.DisplayPDF_Local;
import com.weldelio.antargyan.OfflinePlayer.DisplayTextDocuments_Local;
import com.weldelio.antargyan.OfflinePlayer.NewRioActivity_Audio_Local;
import com.weldelio.antargyan.OfflinePlayer.NewRioActivity_Local;
import com.weldelio.antargyan.database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * NewContentListActivity.openContent(): a picked local file is looked up in the offline library
 * (processSelectedFile) and opened in the viewer of its type; types 3 to 6 first pass the
 * access-time check and the time window stored with the item.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenOfflineContentTest {

    private NewContentListActivity library;
    private DatabaseHelper db;

    @Before
    public void openLibrary() {
        // The signed-in user's name, which the screen's set-up reads (every hidden pref key is "").
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("", "Student").commit();
        library = Robolectric.buildActivity(NewContentListActivity.class).setup().get();
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /** Stores a downloaded item as the library sync does, then picks its file. */
    private Intent pick(String name, int type, long category, ContentItem item) {
        item.setCurrentFile(name);
        item.setFilePath("/sdcard/" + name);
        item.setType(type);
        item.setCategoryId(category);
        db.insertNote(item);
        library.filePath = "/sdcard/" + name;
        library.currentModuleName = name;
        library.processSelectedFile();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String screen(Intent started) {
        assertNotNull("no viewer was started", started);
        return started.getComponent().getClassName();
    }

    @Test
    public void eachTypeOpensItsViewer() {
        assertEquals(NewRioActivity_Local.class.getName(), screen(pick("a.mp4", 1, 11, new ContentItem())));
        assertEquals(NewRioActivity_Audio_Local.class.getName(), screen(pick("b.mp3", 2, 12, new ContentItem())));
        assertEquals(DisplayImage_Local.class.getName(), screen(pick("c.jpg", 3, 13, new ContentItem())));
        assertEquals(DisplayPDF_Local.class.getName(), screen(pick("d.pdf", 4, 14, new ContentItem())));
        assertEquals(DisplayTextDocuments_Local.class.getName(), screen(pick("e.txt", 6, 16, new ContentItem())));
        assertTrue(library.isFinishing());
    }

    @Test
    public void anUnknownFileShowsAnAlertAndOpensNothing() {
        library.currentModuleName = "missing.pdf";
        library.processSelectedFile();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /**
     * Access mode 2: the access time read at the pick must still be the one stored for the item's
     * synced record (the record whose content id is the item's sync id).
     */
    private static ContentItem restricted(long contentId) {
        ContentItem item = new ContentItem();
        item.setAccessMode(2);
        item.setRequestId(contentId);
        item.setProductCode("/sdcard/f.pdf");
        item.setLastAccessTime(1_700_000_000_000L);
        item.setSync(77);
        item.setContentId(contentId);
        return item;
    }

    @Test
    public void aChangedAccessTimeStopsARestrictedItem() {
        assertNull(pick("f.pdf", 4, 21, restricted(78)));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertFalse(library.isFinishing());
    }

    @Test
    public void theStoredAccessTimeLetsARestrictedItemOpen() {
        assertEquals(DisplayPDF_Local.class.getName(), screen(pick("f.pdf", 4, 21, restricted(77))));
    }

    @Test
    public void aTimeWindowStopsTheItem() {
        ContentItem item = new ContentItem();
        item.setStartTime("00:00");
        item.setEndTime("23:59");
        // The window's time format is hidden, so no time reads as inside it.
        assertNull(pick("g.jpg", 3, 31, item));
        assertFalse(library.isFinishing());
    }

    @Test
    public void openingHtmlAgainStopsTheServerOfTheFirstOpening() {
        assertNull(pick("h.zip", 5, 41, new ContentItem()));
        VaultHttpServer2 first = library.codeTimer;
        NewContentListActivity.CODETIMER = true;   // as the first opening leaves it once its viewer is open
        try {
            assertNull(pick("i.zip", 5, 42, new ContentItem()));
            assertFalse("the first server still runs", first.isAlive());
        } finally {
            NewContentListActivity.CODETIMER = false;
            first.stop();
            library.codeTimer.stop();
        }
    }

    @Test
    public void htmlStartsTheLocalServerThenStopsAtTheHiddenWifiService() {
        assertNull(pick("h.zip", 5, 41, new ContentItem()));
        try {
            assertNotNull("the local server was not started", library.codeTimer);
            assertTrue(library.codeTimer.isAlive());
            assertFalse("the viewer opens only after the server address is known", NewContentListActivity.CODETIMER);
        } finally {
            library.codeTimer.stop();
        }
    }
}
