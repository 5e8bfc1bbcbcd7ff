package com.weldelio.antargyan.VOD;

import android.view.MotionEvent;
import android.view.View;

// Touch on the zoomable player view: shows the controls, feeds pinch-zoom and drags the zoomed view with one finger
class AntMediaTouchListener2 implements View.OnTouchListener {
    final ZoomableSurfaceViewAntMedia surface;
    float dX;
    float dY;

    AntMediaTouchListener2(ZoomableSurfaceViewAntMedia surface) {
        this.surface = surface;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        surface.handler.post(surface.sizeTask);
        surface.scaleDetector.onTouchEvent(event);
        // Allow only one pointer to drag
        if (event.getPointerCount() > 1) {
            surface.active = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            surface.active = true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dX = surface.getX() - event.getRawX();
                dY = surface.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (surface.active) {
                    surface.animate()
                            .x(event.getRawX() + dX)
                            .y(event.getRawY() + dY)
                            .setDuration(0L)
                            .start();
                    surface.keepInBounds(surface);
                }
                break;
            default:
                return true;
        }
        return true;
    }
}
