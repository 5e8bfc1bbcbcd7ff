/*
 * Makes a searchable copy of a PDF. It copies the source into a directory under external storage,
 * renders each source page to a bitmap with PdfRenderer, runs on-device text recognition on it,
 * and writes each recognized word as invisible text at the same spot through an iText PdfStamper
 * on the copy. prepare() must run before execute(), because onPreExecute and doInBackground take
 * the page count from the renderer it opens. renderPage and addOcrText share currentPage, whose
 * height flips recognition coordinates into PDF space. onPostExecute closes everything, which
 * completes the copy, then hands outputFile to the activity.
 */
package com.weldelio.antargyan.TheoryPapers.Utils;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.weldelio.antargyan.Activities.AppPaths;
import com.weldelio.antargyan.Network.StreamUtils;
import com.weldelio.antargyan.TheoryPapers.ImagesToPDF.MainActivityPdf;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class PdfOcrTask extends AsyncTask<Void, Integer, Boolean> {

    /**
     * Only read: it is opened by the renderer and copied to outputFile.
     */
    private File sourceFile;
    /**
     * The copy the stamper writes into; it stays null if setup fails before it is assigned.
     */
    File outputFile;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The renderer supplies the count here, so this throws unless prepare() has already opened
        // it; the activity uses the count as its progress maximum.
        activity.setProgressMax(getPageCount());
    }

    private MainActivityPdf activity;
    private ParcelFileDescriptor fileDescriptor;
    private PdfRenderer pdfRenderer;
    /**
     * The single page the renderer has open. renderPage replaces it, addOcrText reads its height,
     * and closeRenderer closes it.
     */
    private PdfRenderer.Page currentPage;
    /**
     * Overlay text goes to outputFile through this stamper, and the file is only complete once
     * closeResources closes it.
     */
    PdfStamper stamper;
    PdfReader reader;
    BaseFont font;

    public PdfOcrTask(File sourceFile, MainActivityPdf activity) {
        this.sourceFile = sourceFile;
        this.activity = activity;
        progress = 0;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {

        // A document with zero pages is neither copied nor stamped.
        int count = getPageCount();

        if (count > 0) {

            try {
                // The third argument, false, leaves the font unembedded; the same font both sizes
                // and draws every word.
                font = BaseFont.createFont(AppPaths.decodeString(""),StreamUtils.decodeString(""), false);


                // The output directory is a decoded path appended to the external storage root,
                // and mkdirs creates any missing parents.
                String newPath = Environment.getExternalStorageDirectory().toString()+ AppPaths.decodeString("");
                File file = new File(newPath);
                if (!file.exists())
                    file.mkdirs();
                outputFile= new File(file.getAbsolutePath(), sourceFile.getName());
                // The stamper edits this copy, so the source stays unchanged and remains what the
                // renderer reads.
                copyFile(sourceFile, outputFile);
                // The reader is built from the copy first; opening the FileOutputStream next
                // truncates that same file, which the stamper then writes.
                reader = new PdfReader(new FileInputStream(outputFile));
                 stamper = new PdfStamper(reader, new FileOutputStream(outputFile));
            } catch (IOException e) {
                e.printStackTrace();
            }  catch (DocumentException e) {
                e.printStackTrace();
            }

            // Pages are rendered from the source by 0-based index, while stamper pages are
            // numbered from 1, hence i + 1.
            for (int i = 0; i < count; i++) {

                Bitmap bitmap = renderPage(i);

                try {
                    // A recognition failure on one page is logged, and progress is still
                    // published, so the remaining pages continue.
                    addOcrText(bitmap, i+1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                // Reports pages done so far, e.g. 3 after the third page.
                publishProgress(i + 1);
            }
        }


        return null;
    }

    /**
     * For every recognized word (element) on one page bitmap, draws the word's text on the given
     * 1-based stamper page, sized to the word's box and placed at it.
     */
    private void addOcrText(Bitmap bitmap, int pageNumber) throws InterruptedException, ExecutionException {

        FirebaseVisionImage firebaseVisionImage = FirebaseVisionImage.fromBitmap(bitmap);

        FirebaseVisionTextRecognizer recognizer = getTextRecognizer();

        Task<FirebaseVisionText> result = recognizer.processImage(firebaseVisionImage);

        // Tasks.await blocks this background thread until recognition ends, and a failed
        // recognition surfaces as ExecutionException.
        FirebaseVisionText firebaseVisionText = Tasks.await(result);

        if (firebaseVisionText != null) {

            // Over-content is drawn above the page's existing content.
            PdfContentByte canvas = stamper.getOverContent(pageNumber);

            List<FirebaseVisionText.TextBlock> blocks = firebaseVisionText.getTextBlocks();

            for (int j = 0; j < blocks.size(); j++) {

                FirebaseVisionText.TextBlock block = blocks.get(j);

                List<FirebaseVisionText.Line> lines = block.getLines();

                for (int k = 0; k < lines.size(); k++) {

                    FirebaseVisionText.Line line = lines.get(k);

                    line.getText();
                    line.getConfidence();
                    line.getRecognizedLanguages();
                    line.getCornerPoints();
                    line.getBoundingBox();

                    List<FirebaseVisionText.Element> elements = line.getElements();

                    for (int l = 0; l < elements.size(); l++) {

                        FirebaseVisionText.Element element = elements.get(l);

                        element.getConfidence();
                        element.getRecognizedLanguages();
                        element.getCornerPoints();
                        Rect rect = element.getBoundingBox();

                        // Scales the word so its drawn width spans its recognized box.
                        int fontSize = fitFontSize(element.getText(), rect);

                        float ascent = font.getAscentPoint(element.getText(), fontSize);
                        // Invisible text layer placed over the recognized word
                        canvas.beginText();
                        canvas.setFontAndSize(font, fontSize);
                        canvas.setTextRenderingMode(PdfContentByte.TEXT_RENDER_MODE_INVISIBLE);
                        // The bitmap has the page's own width and height, so box pixels map 1:1 to
                        // page units, but PDF y grows upward. With a page height of 792, rect.top
                        // of 100 and ascent of 8, the baseline lands at 684.
                        canvas.setTextMatrix(rect.left, currentPage.getHeight() - rect.top - ascent);
                        canvas.showText(element.getText());
                        canvas.endText();
                    }
                }
            }
        }
    }

    private FirebaseVisionTextRecognizer getTextRecognizer(){
        return FirebaseVision.getInstance().getOnDeviceTextRecognizer();
    }

    /**
     * Closing the stamper writes the finished output, then the reader and renderer are closed.
     * Each failure is logged and the later steps are still attempted.
     */
    void closeResources(){
        if(stamper!=null){

            try {
                stamper.close();
            } catch (DocumentException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if(reader!=null){
            reader.close();
        }

        try {
            closeRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the open page, then the renderer, then the descriptor it reads from.
     */
    private void closeRenderer() throws IOException {
        if (null != currentPage) {
            currentPage.close();
        }
        pdfRenderer.close();
        fileDescriptor.close();
    }

    private Bitmap renderPage(int index) {

        // An index past the last page yields null.
        if (pdfRenderer.getPageCount() <= index) {
            return null;
        }
        // Close the current page before opening another one.
        if (null != currentPage) {
            currentPage.close();
        }
        // Use `openPage` to open a specific page in PDF.
        currentPage = pdfRenderer.openPage(index);

        // Important: the destination bitmap must be ARGB (not RGB).
        Bitmap bitmap = Bitmap.createBitmap(currentPage.getWidth(), currentPage.getHeight(), Bitmap.Config.ARGB_8888);

        // With no clip or transform, the whole page is drawn at the bitmap's size, which equals
        // the page size, so the scale is 1.
        currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        return bitmap;
    }

    /**
     * Opens the source read-only and builds the renderer from it. If the file does not exist, both
     * fields stay null. Any exception is rethrown as IOException.
     */
    public void openRenderer() throws IOException {

        activity.getApplicationContext();
        try {
            if (sourceFile.exists()) {
                fileDescriptor = ParcelFileDescriptor.open(sourceFile, ParcelFileDescriptor.MODE_READ_ONLY);
                if (fileDescriptor != null) {
                    pdfRenderer = new PdfRenderer(fileDescriptor);
                }
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public void prepare() throws IOException {
        openRenderer();
    }

    private int progress;
    @Override
    protected void onProgressUpdate(Integer... values) {
        // values[0] is the number of pages finished and is passed along with the total.
        activity.updateProgress(values[0],getPageCount());
    }

    public int getPageCount() {
        return pdfRenderer.getPageCount();
    }

    @Override
    public void onPostExecute(Boolean success) {
        // Resources are closed first so the stamper has written the file before the activity
        // receives it.
        closeResources();
        activity.onPdfReady(outputFile);
    }

    // Smallest font size whose text width reaches the bounds width
    private int fitFontSize(String text, Rect bounds) {

        int boundsWidth = bounds.width();


        float width = font.getWidthPoint(text, 1);

        int size = 1;

        // Width grows linearly with size. If the text is 5 points wide at size 1 and the box is 48
        // wide, size climbs until 5 × size ≥ 48, returning 10. The result is never below 1.
        while (width < boundsWidth) {
            width = font.getWidthPoint(text, ++size);
        }

        return size;
    }

    /**
     * Overwrites dst with src in 1024-byte chunks until read reports end of stream.
     */
    private void copyFile(File src, File dst) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
