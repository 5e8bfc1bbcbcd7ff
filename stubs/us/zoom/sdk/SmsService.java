// Stand-in for the Zoom meeting SDK, which no registry serves (the meeting host cannot be had):
// the SMS / real-name verification service; it keeps whether its verification UI may be shown.
package us.zoom.sdk;

public class SmsService {

    private boolean realNameMeetingUIShown = true;

    SmsService() {
    }

    public void enableZoomAuthRealNameMeetingUIShown(boolean shown) {
        this.realNameMeetingUIShown = shown;
    }
}
