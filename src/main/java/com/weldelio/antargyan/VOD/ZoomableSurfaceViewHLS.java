/*
 * A SurfaceView that each constructor prepares for gestures by attaching a touch listener, a
 * ScaleGestureDetector and a global-layout listener, each given this view. onLayout records the
 * first non-empty size and the parent-relative edges. keepInBounds then uses those edges to snap a
 * view so that it keeps covering the box. Unlike the scale and bounds fields, the handler and both
 * runnables are private to this class.
 */
package com.weldelio.antargyan.VOD;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;

public class ZoomableSurfaceViewHLS extends SurfaceView {

    private Context context;
    float initialWidth;
    float initialHeight = 0;

    float minScale = 1;
    float scale = 1;
    /**
     * Scale limits; scale starts at the minimum.
     */
    float maxScale = 5;

    int left;
    int right;
    int top;
    int bottom;

    ScaleGestureDetector scaleDetector;
    /**
     * Private, so only this class can post to it; bound to the constructing thread's looper.
     */
    private Handler handler = new Handler();
    private Runnable centerTask = new HideViewRunnable(this);
    private Runnable sizeTask = new HlsNoOpRunnable(this);
    boolean active;

    /**
     * Moves the view at once when an edge leaves a gap. Example: with right 1080, a 2000-wide view
     * at x -1200 ends at 800, so x becomes 1080 - 2000 = -920.
     */
    final void keepInBounds(View view) {
        if (view.getX() > this.left)
            view.animate().x(this.left).y(view.getY()).setDuration(0).start();
        if (view.getWidth() + view.getX() < this.right)
            view.animate().x(this.right - view.getWidth()).y(view.getY())
                    .setDuration(0).start();

        if (view.getY() > this.top)
            view.animate().x(view.getX()).y(this.top).setDuration(0).start();
        if (view.getHeight() + view.getY() < this.bottom)
            view.animate().x(view.getX()).y(bottom - view.getHeight())
                    .setDuration(0).start();
    }

    public ZoomableSurfaceViewHLS(Context context) {
        super(context);
        this.context = context;
        initListeners();
    }

    public ZoomableSurfaceViewHLS(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initListeners();
    }

    public ZoomableSurfaceViewHLS(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initListeners();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Once initialWidth or initialHeight is non-zero, later layouts leave the stored box
        // alone; a first layout of 0 by 0 gets retried on the next pass.
        if (initialWidth != 0 || initialHeight != 0)
            return;

        this.initialWidth = getWidth();
        this.initialHeight = getHeight();
        this.left = l;
        this.right = r;
        this.top = t;
        this.bottom = b;
    }

    private void initListeners() {
        this.setOnTouchListener(new DragTouchListener(this));

        // The detector is created after the touch listener is set, and stays null until this line
        // runs.
        this.scaleDetector = new ScaleGestureDetector(this.context,
                new HlsScaleListener(this));

        this.getViewTreeObserver().addOnGlobalLayoutListener(
                new ZoomLayoutListener(this));
    }

    @Override
    public void setSecure(boolean secure) {
        // Only forwards to SurfaceView, which keeps the surface out of screenshots and non-secure
        // displays when true.
        super.setSecure(secure);
    }
}
