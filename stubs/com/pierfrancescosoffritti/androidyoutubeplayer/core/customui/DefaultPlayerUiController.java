// Stand-in for the DefaultPlayerUiController of android-youtube-player, which the served
// core:12.1.0 lacks: a small control bar over the player (play/pause; its one caller hides the
// fullscreen and YouTube buttons, so there are none) written on the served core classes. The
// callers hand getRootView() to YouTubePlayerView.setCustomPlayerUi.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class DefaultPlayerUiController {

    private final YouTubePlayer player;
    private final FrameLayout root;
    private final ImageButton playPause;
    private boolean playing;

    public DefaultPlayerUiController(YouTubePlayerView playerView, YouTubePlayer youTubePlayer) {
        this.player = youTubePlayer;
        final Context context = playerView.getContext();
        root = new FrameLayout(context);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.argb(96, 0, 0, 0));
        playPause = button(context, android.R.drawable.ic_media_play);
        bar.addView(playPause);
        root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playing) {
                    player.pause();
                } else {
                    player.play();
                }
            }
        });
        player.addListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
                playing = state == PlayerConstants.PlayerState.PLAYING
                        || state == PlayerConstants.PlayerState.BUFFERING;
                playPause.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
            }
        });
    }

    public DefaultPlayerUiController showFullscreenButton(boolean show) {
        return this;
    }

    public DefaultPlayerUiController showYouTubeButton(boolean show) {
        return this;
    }

    /** The view of the controls, to put over the player. */
    public View getRootView() {
        return root;
    }

    private static ImageButton button(Context context, int icon) {
        ImageButton b = new ImageButton(context);
        b.setImageResource(icon);
        b.setBackgroundColor(Color.TRANSPARENT);
        return b;
    }
}
