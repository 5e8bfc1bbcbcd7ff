/*
 * A SurfaceView used with audio controls that can be dragged and pinch-zoomed while staying within
 * the rectangle first assigned to it by its parent. Every constructor saves the context before
 * initView, which installs an audio drag listener, an audio pinch listener and a layout listener,
 * each given this view. The scaleRunnable and clampRunnable fields hold ShowControlsRunnable and
 * HideAudioControlsRunnable instances.
 */
package com.weldelio.antargyan.Activities;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;

public class ZoomableSurfaceViewAudio extends SurfaceView {

    ScaleGestureDetector scaleDetector;
    int minLeft;
    int maxRight;
    int minTop;
    int maxBottom;
    /**
     * Bound to the Looper of whichever thread constructs the view, usually the UI thread.
     */
    Handler handler = new Handler();
    float viewHeight = 0;
    float viewWidth;
    /**
     * Zoom factor starts at 1, with a stored range of 1 to 5.
     */
    float scale = 1;
    float minScale = 1;
    float maxScale = 5;
    boolean scaling;

    Runnable scaleRunnable = new ShowControlsRunnable(this);

    Runnable clampRunnable = new HideAudioControlsRunnable(this);
    private Context context;

    public ZoomableSurfaceViewAudio(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ZoomableSurfaceViewAudio(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ZoomableSurfaceViewAudio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Each of the four checks moves the view at once along one axis. For example, with minLeft 0,
     * a view whose x is 30 jumps to 0. With maxRight 1080, a 1500-wide view at x -600 (right edge
     * 900) jumps to x -420.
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

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Captured once: the bounds freeze at the first layout, while both stored sizes are zero,
        // and stay fixed afterward.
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
     * Relies on context already being assigned, because the ScaleGestureDetector needs it.
     */
    private void initView() {
        setOnTouchListener(new ZoomableSurfaceViewAudioDragListener(this));
        scaleDetector = new ScaleGestureDetector(context, new AudioPinchZoomListener(this));
        getViewTreeObserver().addOnGlobalLayoutListener(new ZoomableSurfaceViewAudioLayoutListener(this));
    }
    @Override
    public void setSecure(boolean isSecure) {
        super.setSecure(isSecure);
    }
}
