// Stand-in for the Zoom meeting SDK, which no registry serves (the meeting host cannot be had):
// breakout-room events for an attendee.
package us.zoom.sdk;

public interface IBOAttendeeEvent {

    enum ATTENDEE_REQUEST_FOR_HELP_RESULT {
    }

    void onHostJoinedThisBOMeeting();

    void onHostLeaveThisBOMeeting();

    void onHelpRequestHandleResultReceived(ATTENDEE_REQUEST_FOR_HELP_RESULT result);
}
