/*
 * Toggles NewRioActivity_Audio between fullscreen and normal playback layout on click, with
 * isFullscreen read and flipped each time. Entering fullscreen swaps the icon, hides the system
 * bars and the action bar, and stretches the surface view to its parent. Leaving restores the
 * icon, the bars and the action bar, and calls restoreLayout.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.weldelio.antargyan.R;

class FullscreenToggleListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    FullscreenToggleListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            ViewGroup.LayoutParams layoutParams;
            if (this.activity.isFullscreen) {
                this.activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.ic_fullscreen_open));
                // A visibility of 0 clears all system UI flags, bringing back the status and
                // navigation bars.
                this.activity.getWindow().getDecorView().setSystemUiVisibility(0);
                if (this.activity.getSupportActionBar() != null) {
                    this.activity.getSupportActionBar().show();
                }
                this.activity.restoreLayout();
                // The flag flips only after the layout work, so an exception above leaves it
                // unchanged and the next click tries the same direction again.
                this.activity.isFullscreen = false;
                return;
            }
            this.activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.ic_fullscreen_close));
            // IMMERSIVE_STICKY lets the user swipe the bars in briefly without leaving fullscreen.
            this.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            if (this.activity.getSupportActionBar() != null) {
                this.activity.getSupportActionBar().hide();
            }
            layoutParams = this.activity.surfaceView.getLayoutParams();
            // MATCH_PARENT in both directions makes the surface fill its parent; restoreLayout is
            // what undoes this when leaving.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            this.activity.surfaceView.setLayoutParams(layoutParams);
            this.activity.isFullscreen = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
