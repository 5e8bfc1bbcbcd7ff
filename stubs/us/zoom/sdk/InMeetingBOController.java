// Stand-in for the Zoom meeting SDK, which no registry serves (the meeting host cannot be had):
// the breakout-room controller of a meeting.
package us.zoom.sdk;

public interface InMeetingBOController {

    boolean isBOStarted();

    /** Null when the user has no assistant role. */
    IBOAssistant getBOAssistantHelper();

    /** Null when the user may not read the room data. */
    IBOData getBODataHelper();

    /** Null when the user is not an attendee of a breakout room. */
    IBOAttendee getBOAttendeeHelper();

    /** Null when the user has no admin role. */
    IBOAdmin getBOAdminHelper();
}
