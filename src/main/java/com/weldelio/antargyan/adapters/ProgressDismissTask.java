/*
 * Runnable for ContentAdapter that reads HttpRequestHelper.getStatusCode: 200 opens the adapter's
 * streamUrl with openLiveStream, and any other code closes waitDialog if showing and shows a
 * message dialog.
 */
package com.weldelio.antargyan.adapters;

import com.weldelio.antargyan.Activities.HttpRequestHelper;
import com.weldelio.antargyan.Models.Quota;

class ProgressDismissTask implements Runnable {
    final ContentAdapter outer;

    ProgressDismissTask(ContentAdapter outer) {
        this.outer = outer;
    }

    public void run() {
        if (HttpRequestHelper.getStatusCode == 200) {
            outer.openLiveStream(outer.streamUrl);
            return;
        }
        if (outer.waitDialog.isShowing()) {
            outer.waitDialog.dismiss();
        }
        outer.showMessageDialog(Quota.decode(""));
    }
}
