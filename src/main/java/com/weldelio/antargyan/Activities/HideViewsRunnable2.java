package com.weldelio.antargyan.Activities;

class HideViewsRunnable2 implements Runnable {
    final NewRioActivity activity;

    @Override
    public void run() {
        NewRioActivity.controlsLayout.setVisibility(8);
        NewRioActivity.bottomBar.setVisibility(8);
    }

    HideViewsRunnable2(NewRioActivity newRioActivity) {
        this.activity = newRioActivity;
    }
}
