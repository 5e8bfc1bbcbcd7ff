/*
 * Opens the section page in mode 5 when clicked, but only if MainActivity reports the network as
 * available; otherwise the click does nothing, and any exception is printed rather than thrown.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class MainActivityQuizClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MainActivityQuizClickListener(MainActivity mainActivityRef) {
        this.mainActivity = mainActivityRef;
    }

    @Override
    public void onClick(View view) {
        try {
            if (this.mainActivity.isNetworkAvailable2()) {
                this.mainActivity.sectionMode = 5;
                this.mainActivity.showSectionPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
