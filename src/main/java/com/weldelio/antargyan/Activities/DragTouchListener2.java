/*
 * Touch handler that lets a ZoomableSurfaceViewAccerlated be dragged with one finger while its
 * scale detector receives every event. Multi-touch clears the view's scaling flag and ACTION_UP
 * sets it again, and moves reposition the view only while that flag is true.
 */
package com.weldelio.antargyan.Activities;

import android.view.MotionEvent;
import android.view.View;

class DragTouchListener2 implements View.OnTouchListener {


    /**
     * Offset from the finger's raw screen point to the view's position, captured on ACTION_DOWN so
     * the view keeps its grab point while it moves.
     */
    float offsetX;
    float offsetY;

    // Store reference to parent view
    final ZoomableSurfaceViewAccerlated view;

    DragTouchListener2(ZoomableSurfaceViewAccerlated view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Each event posts scaleRunnable and is fed to the scale detector before the scaling flag
        // is checked.
        view.handler.post(view.scaleRunnable);
        view.scaleDetector.onTouchEvent(event);

        // Two or more pointers clear the flag, which blocks dragging in ACTION_MOVE until a later
        // ACTION_UP.
        if (event.getPointerCount() > 1) {
            view.scaling = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            view.scaling = true;
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                // Example: the view at x=100 and the finger at raw x=250 give offsetX=-150, so
                // moving the finger to 300 places the view at 150.
                offsetX = view.getX() - event.getRawX();
                offsetY = view.getY() - event.getRawY();

                break;

            case MotionEvent.ACTION_MOVE:
                if (view.scaling) {
                    view.animate()
                            .x(event.getRawX() + offsetX)
                            .y(event.getRawY() + offsetY)
                            .setDuration(0)
                            .start();
                    // The zero-duration animation moves the view at once, and clampPosition then
                    // runs on every move.
                    view.clampPosition(view);
                }
                break;
        }
        return true;
    }
}
