/*
 * Toggles the video player between windowed and fullscreen modes on each click, and tracks the
 * current mode in activity.isFullscreen. Entering fullscreen hides the system bars and the action
 * bar, and stretches the surface to fill its parent. Leaving fullscreen restores the bars and lets
 * the activity recompute the surface size.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.weldelio.antargyan.R;

class FullscreenToggleListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    @Override
    public void onClick(View view) {
        try {
            if (activity.isFullscreen) {
                // Exit fullscreen
                activity.coverImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_open));

                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                if (activity.getSupportActionBar() != null) {
                    activity.getSupportActionBar().show();
                }

                // Leaving fullscreen hands sizing back to adjustSurfaceAspect rather than
                // restoring saved layout params, because entering fullscreen overwrote the width
                // and height with MATCH_PARENT.
                activity.adjustSurfaceAspect();

                activity.isFullscreen = false;
            } else {
                // Enter fullscreen
                activity.coverImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_close));


                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                if (activity.getSupportActionBar() != null) {
                    activity.getSupportActionBar().hide();
                }


                ViewGroup.LayoutParams layoutParams = activity.surfaceView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                activity.surfaceView.setLayoutParams(layoutParams);

                // The flag flips only after every earlier step succeeds; if one throws, the catch
                // leaves isFullscreen unchanged even though some UI changes may already be
                // applied.
                activity.isFullscreen = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    FullscreenToggleListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }
}
