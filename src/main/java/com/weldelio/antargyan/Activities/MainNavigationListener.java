/*
 * Routes bottom-navigation taps in MainActivity to gated features, layout swaps or the
 * notification screen. Two items are gated by a long id read from preferences and looked up
 * through getFirstValue and getIntById. A result of 1 from either lookup opens the feature, and
 * any other result shows the validation dialog. The account and wishlist items swap which of two
 * layouts is visible. The notification item opens NotificationActivity only when the data store
 * holds entries, and each case catches and prints its own exceptions.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.weldelio.antargyan.Models.ContentRecord;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.database.DatabaseHelper;

class MainNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final MainActivity activity;

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        DatabaseHelper databaseHelper;
        switch (item.getItemId()) {
            case R.id.browse_content:
                try {
                    databaseHelper = new DatabaseHelper(activity);
                    // The id defaults to 0 when the preference is absent. A new DatabaseHelper is
                    // opened for this lookup, while the course case reuses activity.dataStore.
                    long keyValue = activity.prefs.getLong(ContentRecord.decodeText(""), 0);
                    int cfVal = databaseHelper.getFirstValue(keyValue);
                    int cfVal2 = databaseHelper.getIntById(keyValue);
                    // Either lookup returning 1 is enough; for example, getFirstValue 0 with
                    // getIntById 1 still reaches performSecurityChecks.
                    if (cfVal == 1 || cfVal2 == 1) {
                        activity.performSecurityChecks();
                    } else {
                        activity.showValidationDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.navigation_account:
                try {
                    // Account and wishlist mirror each other: each hides one layout and shows the
                    // other, so the two items toggle between mainLayout and contentLayout.
                    activity.contentLayout.setVisibility(View.GONE);
                    activity.mainLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.navigation_course:
                try {
                    long keyValue = activity.prefs.getLong(ProgressRecord.decodeText(""), 0);
                    int cfVal = activity.dataStore.getFirstValue(keyValue);
                    int cfVal2 = activity.dataStore.getIntById(keyValue);
                    if (cfVal == 1 || cfVal2 == 1) {
                        activity.showSerialKeyDialog();
                    } else {
                        activity.showValidationDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.navigation_wishlist:
                try {
                    activity.mainLayout.setVisibility(View.GONE);
                    activity.contentLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.sacn_and_play:
                try {
                    // A count of zero keeps the user here with a long toast, and any other count
                    // replaces MainActivity with NotificationActivity.
                    long noticeCount = activity.dataStore.countEntries();
                    if (noticeCount != 0) {
                        Intent intent = new Intent(activity.getApplicationContext(), NotificationActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        Toast.makeText(activity.getApplicationContext(),
                                activity.resources.getString(R.string.MainActivity_No_Notification),
                                Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Returning true for every id, including unlisted ones, marks the tapped item as selected.
        return true;
    }

    MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }
}
