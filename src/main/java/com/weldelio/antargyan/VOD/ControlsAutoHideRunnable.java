/*
 * Runnable that drops any queued sizeTask callback from the view's handler and queues centerTask
 * for 10000 ms later, so each run restarts that delay from zero.
 */
package com.weldelio.antargyan.VOD;

// Cancels the pending task and reschedules the delayed one
class ControlsAutoHideRunnable implements Runnable {
    final ZoomableSurfaceViewAWSDemo view;

    ControlsAutoHideRunnable(ZoomableSurfaceViewAWSDemo view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            view.handler.removeCallbacks(view.sizeTask);
            view.handler.postDelayed(view.centerTask, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
