// Stand-in for the Zoom meeting SDK, which no registry serves (the meeting host cannot be had):
// the breakout-room attendee role.
package us.zoom.sdk;

public interface IBOAttendee {

    /** Sets the listener for this attendee's breakout-room events; null removes it. */
    void setEvent(IBOAttendeeEvent event);
}
