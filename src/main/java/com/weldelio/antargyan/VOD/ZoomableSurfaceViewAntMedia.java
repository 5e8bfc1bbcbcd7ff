/*
 * A SurfaceView wired for zoom and pan: every constructor installs a touch listener, a
 * ScaleGestureDetector and a global-layout listener, each holding this view. onLayout keeps the
 * size and the parent-relative edges from the first non-empty layout. keepInBounds snaps a view so
 * that it still covers that box. The scale limits, handler, runnables and active flag are
 * package-private, reachable by the listener objects.
 */
package com.weldelio.antargyan.VOD;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;

public class ZoomableSurfaceViewAntMedia extends SurfaceView {
    float initialWidth;
    float initialHeight = 0;

    float minScale = 1;
    float scale = 1;
    /**
     * Scale bounds; scale starts at the minimum of 1.
     */
    float maxScale = 5;

    int right, left, top, bottom;

    ScaleGestureDetector scaleDetector;
    /**
     * Built during construction, so it runs its tasks on that thread's looper.
     */
    Handler handler = new Handler();
    Runnable centerTask = new HideVideoViewTask(this);
    Runnable sizeTask = new ShowControlsRunnable2(this);
    boolean active;

    /**
     * Snaps without animation (duration 0). Example: with bottom 1080, a view 1500 tall at y -600
     * has its bottom at 900, so y becomes 1080 - 1500 = -420.
     */
    final void keepInBounds(View view) {
        if (view.getX() > left)
            view.animate().x(left).y(view.getY()).setDuration(0).start();
        if (view.getWidth() + view.getX() < right)
            view.animate().x(right - view.getWidth()).y(view.getY())
                    .setDuration(0).start();

        if (view.getY() > top)
            view.animate().x(view.getX()).y(top).setDuration(0).start();
        if (view.getHeight() + view.getY() < bottom)
            view.animate().x(view.getX()).y(bottom - view.getHeight())
                    .setDuration(0).start();
    }

    /**
     * Despite its name this only repositions the view through keepInBounds; it does no scaling.
     */
    void applyZoom(View view) {
        keepInBounds(view);
    }


    private Context context;

    public ZoomableSurfaceViewAntMedia(Context context) {
        super(context);
        this.context = context;
        initListeners();
    }

    public ZoomableSurfaceViewAntMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initListeners();
    }

    public ZoomableSurfaceViewAntMedia(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initListeners();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Skipped once a size has been stored, so the box reflects the first real layout only.
        if (initialWidth != 0 || initialHeight != 0)
            return;

        initialWidth = getWidth();
        initialHeight = getHeight();
        left = l;
        right = r;
        top = t;
        bottom = b;
    }

    private void initListeners() {
        this.setOnTouchListener(new AntMediaTouchListener2(this));

        scaleDetector = new ScaleGestureDetector(context,
                new ZoomGestureListener(this));

        getViewTreeObserver().addOnGlobalLayoutListener(
                new AntMediaLayoutListener(this));
    }

    @Override
    public void setSecure(boolean secure) {
        // Forwards to SurfaceView; when true, the surface is left out of screenshots and
        // non-secure displays.
        super.setSecure(secure);
    }
}
