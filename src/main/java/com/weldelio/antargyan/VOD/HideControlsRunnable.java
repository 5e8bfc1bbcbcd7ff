package com.weldelio.antargyan.VOD;

/**
 *  @brief Runnable that reschedules the zoomable view's delayed task.
 *  @details Removes any pending hide task and posts the center task
 *           with a 10-second delay.
 */
class HideControlsRunnable implements Runnable {
    final ZoomableSurfaceViewAWS owner;
    
    /**
     * Removes pending hide callbacks and posts the center task
     * with a 10-second delay.
     */
    @Override
    public void run() {
        try {
            owner.handler.removeCallbacks(owner.hideControlsRunnable);
            owner.handler.postDelayed(owner.centerTask, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Constructor for HideControlsRunnable
     * @param owner Reference to the ZoomableSurfaceViewAWS
     */
    HideControlsRunnable(ZoomableSurfaceViewAWS owner) {
        this.owner = owner;
    }
}
