package com.weldelio.antargyan.VOD;

import android.view.MotionEvent;
import android.view.View;

/**
 *  @brief Touch listener that enables drag-to-pan on the zoomable player view.
 *  @details Passes events to the scale detector and handles single-touch
 *           drag gestures. Dragging is disabled while multiple fingers are
 *           on screen and restored on release. After each MOVE action,
 *           the view's bounds check is applied.
 */
class DragTouchListener implements View.OnTouchListener {
    final ZoomableSurfaceViewHLS view;

    float startX;
    float startY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        view.scaleDetector.onTouchEvent(event);

        // Disable dragging while multiple fingers are on screen
        if (event.getPointerCount() > 1) {
            view.active = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            view.active = true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = view.getX() - event.getRawX();
                startY = view.getY() - event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                if (!view.active) break;

                view.animate()
                        .x(event.getRawX() + startX)
                        .y(event.getRawY() + startY)
                        .setDuration(0)
                        .start();

                view.keepInBounds(view);
                break;
        }
        return true;
    }

    /**
     * Constructor for DragTouchListener
     * @param view Reference to the ZoomableSurfaceViewHLS
     */
    DragTouchListener(ZoomableSurfaceViewHLS view) {
        this.view = view;
    }
}
