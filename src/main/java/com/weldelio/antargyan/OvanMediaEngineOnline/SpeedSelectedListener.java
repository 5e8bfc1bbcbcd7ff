package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.view.View;
import android.widget.AdapterView;

// Stream spinner: the chosen entry selects which rendition of the stream is requested
class SpeedSelectedListener implements AdapterView.OnItemSelectedListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    SpeedSelectedListener(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            activity.pendingCommand = activity.speedSpinner.getItemAtPosition(position).toString();
            activity.requestStreamUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
