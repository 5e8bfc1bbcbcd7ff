package com.weldelio.antargyan.Activities;

class SecondaryDisplayTask implements Runnable {
    final RefreshHost refreshHost;

    SecondaryDisplayTask(RefreshHost refreshHost) {
        this.refreshHost = refreshHost;
    }
    @Override
    public void run() {
        refreshHost.activity.refresh();
    }
}
