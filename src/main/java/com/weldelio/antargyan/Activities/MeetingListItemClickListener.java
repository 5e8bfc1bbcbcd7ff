/*
 * Item-click handler for NotificationActivity's list. It copies the clicked teacherProfiles entry
 * into activity fields whose names cross over: the teacher id goes to selectedIndex, the duration
 * to messageBody, the link to notificationTitle and the image URL to teacherUrl. When teacherUrl
 * contains one of two markers, it either joins a Zoom meeting parsed from that URL or calls
 * showTeacherProfile. Any exception, such as an out-of-range position or a short split, is
 * printed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.weldelio.antargyan.Models.SearchFilter;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DownloadFileNameProvider;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.ZoomSDK;

class MeetingListItemClickListener implements AdapterView.OnItemClickListener {
    final NotificationActivity activity;

    MeetingListItemClickListener(NotificationActivity nActivity) {
        this.activity = nActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            // Position i indexes teacherProfiles directly, so the array order must match the
            // adapter's order.
            this.activity.selectedIndex = this.activity.teacherProfiles[i].getTeacherId();
            this.activity.messageBody = this.activity.teacherProfiles[i].getDuration();
            this.activity.notificationTitle = this.activity.teacherProfiles[i].getLink();
            this.activity.teacherUrl = this.activity.teacherProfiles[i].getImageUrl();
            if (this.activity.teacherUrl != null && !this.activity.teacherUrl.isEmpty() && (this.activity.teacherUrl.contains(DownloadFileNameProvider.decode(""))
                    || this.activity.teacherUrl.contains(SearchFilter.decode("")))) {
                if (this.activity.teacherUrl.contains("")) {
                    // The link holds the meeting number and password; join the meeting directly
                    String[] split = this.activity.teacherUrl.split(DownloadFileNameProvider.decode(""));
                    // split[0] holds the meeting part and split[1] the password; a URL without the
                    // separator gives a single entry, so split[1] throws and no join is attempted.
                    String meetingPart = split[0];
                    // The meeting number is the text after the last marker; when the marker is
                    // absent, lastIndexOf returns -1 and the whole part is used.
                    String meetingNumber = meetingPart.substring(meetingPart.lastIndexOf(SearchFilter.decode("")) + 1);
                    String password = split[1];
                    ZoomSDK zoomSDK = ZoomSDK.getInstance();
                    // The display name comes from preferences and is null when the key was never
                    // stored.
                    String displayName = this.activity.prefs.getString(DownloadFileNameProvider.decode(""), null);
                    // Joining needs an initialized SDK; otherwise a long toast is the only effect.
                    if (!zoomSDK.isInitialized()) {
                        Toast.makeText(this.activity, SearchFilter.decode(""), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The SDK is told to show its own real-name auth UI only when the customized
                    // meeting UI is off.
                    if (ZoomSDK.getInstance().getMeetingSettingsHelper().isCustomizedMeetingUIEnabled()) {
                        ZoomSDK.getInstance().getSmsService().enableZoomAuthRealNameMeetingUIShown(false);
                    } else {
                        ZoomSDK.getInstance().getSmsService().enableZoomAuthRealNameMeetingUIShown(true);
                    }
                    JoinMeetingOptions joinMeetingOptions = new JoinMeetingOptions();
                    joinMeetingOptions.invite_options = 0;
                    joinMeetingOptions.no_invite = true;
                    joinMeetingOptions.meeting_views_options = 100;
                    JoinMeetingParams joinMeetingParams = new JoinMeetingParams();
                    joinMeetingParams.displayName = displayName;
                    joinMeetingParams.meetingNo = meetingNumber;
                    joinMeetingParams.password = password;
                    // The join is requested with the activity as context, and its outcome comes
                    // back through the SDK, not through this method.
                    ZoomSDK.getInstance().getMeetingService().joinMeetingWithParams(this.activity, joinMeetingParams, joinMeetingOptions);
                    return;
                }
                this.activity.showTeacherProfile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
