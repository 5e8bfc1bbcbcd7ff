/*
 * Click handler that dismisses the owning audio activity's speed sheet, printing and swallowing
 * any exception, such as one from a null sheet.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class AudioCloseClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;
    AudioCloseClickListener(NewRioActivity_Audio_Local a){activity=a;}
    @Override public void onClick(View v) {
        try { activity.speedSheet.dismiss(); } catch (Exception e){ e.printStackTrace(); }
    }
}
