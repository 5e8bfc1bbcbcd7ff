/*
 * Turns the picked images in ImageToPDF.images into fixed-size collage pages, one FlexboxLayout
 * per group of images, for on-screen preview and PDF export. The constructor and buildScrollView
 * split the images into pageGroups of groupSize items. The preview calls getPageView, while export
 * goes through PdfExportTask, which calls getOrBuildLayout and renderViewToBitmap. Both paths
 * share layoutCache and the screenWidth/screenHeight fields, which getOrBuildLayout overwrites
 * with the fitted A4 page size. Layout setters such as setColumnCount or setGroupSize take effect
 * for new layouts only after buildScrollView regroups and empties the cache.
 */
package com.weldelio.antargyan.TheoryPapers.PDFCreater;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.SizeF;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.ImagesToPDF.ImageToPDF;
import com.weldelio.antargyan.TheoryPapers.ImagesToPDF.PdfCreater;
import com.weldelio.antargyan.TheoryPapers.TouchUtils.LockableScrollView;
import com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2;
import com.weldelio.antargyan.TheoryPapers.filebrowser.PdfPagesAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

public class CollageBuilder {

    /**
     * Page size in pixels: set from the display and then replaced by the fitted A4 size in
     * getOrBuildLayout; renderViewToBitmap, CollageTarget and PdfExportTask all read it.
     */
    int screenWidth;
    int screenHeight;
    PdfCreater host;
    /**
     * Items per page; read only when pageGroups is rebuilt, in the constructor and in
     * buildScrollView, and must be positive.
     */
    int groupSize = 1;
    int columnCount = 1;
    int rowCount = 1;
    int flexDirection = FlexDirection.ROW;
    int flexWrap = FlexWrap.WRAP;
    private LinearLayout container;
    ArrayList<ArrayList<MediaItem2>> pageGroups;
    LockableScrollView scrollView;

    /**
     * Built page layouts keyed by page index; getOrBuildLayout fills it, buildScrollView empties
     * it, and PdfExportTask reads it to skip rebuilding.
     */
    HashMap<Integer, FlexboxLayout> layoutCache;

    /**
     * Fits the document's aspect ratio inside the screen, filling whichever side is the limit and
     * capping that side at 3072 px.
     */
    private SizeF fitSize(SizeF screenSize, SizeF docSize) {

        float docRatio = docSize.getWidth() / docSize.getHeight();
        float screenRatio = screenSize.getWidth() / screenSize.getHeight();

        float width, height;

        // Example: screen 1080x2340 and doc 595x842 give docRatio 0.707 and screenRatio 0.462, so
        // the width limits: width 1080 and height round(1080*842/595) = 1528.
        if (docRatio > screenRatio) {
            width = screenSize.getWidth();
            height = Math.round(width / docRatio);

            if (width > 3072) {
                width = 3072;
                height = Math.round(width / docRatio);
            }
        } else {
            height = screenSize.getHeight();
            width = height * docRatio;

            if (height > 3072) {
                height = 3072;
                width = height * docRatio;
            }
        }
        return new SizeF(width, height);
    }
    /**
     * Uses EXACTLY specs so the view is measured and laid out at the page size before drawing;
     * otherwise a view that was never attached would have zero size and draw nothing.
     */
    public Bitmap renderViewToBitmap(View view) {

        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                screenWidth,
                View.MeasureSpec.EXACTLY
        );

        int heightSpec = View.MeasureSpec.makeMeasureSpec(
                screenHeight,
                View.MeasureSpec.EXACTLY
        );

        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, screenWidth, screenHeight);

        Bitmap bitmap = Bitmap.createBitmap(
                screenWidth,
                screenHeight,
                Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }
    /**
     * Regroups the images with the current groupSize and replaces any existing child of the host's
     * list parent with a new scroll view.
     */
    public void buildScrollView() {

        pageGroups = new ArrayList<>();
        pageGroups = buildPageGroups(ImageToPDF.images,groupSize);

        scrollView = new LockableScrollView(host);

        PdfPagesAdapter adapter = new PdfPagesAdapter(host);
        scrollView.setAdapter(adapter);

        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
        scrollView.setLayoutParams(lp);

        if(host.getListParentView().getChildCount() > 0 )
            host.getListParentView().removeAllViews();

            host.getListParentView().addView(scrollView);

        // Cached layouts were built with the old grouping and column/row counts, so they are
        // dropped and rebuilt on demand.
        if(layoutCache.size() > 0)
            layoutCache.clear();

    }

    public void apply() {
        buildScrollView();
    }

    public void build() {
        buildScrollView();
    }
    /**
     * Groups the images at once with the default groupSize of 1, so page counts are valid before
     * buildScrollView runs.
     */
    public CollageBuilder(
            PdfCreater host) {
        this.host           = host;
        this.pageGroups     = new ArrayList<>();
        pageGroups = buildPageGroups(ImageToPDF.images,groupSize);
        this.layoutCache = new HashMap<>();
    }
    /**
     * Returns the cached layout for a page, or builds a white, centred, wrapping FlexboxLayout
     * sized to the fitted A4 page and fills it with that page's images. With needBitmap false the
     * images arrive asynchronously; with true, each one is loaded before the method returns.
     */
    FlexboxLayout getOrBuildLayout(int page, boolean needBitmap) {
        if (layoutCache.containsKey(page))
            return layoutCache.get(page);
        ArrayList<MediaItem2> pageUris =
                pageGroups.get(page);
        FlexboxLayout layout =
                new FlexboxLayout(host);


        layout.setFlexWrap(FlexWrap.WRAP);
        layout.setFlexDirection(flexDirection);

        layout.setJustifyContent(JustifyContent.CENTER);
        layout.setAlignItems(AlignItems.CENTER);

        layout.setBackgroundColor(host.getResources().getColor(R.color.white));

        SizeF screenSize = new SizeF(
                host.getResources().getDisplayMetrics().widthPixels,
                host.getResources().getDisplayMetrics().heightPixels
        );
        screenWidth        = host.getResources().getDisplayMetrics().widthPixels;
        screenHeight        = host.getResources().getDisplayMetrics().heightPixels;

        //A4 PDF
        SizeF docSize = new SizeF(595, 842);
        // A4 in points (595x842) is scaled up to the largest size that fits the display.
        SizeF scaledSize = fitSize(screenSize, docSize);


        // Overwritten after fitting so that CollageTarget sizes images against the page, not the
        // raw display.
        screenWidth = (int) scaledSize.getWidth();
        screenHeight = (int) scaledSize.getHeight();

        FlexboxLayout.LayoutParams layoutParams =
                new FlexboxLayout.LayoutParams(
                        (int) scaledSize.getWidth(),
                        (int) scaledSize.getHeight()
                );

        layout.setLayoutParams(layoutParams);

        // add images
        for (MediaItem2 uri : pageUris) {
            if(!needBitmap){
                // Asynchronous path: each image is appended to the layout by CollageTarget when
                // its own load completes.
                Glide.with(host)
                        .asBitmap()
                        .load(uri.getUri())
                        .override(1000, 1000)
                        .into(new CollageTarget(this, layout));
            } else {
                // Blocking path: submit().get() waits on the calling thread for the bitmap. A
                // failed load is printed and that image is skipped.
                FutureTarget<Bitmap> futureTarget =
                        Glide.with(host)
                                .asBitmap()
                                .load(uri.getUri())
                                .submit();
                try {
                    Bitmap bitmap = futureTarget.get();
                    CollageTarget target  = new CollageTarget(this,layout);
                    target.onResourceReady(bitmap,null);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Cached at once, even while asynchronous loads are pending; images that arrive later
        // still go into this same layout.
        layoutCache.put(page,layout);

        return layout;
    }


    public void setColumnCount(int count) {
        this.columnCount = count;
    }

    public void setColumns(int count) {
        setColumnCount(count);
    }
    /**
     * Splits the list into consecutive chunks; for example, 5 items with groupSize 2 give [0,1],
     * [2,3], [4]. An empty list gives no groups.
     */
    static ArrayList<ArrayList<MediaItem2>> buildPageGroups(ArrayList<MediaItem2> uris,int groupSize) {

        ArrayList<ArrayList<MediaItem2>> groups =
                new ArrayList<>();

        int size = uris.size();

        for (int i = 0; i < size; i += groupSize) {

            int end = Math.min(size, i + groupSize);

            ArrayList<MediaItem2> group =
                    new ArrayList<>(uris.subList(i, end));

            groups.add(group);
        }

        return groups;
    }

    /**
     * Hands the export to PdfExportTask, which reports progress and its result back to host.
     */
    public void exportPdf(String pdfName) {
        PdfExportTask task = new PdfExportTask(
                this,
                pdfName
        );
        task.execute(pdfName);
    }

    public void setFileName(String pdfName) {
        exportPdf(pdfName);
    }
    /**
     * Builds preview pages without blocking, so they may still be filling when first shown.
     */
    public View getPageView(int i){
        return getOrBuildLayout(i,false);
    }

    public View getView(int i) {
        return getPageView(i);
    }

    public int getPageCount() {
        return pageGroups.size();
    }

    public int getCount() {
        return getPageCount();
    }

    public void setRowCount(int count) {
        this.rowCount = count;
    }

    public void setRows(int count) {
        setRowCount(count);
    }

    public void setGroupSize(int groupSize) {
        this.groupSize = groupSize;
    }

    public void setCount(int groupSize) {
        setGroupSize(groupSize);
    }

    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
    }

    public void setSpacing(int flexDirection) {
        setFlexDirection(flexDirection);
    }



    public ArrayList<ArrayList<MediaItem2>> getPageGroups() {
        return pageGroups;
    }

    public ArrayList<ArrayList<MediaItem2>> getItems() {
        return getPageGroups();
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
    }

    public void setMode(int flexWrap) {
        setFlexWrap(flexWrap);
    }

    /**
     * Shrinks the shorter side so the box keeps the image's aspect ratio: w=2000, h=1000, maxW=390
     * gives maxH = 1000/(2000/390) = 195. Square images keep maxW and maxH as given.
     */
    final SizeF scaledSize(int w, int h, int maxW, int maxH) {
        if (w > h) {
            maxH = (int) (h / ((float) w / maxW));
        }
        else if (h > w) {
            maxW = (int) (w / ((float) h / maxH));
        }
        return new SizeF(maxW, maxH);
    }

    /**
     * Walks from the last character backwards, XOR-ing characters alternately with '>' and 'F', so
     * the last character always uses '>'. Output length equals input length.
     */
    public static String xorDecode(String input) {

        String key = input;
        int keyLen = key.length();
        char[] result = new char[keyLen];

        // walks backwards, alternating two XOR keys
        for (int i = keyLen - 1; i >= 0; i--) {
            result[i] = (char) (key.charAt(i) ^ '>');
            if (--i < 0) break;
            result[i] = (char) (key.charAt(i) ^ 'F');
        }

        return new String(result);
    }

    /**
     * This and the following static helpers return their argument unchanged.
     */
    public static String lookupText(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String get(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String getErrorKey(String value) {
        return value;
    }

    public static String decryptString(String value) {
        return value;
    }

    public static String decodeValue(String value) {
        return value;
    }
}
