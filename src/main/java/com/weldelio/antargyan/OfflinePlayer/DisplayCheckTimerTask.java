package com.weldelio.antargyan.OfflinePlayer;

import android.hardware.display.DisplayManager;
import android.view.Display;

import com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys;
import com.weldelio.antargyan.ZoomRio.ui.ZoomUiKeys;

import java.util.TimerTask;

class DisplayCheckTimerTask extends TimerTask {
    final DisplayPDF_Local activity;
    DisplayCheckTimerTask(DisplayPDF_Local a){activity=a;}
    // Inspects the attached displays and reacts on the UI thread to extra or non-default ones
    @Override public void run() {
        try { if (activity.pageCount == 0) { DisplayManager dm=(DisplayManager) activity.getApplicationContext().getSystemService(ZoomUiKeys.getServiceName("")); Display[] d=dm.getDisplays(); int l=d.length; if (l!=0){ if (l>1){ activity.runOnUiThread(new StopTaskRunnable(this)); } if (l==1){ Display d0=d[0]; if (d0.getDisplayId()!=Display.DEFAULT_DISPLAY){ activity.runOnUiThread(new HostRunnable(this)); } if (false == d0.toString().contains(ZoomResponseKeys.getKey(""))){ activity.runOnUiThread(new PlayerReleaseRunnable(this)); } } } }} catch (Exception e){ e.printStackTrace(); }
    }
}
