package com.weldelio.antargyan.Activities;

import android.view.MotionEvent;
import android.view.View;

// Drag of the audio/video player surface, as DragTouchListener does for ZoomableSurfaceView.
class ZoomableSurfaceViewAudioDragListener implements View.OnTouchListener {
    float startX, startY;
    final ZoomableSurfaceViewAudio zoomView;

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
                startX = zoomView.getX() - event.getRawX();
                startY = zoomView.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (zoomView.scaling) {
                    zoomView.animate()
                            .x(event.getRawX() + startX)
                            .y(event.getRawY() + startY)
                            .setDuration(0)
                            .start();
                    zoomView.clampView(zoomView);
                }
                break;
        }
        return true;
    }

    ZoomableSurfaceViewAudioDragListener(ZoomableSurfaceViewAudio view) {
        this.zoomView = view;
    }
}
