/*
 * Moves a zoomable view so it follows one finger, and passes every touch to the view's gesture
 * detector. A second finger turns dragging off until the finger lifts.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the offset between the view's position and the finger from ACTION_DOWN and reuses it on
 * each ACTION_MOVE, so the grabbed point stays under the finger.
 */
class DragTouchListener implements View.OnTouchListener {
    final ZoomableSurfaceView_Local zoomView;
    /**
     * Raw-screen offsets set on ACTION_DOWN and read on every later ACTION_MOVE of the same
     * gesture.
     */
    float offsetY;
    float offsetX;

    DragTouchListener(ZoomableSurfaceView_Local viewVar) {
        this.zoomView = viewVar;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Posts the view's update task on every touch event, before the gesture detector sees the
        // event.
        this.zoomView.surfaceView.post(this.zoomView.updateTask);
        this.zoomView.gestureDetector.onTouchEvent(motionEvent);
        // Holds the pointer count, not an action.
        int aAction = motionEvent.getPointerCount();

        // Dragging is disabled while more than one finger is down (pinch zoom)
        if (aAction > 1) {
            this.zoomView.dragEnabled = false;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Dragging is turned back on only when the last finger lifts, so a pinch never ends in
            // a jump.
            this.zoomView.dragEnabled = true;
        }
        // getAction() keeps the pointer index bits, so multi-finger events such as
        // ACTION_POINTER_DOWN go to the default branch.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // For example, with the view at x=100 and the finger at rawX=150, offsetX is -50;
                // moving the finger to 200 then puts the view at x=150.
                offsetX = this.zoomView.getX() - motionEvent.getRawX();
                offsetY = this.zoomView.getY() - motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.zoomView.dragEnabled) {
                    this.zoomView.animate()
                            .x(motionEvent.getRawX() + offsetX)
                            .y(motionEvent.getRawY() + offsetY)
                            .setDuration(0)
                            .start();
                    this.zoomView.onDragMoved(this.zoomView);
                }
                break;
            default:
                // Returning true for every event keeps the MOVE and UP events coming to this
                // listener.
                return true;
        }
        return true;
    }
}
