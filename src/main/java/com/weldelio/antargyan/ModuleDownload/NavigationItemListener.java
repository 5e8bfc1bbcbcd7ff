/*
 * Handles bottom-bar taps for ContentListActivity1 by reading and writing that activity's fields
 * directly: prefs, progressBar, deviceId and settingsArray. Home restarts MainActivity and closes
 * this screen. Refresh asks the activity to reload, but only when a network is available.
 * Information copies stored user details from the preferences into saveRecord. Discussion looks up
 * papers in DatabaseHelper by three stored ids, then shows either a message dialog or a web dialog
 * whose address carries the user details. Each branch except Home catches any exception and only
 * prints its stack trace.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.weldelio.antargyan.Activities.MainActivity;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Network.NotificationPayload;
import com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2;
import com.weldelio.antargyan.database.DatabaseHelper;

/**
 * Must stay in the activity's package, because it reaches package-private members of the activity.
 */
class NavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final ContentListActivity1 activity;

    NavigationItemListener(ContentListActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                Intent intent = new Intent(activity, MainActivity.class);
                // CLEAR_TOP removes any activities stacked above an existing MainActivity, so the
                // back stack does not keep growing.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                // Finishing here means pressing Back from home does not return to this list.
                activity.finish();

                break;
            case R.id.navigation_refresh:
                try {
                    // With no network this case does nothing and gives the user no feedback.
                    if (activity.isNetworkAvailable()) {
                        // The bar is shown before the refresh starts; hiding it again is left to
                        // the activity.
                        activity.progressBar.setVisibility(View.VISIBLE);
                        activity.refreshIfNeeded();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.information_:
                try {
                    int UID;
                    long recordId;
                    String Email, First_Name, Last_Name, Phone, Clgcode, Mobile, college;
                    // Absent entries come back as null for strings and 0 for numbers, and are
                    // passed to saveRecord unchanged.
                    Email = activity.prefs.getString(NotificationPayload.key(""), null);
                    UID = activity.prefs.getInt(MediaItem2.key(""), 0);
                    Last_Name = activity.prefs.getString(NotificationPayload.key(""), null);
                    recordId = activity.prefs.getLong(MediaItem2.key(""), 0L);
                    Mobile = activity.prefs.getString(NotificationPayload.key(""), null);
                    Clgcode = activity.prefs.getString(MediaItem2.key(""), null);
                    Phone = activity.prefs.getString(NotificationPayload.key(""), null);
                    First_Name = activity.prefs.getString(MediaItem2.key(""), null);
                    college = activity.prefs.getString(NotificationPayload.key(""), null);
                    // Writing to the activity's deviceId field means the value outlives this
                    // branch.
                    activity.deviceId = activity.prefs.getString(MediaItem2.key(""), null);
                    // The arguments are positional: recordId comes first and UID last, so the
                    // order must match saveRecord's signature.
                    activity.saveRecord(recordId,Last_Name,Mobile,Clgcode,Phone,First_Name,college,activity.deviceId,Email,UID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.navigation_discussion:
                try {
                    if (activity.isNetworkAvailable()) {
                        DatabaseHelper db = new DatabaseHelper(activity);
                        long UID = activity.prefs.getLong(NotificationPayload.key(""), 0L);
                        long areaId = activity.prefs.getLong(MediaItem2.key(""), 0L);
                        long degreeid = activity.prefs.getLong(NotificationPayload.key(""), 0L);
                        // This replaces the activity's settingsArray, and later reads of that
                        // field see this query's result.
                        activity.settingsArray = db.queryPapers(UID, areaId, degreeid);
                        // An empty result gets a message dialog instead of a web dialog.
                        if (activity.settingsArray.length == 0) {
                            activity.showMessageDialog(MediaItem2.key(""));
                        } else {
                            // Only the first returned entry is used; any further rows are ignored.
                            String discussion = activity.settingsArray[0].getValue();
                            if (discussion == null || discussion.isEmpty()) {
                                activity.showMessageDialog(NotificationPayload.key(""));
                            } else if (discussion.matches("")) {
                                activity.showMessageDialog(MediaItem2.key(""));
                            } else {
                                String first_Name = activity.prefs.getString(NotificationPayload.key(""), null);
                                String mobile = activity.prefs.getString(MediaItem2.key(""), null);
                                String last_more = activity.prefs.getString(NotificationPayload.key(""), null);
                                long areaId1 = activity.prefs.getLong(MediaItem2.key(""), 0L);
                                String email = activity.prefs.getString(NotificationPayload.key(""), null);
                                // Append the stored user details to the discussion address
                                String discussion1 = discussion
                                        + MediaItem2.key("")
                                        + email
                                        + NotificationPayload.key("")
                                        + areaId1
                                        + MediaItem2.key("")
                                        + mobile
                                        + NotificationPayload.key("")
                                        + last_more
                                        + MediaItem2.key("")
                                        + degreeid
                                        + NotificationPayload.key("")
                                        + areaId
                                        + MediaItem2.key("")
                                        + first_Name;

                                // Java string concatenation turns a missing preference string into
                                // the literal text "null" and a missing long into 0. So the
                                // appended order (email, areaId1, mobile, last_more, degreeid,
                                // areaId, first_Name, each after a key separator) may carry "null"
                                // segments.
                                activity.showWebDialog(discussion1);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure here shows no dialog at all, so the tap appears to do nothing.
                    e.printStackTrace();
                }

                break;

        }
        // Returning true for every id, unmatched ones included, tells BottomNavigationView to mark
        // the tapped item as selected.
        return true;
    }
}
