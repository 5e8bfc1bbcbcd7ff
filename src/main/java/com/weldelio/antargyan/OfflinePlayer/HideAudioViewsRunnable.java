package com.weldelio.antargyan.OfflinePlayer;

class HideAudioViewsRunnable implements Runnable {
    final NewRioActivity_Audio_Local activity;

    HideAudioViewsRunnable(NewRioActivity_Audio_Local newRioActivity_Audio_Local) {
        this.activity = newRioActivity_Audio_Local;
    }

    @Override
    public void run() {
        try {
            NewRioActivity_Audio_Local.topPanel.setVisibility(8);
            NewRioActivity_Audio_Local.middlePanel.setVisibility(8);
            NewRioActivity_Audio_Local.bottomPanel.setVisibility(8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
