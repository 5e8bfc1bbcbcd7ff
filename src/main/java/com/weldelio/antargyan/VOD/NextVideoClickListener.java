package com.weldelio.antargyan.VOD;

import android.view.View;
import android.widget.Toast;

import java.io.File;

class NextVideoClickListener implements View.OnClickListener {
  final LiveVideoPlayerActivity player;

  NextVideoClickListener(LiveVideoPlayerActivity player) {
    this.player = player;
  }

  public void onClick(View v) {
    try {
      int sessionCount = player.sessionList.size();
      if (sessionCount == 0) {
        Toast.makeText(
            player.getApplicationContext(),
            com.weldelio.antargyan.crypto.PaddedCipher.decode(""),
            Toast.LENGTH_LONG)
            .show();
        return;
      }

      if (player.currentIndex + 1 == sessionCount) {
        Toast.makeText(
            player.getApplicationContext(),
            com.weldelio.antargyan.ZoomRio.ZoomRioKeys.prefs.PrefKeys.decode(""),
            Toast.LENGTH_LONG)
            .show();
        return;
      }

      player.getIntent().removeExtra(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.prefs.PrefKeys.decode(""));
      player.releasePlayer();
      player.resetSeekState();

      if (player.progressTimer != null) {
        player.progressTimer.cancel();
        player.progressTimer = null;
      }
      if (player.statusTimer != null) {
        player.statusTimer.cancel();
        player.statusTimer = null;
      }
      if (player.playbackTimer != null) {
        player.playbackTimer.cancel();
        player.playbackTimer = null;
      }
      if (player.validationTimer != null) {
        player.validationTimer.cancel();
        player.validationTimer = null;
      }
      if (player.refreshTimer != null) {
        player.refreshTimer.cancel();
        player.refreshTimer = null;
      }

      player.saveWatchProgress();
      player.saveSessionStats();

      if (player.delayHandler != null) {
        player.delayHandler.removeCallbacksAndMessages(null);
      }
      if (player.downloadPath != null) {
        File downloaded = new File(player.downloadPath);
        if (downloaded.exists()) {
          downloaded.delete();
        }
      }

      player.currentIndex++;

      player.prefsEditor.putString(
          com.weldelio.antargyan.crypto.PaddedCipher.decode(""),
          player.sessionList.get(player.currentIndex).getName());
      player.prefsEditor.putLong(
          com.weldelio.antargyan.ZoomRio.ZoomRioKeys.prefs.PrefKeys.decode(""),
          player.sessionList.get(player.currentIndex).getId());
      player.prefsEditor.putLong(
          com.weldelio.antargyan.crypto.PaddedCipher.decode(""),
          player.sessionList.get(player.currentIndex).getCourseId());
      player.prefsEditor.putLong(
          com.weldelio.antargyan.ZoomRio.ZoomRioKeys.prefs.PrefKeys.decode(""),
          player.sessionList.get(player.currentIndex).getCategoryId());
      player.prefsEditor.apply();

      String progressValue = player.sessionList.get(player.currentIndex).getProgress();
      if (progressValue != null && !progressValue.isEmpty()) {
        long progressInMillis = Long.parseLong(progressValue);
        player.prefsEditor.putLong(
            com.weldelio.antargyan.crypto.PaddedCipher.decode(""),
            progressInMillis);
        player.prefsEditor.apply();
      }

      player.downloadUrl = player.sessionList.get(player.currentIndex).getDownloadUrl();
      player.remoteKey = player.sessionList.get(player.currentIndex).getRemoteKey();
      player.secretKey = player.sessionList.get(player.currentIndex).getSecretKey();
      player.fetchPlaybackUrl();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
