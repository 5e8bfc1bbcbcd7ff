// Stand-in for the Zoom meeting SDK, which no registry serves (the meeting host cannot be had):
// the meeting settings. Only the default meeting UI exists here, so the customised UI is off; it
// keeps the app's handler of the "return to meeting" notification.
package us.zoom.sdk;

public class MeetingSettingsHelper {

    private InMeetingNotificationHandle notificationHandle;

    MeetingSettingsHelper() {
    }

    public boolean isCustomizedMeetingUIEnabled() {
        return false;
    }

    /** Sets the handler of the "return to meeting" notification; null removes it. */
    public void setInMeetingNotificationHandle(InMeetingNotificationHandle handle) {
        this.notificationHandle = handle;
    }
}
