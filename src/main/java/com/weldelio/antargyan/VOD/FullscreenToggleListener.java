package com.weldelio.antargyan.VOD;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.weldelio.antargyan.R;

/**
 *  @brief Handles clicks on the fullscreen toggle button, switching the player
 *         between fullscreen and windowed layouts and updating the icon.
 *  @details Toggles system UI visibility and action bar state in addition
 *           to updating the fullscreen icon to reflect the current mode.
 */
class FullscreenToggleListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;
    
    /**
     * Called when the fullscreen button is clicked.
     * Toggles fullscreen mode, system UI visibility, action bar visibility,
     * container dimensions, and updates the fullscreen icon.
     * @param view The fullscreen button view
     */
    @Override
    public void onClick(View view) {
        try {
            if (owner.isCompleted) {
                owner.fullscreenButton.setImageDrawable(ContextCompat.getDrawable(owner, R.drawable.ic_fullscreen_open));
                owner.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                if (owner.getSupportActionBar() != null) {
                    owner.getSupportActionBar().show();
                }
                owner.adjustVideoAspect();
                owner.isCompleted = false;
            } else {
                owner.fullscreenButton.setImageDrawable(ContextCompat.getDrawable(owner, R.drawable.ic_fullscreen_close));
                owner.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                if (owner.getSupportActionBar() != null) {
                    owner.getSupportActionBar().hide();
                }
                ViewGroup.LayoutParams layoutParams = owner.playerView.getLayoutParams();
                layoutParams.width = -1;
                layoutParams.height = -1;
                owner.playerView.setLayoutParams(layoutParams);
                owner.isCompleted = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Constructor for FullscreenToggleListener
     * @param owner Reference to the LiveVideoPlayerActivity
     */
    FullscreenToggleListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }
}
