/*
 * Lets the user drag a ZoomableSurfaceView with one finger while pinch gestures go to its scale
 * detector. Each event first posts the view's scaleRunnable and feeds the detector, and then moves
 * the view by the finger offset captured at touch-down.
 */
package com.weldelio.antargyan.Activities;

import android.view.MotionEvent;
import android.view.View;

class DragTouchListener implements View.OnTouchListener {
    float startX, startY;
    final ZoomableSurfaceView zoomView;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        zoomView.handler.post(zoomView.scaleRunnable);
        zoomView.scaleDetector.onTouchEvent(event);

        // Dragging is blocked while more than one pointer is down and allowed again on release
        if (event.getPointerCount() > 1) {
            zoomView.scaling = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            zoomView.scaling = true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stores the offset from finger to view origin so the view does not jump under the
                // finger. For example, a view at x 100 touched at raw x 250 gives startX -150, and
                // a move to raw x 300 places the view at 150.
                startX = zoomView.getX() - event.getRawX();
                startY = zoomView.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (zoomView.scaling) {
                    // A zero duration makes the move immediate, and clampToBounds runs after each
                    // step.
                    zoomView.animate()
                            .x(event.getRawX() + startX)
                            .y(event.getRawY() + startY)
                            .setDuration(0)
                            .start();
                    zoomView.clampToBounds(zoomView);
                }
                break;
        }
        // Returning true consumes every event, so the later MOVE and UP events keep arriving here.
        return true;
    }

    DragTouchListener(ZoomableSurfaceView view) {
        this.zoomView = view;
    }
}
