/*
 * Click handler that switches the owner between normal and fullscreen playback, choosing the
 * direction from the owner's isFullscreen flag. Each direction swaps the button icon, sets the
 * system UI flags and shows or hides the support action bar. It then either restores
 * playerContainer through the owner's restoreLayout or stretches it to fill its parent.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.weldelio.antargyan.R;

class FullscreenToggleListener2 implements View.OnClickListener {
    final NewRioActivity_Local owner;

    FullscreenToggleListener2(NewRioActivity_Local owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            if (owner.isFullscreen) {
                owner.fullscreenButton.setImageDrawable(ContextCompat.getDrawable(owner, R.drawable.ic_fullscreen_open));
                owner.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                if (owner.getSupportActionBar() != null){
                    owner.getSupportActionBar().show();
                }
                owner.restoreLayout();
                // The flag flips only after every step succeeds. If a step throws, the flag keeps
                // its old value and the next tap retries the same direction.
                owner.isFullscreen = false;
            } else {
                owner.fullscreenButton.setImageDrawable(ContextCompat.getDrawable(owner, R.drawable.ic_fullscreen_close));
                // Immersive sticky hides the status and navigation bars; an edge swipe reveals
                // them briefly before they hide again.
                owner.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                if(owner.getSupportActionBar() != null){
                    owner.getSupportActionBar().hide();
                }
                ViewGroup.LayoutParams params = owner.playerContainer.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                owner.playerContainer.setLayoutParams(params);
                owner.isFullscreen = true;
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
