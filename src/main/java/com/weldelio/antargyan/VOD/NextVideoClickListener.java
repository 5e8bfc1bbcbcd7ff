/*
 * Click handler that advances the player to the next chapter video. It tears down the current
 * playback, its timers and its downloaded file, and saves progress. It then moves currentIndex
 * forward, stores the new video's details in preferences, and asks the player to fetch the new
 * playback URL. Any exception is printed and the click is dropped.
 */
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
      int sessionCount = player.chapterVideos.size();
      if (sessionCount == 0) {
        Toast.makeText(
            player.getApplicationContext(),
            com.weldelio.antargyan.crypto.PaddedCipher.decode(""),
            Toast.LENGTH_LONG)
            .show();
        return;
      }

      // Stops at the last video: with 5 videos and currentIndex 4, 4 + 1 equals 5, so a toast is
      // shown instead of advancing.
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

      // Each timer is cancelled and nulled so none of its tasks keeps running against the next
      // video.
      if (player.watchTimer != null) {
        player.watchTimer.cancel();
        player.watchTimer = null;
      }
      if (player.secondTimer != null) {
        player.secondTimer.cancel();
        player.secondTimer = null;
      }
      if (player.viewCounterTimer != null) {
        player.viewCounterTimer.cancel();
        player.viewCounterTimer = null;
      }
      if (player.heartbeatTimer != null) {
        player.heartbeatTimer.cancel();
        player.heartbeatTimer = null;
      }
      if (player.statusPollTimer != null) {
        player.statusPollTimer.cancel();
        player.statusPollTimer = null;
      }

      // These are called before currentIndex advances, while the index still refers to the video
      // being left.
      player.saveWatchProgress();
      player.saveSessionStats();

      if (player.delayHandler != null) {
        player.delayHandler.removeCallbacksAndMessages(null);
      }
      // The file at downloadPath is removed before the next video starts.
      if (player.downloadPath != null) {
        File downloaded = new File(player.downloadPath);
        if (downloaded.exists()) {
          downloaded.delete();
        }
      }

      // Stays within the list because the last-index check above returns early otherwise.
      player.currentIndex++;

      player.prefsEditor.putString(
          com.weldelio.antargyan.crypto.PaddedCipher.decode(""),
          player.chapterVideos.get(player.currentIndex).getName());
      player.prefsEditor.putLong(
          com.weldelio.antargyan.ZoomRio.ZoomRioKeys.prefs.PrefKeys.decode(""),
          player.chapterVideos.get(player.currentIndex).getId());
      player.prefsEditor.putLong(
          com.weldelio.antargyan.crypto.PaddedCipher.decode(""),
          player.chapterVideos.get(player.currentIndex).getCourseId());
      player.prefsEditor.putLong(
          com.weldelio.antargyan.ZoomRio.ZoomRioKeys.prefs.PrefKeys.decode(""),
          player.chapterVideos.get(player.currentIndex).getCategoryId());
      player.prefsEditor.apply();

      String progressValue = player.chapterVideos.get(player.currentIndex).getProgress();
      // Progress is written only when present; a non-numeric value makes parseLong throw, and the
      // catch absorbs it before the playback URL is fetched.
      if (progressValue != null && !progressValue.isEmpty()) {
        long progressInMillis = Long.parseLong(progressValue);
        player.prefsEditor.putLong(
            com.weldelio.antargyan.crypto.PaddedCipher.decode(""),
            progressInMillis);
        player.prefsEditor.apply();
      }

      // The new video's download URL and keys are copied onto the player's fields, then
      // fetchPlaybackUrl is called.
      player.downloadUrl = player.chapterVideos.get(player.currentIndex).getDownloadUrl();
      player.vaultObjectKey = player.chapterVideos.get(player.currentIndex).getRemoteKey();
      player.encryptedKey = player.chapterVideos.get(player.currentIndex).getSecretKey();
      player.fetchPlaybackUrl();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
