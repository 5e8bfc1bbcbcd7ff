package com.weldelio.antargyan.OfflinePlayer;

class HideViewsRunnable implements Runnable {
    final ZoomableSurfaceView_Local zoomView;

    HideViewsRunnable(ZoomableSurfaceView_Local viewVar) {
        this.zoomView = viewVar;
    }

    @Override
    public void run() {
        try {
            NewRioActivity_Local.controlsBar.setVisibility(8);
            NewRioActivity_Local.infoPanel.setVisibility(8);
            NewRioActivity_Local.seekPanel.setVisibility(8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
