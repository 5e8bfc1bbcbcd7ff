package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.weldelio.antargyan.Models.UserProfile;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.ImagesToPDF.MainActivityPdf;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Upload_TheoryPaper: add the answer-sheet PDF, upload it, or delete the uploaded one. Each step
 * first reads the sheet's state stored for the paper; the network check after that asks for the
 * connectivity service under a hidden name and the server calls use the hidden base URL.
 */
@RunWith(RobolectricTestRunner.class)
public class Upload_TheoryPaperTest {

    private Upload_TheoryPaper screen;
    private DatabaseHelper db;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(Upload_TheoryPaper.class).setup().get();
        db = new DatabaseHelper(screen);
    }

    /** The paper's answer-sheet row as the upload steps store it (the prefs it is read by hold 0 here). */
    private void storeSheet(int status, String uploadedName, String savedPath) {
        UserProfile sheet = new UserProfile();
        sheet.setVisits(status);
        sheet.setAvatarUrl(uploadedName);
        sheet.setRegion(savedPath);
        db.saveUserProfile(sheet);
    }

    @Test
    public void theSavedSheetOpensInThePreview() throws IOException {
        File sheet = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sheet.pdf");
        new FileOutputStream(sheet).close();
        // The path MainActivityPdf keeps for the new sheet (every hidden pref key is "").
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("", sheet.getAbsolutePath()).commit();

        Upload_TheoryPaper preview = Robolectric.buildActivity(Upload_TheoryPaper.class).setup().get();

        assertEquals(Uri.fromFile(sheet), preview.pdfUri);
    }

    @Test
    public void onlyASheetNotHandedInOrAskedAgainCanBeAdded() {
        storeSheet(4, null, null);
        screen.findViewById(R.id.btnAddPhots).performClick();
        assertEquals(screen.getString(R.string.Upload_TheoryPaper_can_not_upload), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        storeSheet(10, null, null);
        screen.findViewById(R.id.btnAddPhots).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadingAsksForASavedSheetFirst() {
        screen.findViewById(R.id.btnuploadCompleteImages).performClick();
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        assertEquals(screen.getString(R.string.Upload_TheoryPaper_Upload_Answer_Sheet),
                ((TextView) message.findViewById(R.id.text_msg)).getText().toString());
        message.findViewById(R.id.resend_ok_btn).performClick();
        assertFalse(message.isShowing());
    }

    @Test
    public void deletingAsksForAnUploadedSheetFirst() {
        screen.findViewById(R.id.delete_ans_sheet).performClick();
        assertEquals(screen.getString(R.string.Upload_TheoryPaper_Upload_Answer_Sheet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeletedSheetReturnsToTheAnswerSheets() throws IOException {
        File sheet = new File(screen.getFilesDir(), "sheet.pdf");
        new FileOutputStream(sheet).close();
        screen.pdfFilePath = sheet.getAbsolutePath();
        // The server's answer to the delete request (its status field has a hidden name).
        screen.handleDeleteResponse("{\"\": 1}");

        assertFalse(sheet.exists());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivityPdf.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
