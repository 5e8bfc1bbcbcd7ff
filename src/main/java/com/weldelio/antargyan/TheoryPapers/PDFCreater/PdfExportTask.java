/*
 * Background export that renders each page group to a bitmap and writes it as one full-page JPEG
 * image into an iText PDF in the app's files directory. Progress goes to host after each page, and
 * the final success flag goes to host.onExportFinished. Because it runs off the main thread,
 * getOrBuildLayout's blocking image loads can be used for pages that are not yet built.
 */
package com.weldelio.antargyan.TheoryPapers.PDFCreater;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfWriter;
import com.weldelio.antargyan.Models.ItemDetails;
import com.weldelio.antargyan.ZoomRio.utils.keys.PrefKeys;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

class PdfExportTask extends AsyncTask<String, Integer, Boolean> {

    final CollageBuilder builder;
    final String pdfName;

    PdfExportTask(CollageBuilder builder, String name) {
        this.builder = builder;
        this.pdfName =    name;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Runs on the main thread; values[0] is the number of pages already written.
        builder.host.updateProgress(
                values[0],
                builder.getPageGroups().size()
        );
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        builder.host.setProgressMax(
                builder.getPageGroups().size()
        );
    }

    @Override
    protected Boolean doInBackground(String... params) {

        try {
            // The directory name comes from PrefKeys and sits under the app's private files
            // directory.
            File dir =    new  File(builder.host.getFilesDir() + PrefKeys.getDirName(""));
            if (!dir.exists())
                dir.mkdirs();

            File pdfFile =
                    new File(dir.getAbsolutePath(),
                            pdfName + ItemDetails.xorDecode(""));

            // An existing file with the same name is deleted so the export replaces it.
            if (pdfFile.exists())
                pdfFile.delete();

            Document document = new Document();

            // The writer must be attached before document.open() and before any content is added.
            PdfWriter.getInstance(
                    document,
                    new FileOutputStream(pdfFile)
            );

            document.open();

            for (int i = 0; i < builder.getPageGroups().size(); i++) {

                Bitmap bitmap;

                // A cached layout was already laid out, so it is drawn without re-measuring. This
                // relies on screenWidth/screenHeight still holding the fitted page size set when
                // the layout was built.
                if (builder.layoutCache.containsKey(i)) {

                    // already created layout hai
                    View view = builder.layoutCache.get(i);

                    bitmap = Bitmap.createBitmap(
                            builder.screenWidth,
                            builder.screenHeight,
                            Bitmap.Config.ARGB_8888
                    );
                    // The density only tags the bitmap; its pixel size stays the fitted page size.
                    bitmap.setDensity(300);
                    Canvas canvas = new Canvas(bitmap);
                    view.draw(canvas);

                } else {

                    // layout nahi bana hai
                    FlexboxLayout layout =
                            builder.getOrBuildLayout(i,true);

                    bitmap =
                            builder.renderViewToBitmap(layout);
                }

                // bitmap → PDF image concept
                ByteArrayOutputStream stream =
                        new ByteArrayOutputStream();

                // Quality 100 keeps JPEG loss low; the encoded bytes are what iText embeds.
                bitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        100,
                        stream
                );

                Image image =
                        Image.getInstance(stream.toByteArray());

                image.setAbsolutePosition(0, 0);

                // Stretches the image over the whole page, whatever the bitmap's own aspect ratio.
                image.scaleAbsoluteWidth(
                        document.getPageSize().getWidth()
                );

                image.scaleAbsoluteHeight(
                        document.getPageSize().getHeight()
                );

                stream.close();

                document.add(image);
                // Each image ends its page, so every page group becomes exactly one PDF page.
                document.newPage();

                publishProgress(i + 1);
            }

            document.close();

        } catch (Exception e) {
            String message = e.getMessage();
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Runs on the main thread with the result of doInBackground.
        builder.host.onExportFinished(result);
    }
}
