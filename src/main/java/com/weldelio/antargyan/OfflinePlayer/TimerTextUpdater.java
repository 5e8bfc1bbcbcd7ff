/*
 * UI-thread runnable for the audio activity that logs pendingAmount, shows it in the timerText
 * view after a label, and then advances it.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.util.Log;
import android.widget.TextView;

import com.weldelio.antargyan.Network.LabelResolver;
import com.weldelio.antargyan.Network.TagResolver;
import com.weldelio.antargyan.R;

class TimerTextUpdater implements Runnable {
    final AudioProgressTimerTask2 outer;

    TimerTextUpdater(AudioProgressTimerTask2 outer) {
        this.outer = outer;
    }

    public void run() {
        Log.e(TagResolver.lookup(""), "" + this.outer.outer.pendingAmount);
        TextView textView = (TextView) this.outer.outer.findViewById(R.id.timerText);

        StringBuilder sb = new StringBuilder();
        sb.insert(0, LabelResolver.lookupText(""));
        sb.append(this.outer.outer.pendingAmount);
        textView.setText(sb.toString());

        // When errorCode is 2, the amount grows by the current playbackSpeed; otherwise it grows
        // by one. For example, at speed 1.5 a value of 10.0 becomes 11.5, otherwise 11.0. The
        // updated value is shown on the next run.
        if (this.outer.outer.errorCode == 2) {
            NewRioActivity_Audio_Local newRioActivity_Audio_Local = this.outer.outer;
            newRioActivity_Audio_Local.pendingAmount += (double) this.outer.outer.playbackSpeed;
            return;
        }
        NewRioActivity_Audio_Local newRioActivity_Audio_Local2 = this.outer.outer;
        newRioActivity_Audio_Local2.pendingAmount++;
    }
}
