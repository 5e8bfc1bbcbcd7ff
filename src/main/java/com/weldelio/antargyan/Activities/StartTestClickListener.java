/*
 * Click handler that sets sectionMode to 4 and shows the section page, but only when
 * isNetworkAvailable2 reports a connection. Any exception is printed and swallowed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class StartTestClickListener implements View.OnClickListener {
    StartTestClickListener(MainActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (mActivity.isNetworkAvailable2()) {
                mActivity.sectionMode = 4;
                mActivity.showSectionPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final MainActivity mActivity;
}
