/*
 * A SurfaceView variant that supports dragging and pinch zoom and keeps a moved view covering the
 * area this view first occupied in its parent. initView, called from every constructor after the
 * context is stored, attaches a second drag listener, an accelerated pinch listener and a layout
 * listener, each holding this instance. Both runnable fields are ZoomSurfaceEmptyRunnable
 * instances.
 */
package com.weldelio.antargyan.Activities;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;

public class ZoomableSurfaceViewAccerlated extends SurfaceView {

    ScaleGestureDetector scaleDetector;
    /**
     * The no-argument Handler uses the Looper of the constructing thread.
     */
    Handler handler = new Handler();
    float viewHeight = 0;
    float viewWidth;
    int minLeft;
    int maxRight;
    int minTop;
    int maxBottom;

    /**
     * Current zoom factor, beginning at 1, alongside lower and upper limits of 1 and 5.
     */
    float scale = 1;
    float minScale = 1;
    float maxScale = 5;
    boolean scaling;

    Runnable scaleRunnable = new ZoomSurfaceEmptyRunnable(this);
    private Runnable clampRunnable = new ZoomSurfaceEmptyRunnable(this);
    Context context;

    public ZoomableSurfaceViewAccerlated(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ZoomableSurfaceViewAccerlated(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ZoomableSurfaceViewAccerlated(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the first layout sets the bounds, while both stored sizes are still zero; later
        // layout passes leave them untouched.
        if (viewWidth == 0 && viewHeight == 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();

            minLeft = left;
            maxRight = right;
            minTop = top;
            maxBottom = bottom;
        }
    }

    /**
     * Vertical example: with minTop 0 and maxBottom 1920, a 3000-pixel-tall view at y 40 snaps to
     * y 0. At y -1500 its bottom sits at 1500, so it snaps to y -1080 and its bottom meets 1920.
     * Horizontal edges work the same way against minLeft and maxRight.
     */
    final void clampView(View view) {
        if (view.getX() > minLeft)
            view.animate().x(minLeft).y(view.getY()).setDuration(0).start();

        if (view.getWidth() + view.getX() < maxRight)
            view.animate().x(maxRight - view.getWidth()).y(view.getY()).setDuration(0).start();

        if (view.getY() > minTop)
            view.animate().x(view.getX()).y(minTop).setDuration(0).start();

        if (view.getHeight() + view.getY() < maxBottom)
            view.animate().x(view.getX()).y(maxBottom - view.getHeight()).setDuration(0).start();
    }

    /**
     * Package-level entry point that just runs clampView.
     */
    void clampPosition(View view) {
        clampView(view);
    }

    /**
     * Must run after the context field is set, since the scale detector is constructed from it.
     */
    private void initView() {
        setOnTouchListener(new DragTouchListener2(this));
        scaleDetector = new ScaleGestureDetector(context, new AcceleratedPinchZoomListener(this));
        getViewTreeObserver().addOnGlobalLayoutListener(new SurfaceLayoutListener(this));
    }

    @Override
    public void setSecure(boolean isSecure) {
        super.setSecure(isSecure);
    }
}
