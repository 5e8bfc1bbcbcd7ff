/*
 * Runnable that shows the audio activity's middle panel and, when the current stream's length is
 * nonzero, also the top and bottom panels, then removes any pending hideRunnable from the
 * surface's handler and posts showRunnable to run ten seconds later.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

import com.weldelio.antargyan.crypto.StreamHolder;

class ShowControlsRunnable2 implements Runnable {
    final ZoomableSurfaceViewAudio_Local surface;
    ShowControlsRunnable2(ZoomableSurfaceViewAudio_Local s){surface=s;}
    @Override public void run() {
        try { NewRioActivity_Audio_Local.middlePanel.setVisibility(View.VISIBLE);
            // A null stream throws here and is caught, leaving only the middle panel visible.
            if (StreamHolder.getStream().getLength()!=0){ NewRioActivity_Audio_Local.topPanel.setVisibility(View.VISIBLE); NewRioActivity_Audio_Local.bottomPanel.setVisibility(View.VISIBLE);
                surface.handler.removeCallbacks(surface.hideRunnable);
                surface.handler.postDelayed(surface.showRunnable, 10000L);
            }
        } catch (Exception e){ e.printStackTrace(); }
    }
}
