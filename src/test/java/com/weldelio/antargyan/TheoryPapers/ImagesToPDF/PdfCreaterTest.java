package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.itextpdf.text.pdf.PdfReader;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The collage editor that ImageToPDF opens: a layout preset groups the images into pages, saved as a PDF. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfCreaterTest {

    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private PdfCreater editor;

    @Before
    public void openWithThreeImages() throws IOException {
        ImageToPDF.images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(PNG);
            }
            ImageToPDF.images.add(new MediaItem2(Uri.fromFile(file), RuntimeEnvironment.getApplication()));
        }
        editor = Robolectric.buildActivity(PdfCreater.class,
                new Intent(RuntimeEnvironment.getApplication(), PdfCreater.class)).setup().get();
    }

    @Test
    public void aPresetGroupsTheImagesIntoPages() {
        assertEquals(3, editor.getCollageController().getPageCount());
        editor.findViewById(R.id.twoxtwoview).performClick();
        assertEquals(1, editor.getCollageController().getPageCount());
        assertEquals(3, editor.getCollageController().getPageGroups().get(0).size());
        editor.findViewById(R.id.onextwoview).performClick();
        assertEquals(2, editor.getCollageController().getPageCount());
    }

    @Test
    public void savingWritesOnePdfPagePerCollagePage() throws Exception {
        editor.findViewById(R.id.twoxtwoview).performClick();
        shadowOf(editor).clickMenuItem(R.id.savepdf_menu);
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.editText2)).setText("collage");
        save.findViewById(R.id.bt_save).performClick();

        for (int i = 0; i < 300 && !editor.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the export did not finish", editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        File pdf = new File(editor.getFilesDir(), "collage");
        assertArrayEquals("%PDF-".getBytes("US-ASCII"), Arrays.copyOf(Files.readAllBytes(pdf.toPath()), 5));
        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        assertEquals(1, reader.getNumberOfPages());
        reader.close();
    }

    @Test
    public void aFailedExportStaysOnTheEditorAndSaysSo() throws Exception {
        File taken = new File(editor.getFilesDir(), "collage");   // a folder with a file stands where the PDF goes
        assertTrue(taken.mkdirs() && new File(taken, "x").createNewFile());
        shadowOf(editor).clickMenuItem(R.id.savepdf_menu);
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.editText2)).setText("collage");
        save.findViewById(R.id.bt_save).performClick();

        String error = editor.getString(R.string.MainActivity_An_Error_Occurred);
        for (int i = 0; i < 300 && !editor.isFinishing() && !error.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void anEmptyNameSavesNothing() {
        shadowOf(editor).clickMenuItem(R.id.savepdf_menu);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_save).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!editor.isFinishing());
    }
}
