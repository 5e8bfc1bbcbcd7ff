// Stand-in for the Zoom meeting SDK, which no registry serves (the meeting host cannot be had):
// the meeting settings. Only the default meeting UI exists here, so the customised UI is off.
package us.zoom.sdk;

public class MeetingSettingsHelper {

    MeetingSettingsHelper() {
    }

    public boolean isCustomizedMeetingUIEnabled() {
        return false;
    }
}
