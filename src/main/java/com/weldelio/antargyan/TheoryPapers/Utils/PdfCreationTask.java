/*
 * Builds a PDF from a list of images on a background thread with iText, placing one image per page
 * in a folder under the app's files directory. The caller sets page size, orientation, margin,
 * password and quality through the setters before execute. The ImageToPDF host supplies the
 * Context and content resolver, and it receives progress and the final result. The listener is
 * only told when the task is cancelled.
 */
package com.weldelio.antargyan.TheoryPapers.Utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;
import com.weldelio.antargyan.Models.Booking;
import com.weldelio.antargyan.Models.ResumeContent;
import com.weldelio.antargyan.TheoryPapers.ImagesToPDF.ImageToPDF;
import com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class PdfCreationTask extends AsyncTask<Void, Integer, Boolean> {
    /**
     * Read on both the UI thread and the worker thread. It must not be null, since onPreExecute
     * takes its size at once.
     */
    List<MediaItem2> items = null;
    private PdfTaskListener listener = null;
    private String margin;
    private String pageSize;
    private ImageToPDF pdf = null;
    private String fileName = null;
    private String orientation;
    private String password;
    private String quality;

    public PdfCreationTask(ImageToPDF pdf, List<MediaItem2> items, String fileName, PdfTaskListener listener) {
        this.items = items;
        this.listener = listener;
        this.pdf = pdf;
        this.fileName = fileName;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.pdf.showProgress(this.items.size());
    }

    protected Boolean doInBackground(Void... voidArr) {
        // mkdirs also creates any missing parent folders. An existing output file with the same
        // name is deleted so the new PDF replaces it.
        File folder = new File(this.pdf.getFilesDir() + Booking.unscramble(""));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File outputFile = new File(folder.getAbsolutePath(), this.fileName + ResumeContent.unscramble(""));
        if (outputFile.exists()) {
            outputFile.delete();
        }
        try {
            Document document = new Document();
            // Page size and margins are set before open so they apply to the first page. A null
            // pageSize or margin throws inside the try here, so both must be set first.
            applyPageSize(document);
            applyMargins(document);
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(outputFile));
            // Encryption has to be set before document.open(). The password becomes the user
            // password, and only printing is permitted.
            if (this.password != null && this.password.length() > 0) {
                writer.setEncryption(this.password.getBytes("UTF-8"), null, PdfWriter.ALLOW_PRINTING, PdfWriter.STANDARD_ENCRYPTION_128);
            }
            document.open();
            for (int i = 0; i < this.items.size(); i++) {
                MediaItem2 image = this.items.get(i);
                Image imageFile = null;
                // isJpeg consumes the first two bytes of its stream, so a fresh stream is opened
                // to read the image data.
                if (!isJpeg(this.pdf.getContentResolver().openInputStream(image.getUri()))) {
                    imageFile = Image.getInstance(readBytes(this.pdf.getContentResolver().openInputStream(image.getUri())));
                    imageFile.setAlignment(Image.MIDDLE);
                } else {
                    Bitmap bitmap = null;
                    // For JPEG input, Medium and High decode through Glide with a 500 or 1000 px
                    // override and re-encode at JPEG quality 100. Any other quality, including
                    // null, embeds the original bytes. The blocking get() works here only because
                    // this code runs on the worker thread.
                    if ("Medium".equals(this.quality)) {
                        bitmap = Glide.with(this.pdf).asBitmap().load(image.getUri()).override(500, 500).submit().get();
                    } else if ("High".equals(this.quality)) {
                        bitmap = Glide.with(this.pdf).asBitmap().load(image.getUri()).override(1000, 1000).submit().get();
                    }
                    if (bitmap != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        imageFile = Image.getInstance(baos.toByteArray());
                        imageFile.setAlignment(Image.MIDDLE);
                        baos.close();
                    } else {
                        imageFile = Image.getInstance(readBytes(this.pdf.getContentResolver().openInputStream(image.getUri())));
                        imageFile.setAlignment(Image.MIDDLE);
                    }
                }
                if (imageFile != null) {
                    // In Fit mode, each page takes the image's own size with no margins.
                    // setPageSize only applies to the next page, so newPage is needed before the
                    // image is added.
                    if ("Fit (Same page size as image)".equals(this.pageSize)) {
                        document.setPageSize(new Rectangle(0.0f, 0.0f, imageFile.getPlainWidth(), imageFile.getPlainHeight()));
                        document.setMargins(0.0f, 0.0f, 0.0f, 0.0f);
                        document.newPage();
                    } else {
                        // scaleToFit uses only the rectangle's width and height. On A4 (595 x 842)
                        // with 20-point margins, that gives 555 x 802: the width subtracts
                        // topMargin twice, and the height subtracts topMargin and leftMargin.
                        imageFile.scaleToFit(new Rectangle(document.topMargin(), document.leftMargin(), document.getPageSize().getWidth() - document.topMargin(), document.getPageSize().getHeight() - document.topMargin()));
                    }
                    document.add(imageFile);
                }
                // Progress counts the items handled, starting at 1, and it advances even when no
                // image was added.
                publishProgress(new Integer[]{Integer.valueOf(i + 1)});
            }
            document.close();
        } catch (Exception e) {
        }
        // Returns true on every path, including after an exception was caught above.
        return Boolean.valueOf(true);
    }

    /**
     * Checks the first two bytes for the JPEG start-of-image marker 0xFF 0xD8.
     */
    public static boolean isJpeg(InputStream is) throws IOException {
        int firstBit = is.read();
        int secondBit = is.read();
        if (firstBit == 255 && secondBit == 216) {
            return true;
        }
        is.close();
        return false;
    }

    private void applyMargins(Document document) {
        int marginIndex;
        String margin = this.margin;
        // Matching is by hashCode and then equals. A hash match whose equals check fails falls
        // through to the following case tests and ends at -1.
        switch (margin.hashCode()) {
            case 66784:
                if (margin.equals(Booking.unscramble(""))) {
                    marginIndex = 2;
                    break;
                }
            case -1815071539:
                if (margin.equals(Booking.unscramble(""))) {
                    marginIndex = 0;
                    break;
                }
            case 79996135:
                if (margin.equals(ResumeContent.unscramble(""))) {
                    marginIndex = 1;
                    break;
                }
            default:
                marginIndex = -1;
                break;
        }
        // Case 0 removes the margins, and cases 1 and 2 set 20 and 40 points on all sides. An
        // unmatched value keeps the Document's default margins.
        switch (marginIndex) {
            case 0:
                document.setMargins(0.0f, 0.0f, 0.0f, 0.0f);
                return;
            case 1:
                document.setMargins(20.0f, 20.0f, 20.0f, 20.0f);
                return;
            case 2:
                document.setMargins(40.0f, 40.0f, 40.0f, 40.0f);
                return;
            default:
                return;
        }
    }

    private void applyPageSize(Document document) {
        int pageSizeIndex;
        String pageSize = this.pageSize;
        // Uses the same hash-then-equals pattern. The Fit entry maps to 0, which sets nothing
        // here, because in Fit mode doInBackground sizes each page.
        switch (pageSize.hashCode()) {
            case -2136837043:
                if (pageSize.equals("Fit (Same page size as image)")) {
                    pageSizeIndex = 0;
                    break;
                }
            case 1718957271:
                if (pageSize.equals(Booking.unscramble(""))) {
                    pageSizeIndex = 1;
                    break;
                }
            case 2126198161:
                if (pageSize.equals(ResumeContent.unscramble(""))) {
                    pageSizeIndex = 2;
                    break;
                }
            default:
                pageSizeIndex = -1;
                break;
        }
        // Index 1 is A4 and index 2 is Letter, and each is rotated when orientation is exactly
        // "Landscape". Anything unmatched keeps the Document's default size.
        switch (pageSizeIndex) {
            case 1:
                if ("Landscape".equals(this.orientation)) {
                    document.setPageSize(PageSize.A4.rotate());
                    return;
                } else {
                    document.setPageSize(PageSize.A4);
                    return;
                }
            case 2:
                if ("Landscape".equals(this.orientation)) {
                    document.setPageSize(PageSize.LETTER.rotate());
                    return;
                } else {
                    document.setPageSize(PageSize.LETTER);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Copies the stream in 1 KB chunks until read returns -1. The stream is not closed here.
     */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            int len = inputStream.read(buffer);
            if (len == -1) {
                return byteBuffer.toByteArray();
            }
            byteBuffer.write(buffer, 0, len);
        }
    }

    protected void onProgressUpdate(Integer... values) {
        this.pdf.updateProgress(values[0].intValue(), this.items.size());
    }

    /**
     * The host receives whatever doInBackground returned.
     */
    public void onPostExecute(Boolean response) {
        this.pdf.onPdfCreated(response);
    }

    /**
     * AsyncTask calls this instead of onPostExecute after a cancel, and this is the only place the
     * listener is used. A null listener is skipped.
     */
    public void onCancelled(Boolean test) {
        if (this.listener != null) {
            this.listener.onPdfTaskResult(this, false);
        }
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    /**
     * Stores its value as the margin.
     */
    public void setScaleType(String margin) {
        setMargin(margin);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    /**
     * Stores its value as the quality.
     */
    public void setWatermark(String quality) {
        setQuality(quality);
    }
}
