/*
 * Click handler on the main screen. Only when isNetworkAvailable2 returns true does it set section
 * mode 10 and show the section page; otherwise the click does nothing.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class MainStartClickListener implements android.view.View.OnClickListener {
    final MainActivity owner;


    MainStartClickListener(MainActivity mainActivity) {
        owner = mainActivity;
    }


    @Override
    public void onClick(View view) {
        try {
            if (owner.isNetworkAvailable2()) {
                owner.sectionMode = 10;
                owner.showSectionPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
