/*
 * Timer task that runs off the UI thread and passes its work to DisplayTextDocuments' UI thread as
 * a CounterIncrementRunnable2.
 */
package com.weldelio.antargyan.Activities;

import java.util.TimerTask;

class DocumentsRefreshTask extends TimerTask {

    final DisplayTextDocuments documents;

    DocumentsRefreshTask(DisplayTextDocuments documents) {
        this.documents = documents;
    }

    @Override
    public void run() {
        this.documents.runOnUiThread(new CounterIncrementRunnable2(this));
    }

}
