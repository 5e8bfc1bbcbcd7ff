/*
 * Touch handler that drags the audio surface view with one finger and hands every event to the
 * view's scale detector for pinch zoom.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.MotionEvent;
import android.view.View;

class DragTouchListener2 implements View.OnTouchListener {
    /**
     * Offset between the view's position and the finger's raw screen position, captured on
     * ACTION_DOWN so the view keeps its grip point while moving.
     */
    float offsetX;
    float offsetY;
    final ZoomableSurfaceViewAudio_Local audioView;

    public boolean onTouch(View view, MotionEvent event) {
        this.audioView.handler.post(this.audioView.settleRunnable);
        this.audioView.scaleDetector.onTouchEvent(event);
        // A second pointer disables dragging until a single-pointer ACTION_UP re-enables it, so
        // pinching does not also move the view.
        if (event.getPointerCount() > 1) {
            this.audioView.dragEnabled = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.audioView.dragEnabled = true;
        }

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.offsetX = this.audioView.getX() - event.getRawX();
                this.offsetY = this.audioView.getY() - event.getRawY();
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.audioView.dragEnabled) {
                    // Zero-duration animation places the view at once; e.g. view x 100, finger
                    // down at 150 gives offset -50, finger at 200 moves the view to 150.
                    this.audioView.animate().x(event.getRawX() + this.offsetX).y(event.getRawY() + this.offsetY).setDuration(0L).start();
                    this.audioView.onViewChanged(this.audioView);
                }
        }

        return true;
    }

    DragTouchListener2(ZoomableSurfaceViewAudio_Local audioView) {
        this.audioView = audioView;
    }
}
