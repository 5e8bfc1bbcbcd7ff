package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.pdf.PdfReader;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.weldelio.antargyan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * ImageToPDF as MainActivityPdf opens it: it asks for images, lets them be reordered and cropped,
 * opens the collage editor, and writes them into a PDF with iText.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageToPDFTest {

    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private ImageToPDF screen;
    private Uri first;
    private Uri second;

    @Before
    public void pickTwoImages() throws IOException {
        Intent intent = new Intent().putExtra("", "");
        intent.setClassName("com.weldelio.antargyan", ImageToPDF.class.getName());
        screen = Robolectric.buildActivity(ImageToPDF.class, intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(42, pick.requestCode);

        first = image("page1.png");
        second = image("page2.png");
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri("", first);
        clip.addItem(new ClipData.Item(second));
        picked.setClipData(clip);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Uri image(String name) throws IOException {
        File file = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void thePickedImagesBecomeAPdfAndTheScreenReturns() throws Exception {
        assertEquals(2, ImageToPDF.images.size());

        screen.findViewById(R.id.converttopdf).performClick();
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue("the PDF task did not finish", screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Its name is the stored attempt's time and count (hidden pref keys read 0 here).
        File pdf = new File(screen.getFilesDir(), "00");
        byte[] head = Arrays.copyOf(Files.readAllBytes(pdf.toPath()), 5);
        assertArrayEquals("%PDF-".getBytes("US-ASCII"), head);
        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
    }

    @Test
    public void noImagesMakeNoPdf() {
        ImageToPDF.images.clear();
        screen.findViewById(R.id.converttopdf).performClick();
        assertTrue(!screen.isFinishing());
        assertEquals(0, screen.getFilesDir().list((dir, name) -> name.endsWith(".pdf")).length);
    }

    @Test
    public void aSelectedImageIsTintedWithTheAccentColour() {
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        grid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView image = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image);
        assertEquals(new PorterDuffColorFilter(screen.getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP), image.getColorFilter());
    }

    @Test
    public void anImageCanBeMovedAfterTheNext() {
        screen.adapter.onItemMove(0, 1);
        assertEquals(second, ImageToPDF.images.get(0).getUri());
        assertEquals(first, ImageToPDF.images.get(1).getUri());
    }

    @Test
    public void aTappedImageIsReplacedByItsCrop() throws IOException {
        ((RecyclerView) screen.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageCrop).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());

        Uri cropped = image("cropped.jpg");
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.theartofdev.edmodo.cropper.RESULT_URI", cropped));
        assertEquals(cropped, ImageToPDF.images.get(1).getUri());
        assertEquals(first, ImageToPDF.images.get(0).getUri());
    }

    @Test
    public void theCollageEditorOpensForItsResult() {
        screen.findViewById(R.id.collageit).performClick();
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PdfCreater.class.getName(), next.intent.getComponent().getClassName());

        shadowOf(screen).receiveResult(next.intent, Activity.RESULT_OK, new Intent());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
