package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class PdfTimerTask extends TimerTask {
    final DisplayPDF_Local outerType;

    PdfTimerTask(DisplayPDF_Local displayPdfLocalVar) {
        outerType = displayPdfLocalVar;
    }
    @Override
    public void run() {
        outerType.runOnUiThread(new CounterIncrementTask2(this));
    }
}
