/*
 * Runnable that hides NewRioActivity's static controls, empty-state and bottom-bar layouts. Any
 * exception, such as one of those fields not yet being set, is printed and ignored.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class HideViewsRunnable3 implements Runnable {

    final ZoomableSurfaceView owner;



    @Override
    public void run() {
        try {
            NewRioActivity.controlsLayout.setVisibility(View.GONE);
            NewRioActivity.emptyStateLayout.setVisibility(View.GONE);
            NewRioActivity.bottomBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    HideViewsRunnable3(ZoomableSurfaceView zoomableSurfaceView) {
        owner = zoomableSurfaceView;
    }
}
