/*
 * Switches the video screen between normal and fullscreen layout. The activity's isFullscreen flag
 * is the shared state that picks the branch, and each branch flips it at its end. Leaving
 * fullscreen restores the icon, the system bars, the action bar and the layout through
 * restoreLayout. Entering fullscreen hides them and stretches the surface view to fill its parent.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.weldelio.antargyan.R;

class FullscreenToggleClickListener implements View.OnClickListener { final   NewRioActivity activity;

    FullscreenToggleClickListener(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
        public void onClick(View v) {
            try {
                if (activity.isFullscreen) {
                    activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_open));
                    // Setting the visibility flags back to 0 brings back the status and navigation
                    // bars.
                    activity.getWindow().getDecorView().setSystemUiVisibility(0);
                    if (activity.getSupportActionBar() != null) {
                        activity.getSupportActionBar().show();
                    }
                    activity.restoreLayout();
                    // The flag changes only after the UI calls above succeed; if one of them
                    // throws, the flag keeps its old value and the exception is only printed.
                    activity.isFullscreen = false;
                } else {
                    activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_close));
                    // With IMMERSIVE_STICKY a swipe shows the bars only briefly, and they hide
                    // again without these flags being cleared.
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
                    if (activity.getSupportActionBar() != null) {
                        activity.getSupportActionBar().hide();
                    }
                    ViewGroup.LayoutParams lp = activity.surfaceView.getLayoutParams();
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    activity.surfaceView.setLayoutParams(lp);
                    activity.isFullscreen = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
