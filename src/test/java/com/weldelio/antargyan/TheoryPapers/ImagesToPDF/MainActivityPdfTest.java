package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.weldelio.antargyan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The answer-sheet PDFs of MainActivityPdf: a new PDF opens ImageToPDF; a long click on a file
 * offers rename, delete, share and open, each on the files folder. The screen is created but not
 * shown: drawing a row would stop at its hidden colour strings, which Color.parseColor refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPdfTest {

    private MainActivityPdf screen;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(MainActivityPdf.class).create().get();
    }

    private File pdf(String name, long modified) throws IOException {
        File file = new File(screen.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("%PDF-1.4\n%%EOF\n".getBytes("US-ASCII"));
        }
        file.setLastModified(modified);
        return file;
    }

    /**
     * The PDFs the screen lists. Its folder's name is hidden (empty), so it lists the files folder, which also
     * holds what Firebase (Crashlytics, installations) keeps there.
     */
    private List<String> listedPdfs() {
        List<String> names = new ArrayList<>();
        for (File f : screen.pdfFiles) {
            if (f.getName().endsWith(".pdf")) names.add(f.getName());
        }
        return names;
    }

    /** The list as the screen reloads it, then a long click on a file (its options sheet). */
    private BottomSheetDialog options(File file) {
        screen.loadPdfFiles();
        new PdfFileItemClickListener(screen).onItemLongClick(null, file, screen.pdfFiles.indexOf(file));
        assertTrue(screen.bottomSheet.isShowing());
        return screen.bottomSheet;
    }

    @Test
    public void aNewPdfOpensTheImagesScreen() {
        screen.findViewById(R.id.mainaddFilesFAB).performClick();
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageToPDF.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(42, next.requestCode);
        assertEquals("", next.intent.getStringExtra(""));
    }

    @Test
    public void theListIsNewestFirstAndARenameKeepsTheFile() throws IOException {
        File older = pdf("older.pdf", 1_000_000L);
        pdf("newer.pdf", 2_000_000L);
        options(older).findViewById(R.id.lyt_rename).performClick();

        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = rename.findViewById(R.id.renameEditText2);
        assertEquals("older.pdf", name.getText().toString());
        name.setText("answers.pdf");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(older.exists());
        assertEquals(Arrays.asList("newer.pdf", "answers.pdf"), listedPdfs());
        assertEquals(screen.pdfFiles.size(), screen.adapter.getItemCount());
    }

    @Test
    public void deleteRemovesTheFileAfterConfirming() throws IOException {
        File sheet = pdf("sheet.pdf", 1_000_000L);
        options(sheet).findViewById(R.id.lyt_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.exists());

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(sheet.exists());
        assertTrue(listedPdfs().isEmpty());
    }

    @Test
    public void openAndShareHandTheFileOnThroughTheFileProvider() throws IOException {
        File sheet = pdf("sheet.pdf", 1_000_000L);

        options(sheet).findViewById(R.id.lyt_openFile).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = view.getData();
        assertEquals("content", uri.getScheme());
        assertEquals(screen.getPackageName(), uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/sheet.pdf"));
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        options(sheet).findViewById(R.id.lyt_email).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
