/*
 * Click handler that opens activity.deviceId as a URI through an intent whose action comes from
 * UserProfile.getActionKey, only when the string contains one of two markers and the device is
 * connected.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.weldelio.antargyan.Activities.AppPaths;
import com.weldelio.antargyan.Models.UserProfile;

import org.jsoup.Jsoup;

class OpenLinkClickListener implements View.OnClickListener {
    final ContentListActivity1 activity;

    OpenLinkClickListener(ContentListActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (activity.deviceId != null && !activity.deviceId.isEmpty() && (activity.deviceId.contains(UserProfile.getActionKey("")) || activity.deviceId.contains(AppPaths.getText("")))) {
                // With both markers present the value is treated as HTML and reduced to its text
                // by Jsoup; the field itself is overwritten, so later clicks see the stripped
                // text.
                if(activity.deviceId.contains(UserProfile.getActionKey("")) && activity.deviceId.contains(AppPaths.getText(""))){
                    activity.deviceId = Jsoup.parse(activity.deviceId).text();
                }
                // Offline, the click does nothing; a missing handler for the intent throws and is
                // only printed.
                if (activity.isNetworkConnected()) {
                    Intent intent = new Intent(UserProfile.getActionKey(""));
                    intent.setData(Uri.parse(activity.deviceId));
                    activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
