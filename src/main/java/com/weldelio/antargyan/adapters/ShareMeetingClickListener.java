/*
 * Click listener for a content row in a DetailFragment. When the fragment reports a connection, it
 * looks up stored paper settings for the row's id range and opens the first setting's URL. Values
 * from shared preferences and the row's ids are appended to that URL first. It records the clicked
 * position on the fragment and keeps the looked-up settings in the fragment's settings field.
 * Missing settings, an empty URL, or a URL that fails the check each lead to a message dialog
 * instead of a launch.
 */
package com.weldelio.antargyan.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.RioLiveSettings;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.extras.MeetingStrings;
import com.weldelio.antargyan.database.DatabaseHelper;

class ShareMeetingClickListener implements View.OnClickListener {
    final DetailFragment fragment;
    final com.weldelio.antargyan.adapters.ContentViewHolder contentViewHolder;

    ShareMeetingClickListener(DetailFragment fragment, com.weldelio.antargyan.adapters.ContentViewHolder contentViewHolder) {
        this.fragment = fragment;
        this.contentViewHolder = contentViewHolder;
    }

    @Override
    public void onClick(View v) {
        try {
            // When isConnected returns false, the click does nothing further in this method.
            if (this.fragment.isConnected())
            {
                // Get position of selected viewholder from click event
                this.fragment.selectedPosition=this.contentViewHolder.getAdapterPosition();
                ContentItem content = this.fragment.items.get(this.contentViewHolder.getAdapterPosition());

                DatabaseHelper database = new DatabaseHelper(this.fragment.activity);
                // The stored code defaults to 0 when absent. Together with the row's lower and
                // upper ids, it selects the settings rows.
                long responsePrefsCode = this.fragment.prefs.getLong(RioLiveSettings.decryptString(""), 0L);
                this.fragment.settings = database.queryPapers(responsePrefsCode, content.getLowerId(), content.getUpperId());
                // Only the first returned setting's URL is used. An empty array shows a message
                // dialog instead.
                if (this.fragment.settings.length != 0) {
                    String serviceURL = this.fragment.settings[0].getUrl();
                    if (serviceURL != null && !serviceURL.isEmpty()) {
                        if (serviceURL.matches("")) {
                            this.fragment.showMessageDialog2(MeetingStrings.decryptString(""));
                        } else {
                            long lowerId = content.getLowerId();
                            long upperId = content.getUpperId();
                            // Preference strings default to null and longs to 0, so an absent
                            // value appears in the URL as the text null or 0.
                            String appDateMarker = this.fragment.prefs.getString(RioLiveSettings.decryptString(""), null);
                            String mobile = this.fragment.prefs.getString(MeetingStrings.decryptString(""), null);
                            String imei = this.fragment.prefs.getString(RioLiveSettings.decryptString(""), null);
                            long client = this.fragment.prefs.getLong(MeetingStrings.decryptString(""), 0L);
                            String network = this.fragment.prefs.getString(RioLiveSettings.decryptString(""), null);
                            // The parts are joined in a fixed order: the original URL, then
                            // network, client, mobile, imei, upper id, lower id and the date
                            // marker. Each value is preceded by a piece from a decryptString call,
                            // and the upper id comes before the lower id.
                            serviceURL = (new StringBuilder()).insert(0, serviceURL)
                                    .append(MeetingStrings.decryptString(""))
                                    .append(network)
                                    .append(RioLiveSettings.decryptString(""))
                                    .append(client).append(MeetingStrings.decryptString(""))
                                    .append(mobile).append(RioLiveSettings.decryptString(""))
                                    .append(imei).append(MeetingStrings.decryptString(""))
                                    .append(upperId).append(RioLiveSettings.decryptString(""))
                                    .append(lowerId).append(MeetingStrings.decryptString(""))
                                    .append(appDateMarker).toString();

                            // The built string is parsed as a URI and handed to the activity.
                            // Failures, including having no app to handle the intent, are caught
                            // below and only printed.
                            Intent intent = new Intent(RioLiveSettings.decryptString(""), Uri.parse(serviceURL));
                            //Start new activity from parent context
                            this.fragment.activity.startActivity(intent);
                        }
                    } else {
                        this.fragment.showMessageDialog2(MeetingStrings.decryptString(""));
                    }
                } else {
                    this.fragment.showMessageDialog2(RioLiveSettings.decryptString(""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
