package com.weldelio.antargyan.OfflinePlayer;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;

/**
 * Video surface of the offline video player (NewRioActivity_Local) that can be pinched to zoom and
 * dragged; touching it shows the player controls, which hide again after a while. Same design as
 * Activities.ZoomableSurfaceView, with the helpers of this package.
 */
public class ZoomableSurfaceView_Local extends SurfaceView {

    ScaleGestureDetector gestureDetector;
    Handler handler = new Handler();
    boolean dragEnabled = true;

    float width;
    float height = 0;
    int minLeft;
    int maxRight;
    int minTop;
    int maxBottom;

    float scale = 1;
    float minScale = 1;
    float maxScale = 5;

    final SurfaceView surfaceView = this;
    Runnable updateTask = new ShowControlsRunnable(this);
    Runnable hideControlsRunnable = new HideViewsRunnable(this);
    Runnable hideRunnable = hideControlsRunnable;
    private final Context context;

    public ZoomableSurfaceView_Local(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ZoomableSurfaceView_Local(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ZoomableSurfaceView_Local(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    // Keeps the dragged view inside the area the surface had when it was laid out.
    final void onDragMoved(View view) {
        if (view.getX() > minLeft)
            view.animate().x(minLeft).y(view.getY()).setDuration(0).start();

        if (view.getWidth() + view.getX() < maxRight)
            view.animate().x(maxRight - view.getWidth()).y(view.getY()).setDuration(0).start();

        if (view.getY() > minTop)
            view.animate().x(view.getX()).y(minTop).setDuration(0).start();

        if (view.getHeight() + view.getY() < maxBottom)
            view.animate().x(view.getX()).y(maxBottom - view.getHeight()).setDuration(0).start();
    }

    final void onViewChanged(View view) {
        onDragMoved(view);
    }

    @Override
    public void setSecure(boolean isSecure) {
        super.setSecure(isSecure);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (width == 0 && height == 0) {
            width = getWidth();
            height = getHeight();
            minLeft = left;
            maxRight = right;
            minTop = top;
            maxBottom = bottom;
        }
    }

    private void initView() {
        setOnTouchListener(new DragTouchListener(this));
        gestureDetector = new ScaleGestureDetector(context, new PinchZoomListener(this));
    }
}
