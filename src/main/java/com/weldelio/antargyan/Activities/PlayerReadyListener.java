/*
 * YouTube player listener for the video screen. Once the player is ready, it installs a default UI
 * controller with the fullscreen and YouTube buttons hidden, then loads the owner's video id from
 * the start.
 */
package com.weldelio.antargyan.Activities;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.DefaultPlayerUiController;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

class PlayerReadyListener extends AbstractYouTubePlayerListener {

    final PlayYoutubeContents owner;


    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        DefaultPlayerUiController defaultPlayerUiController = new DefaultPlayerUiController(owner.youTubePlayerView, youTubePlayer);
        defaultPlayerUiController.showFullscreenButton(false);
        defaultPlayerUiController.showYouTubeButton(false);
        // The controller's root view replaces the player view's built-in UI, so the buttons hidden
        // above do not appear.
        owner.youTubePlayerView.setCustomPlayerUi(defaultPlayerUiController.getRootView());
        // A start time of 0.0 seconds plays from the beginning. loadVideo also begins playback,
        // unlike cueVideo.
        youTubePlayer.loadVideo(owner.videoId, 0.0f);
    }

    PlayerReadyListener(PlayYoutubeContents playYoutubeContents) {
        owner = playYoutubeContents;
    }
}
