// Stand-in for the Zoom meeting SDK, which no registry serves (the meeting host cannot be had):
// one breakout room.
package us.zoom.sdk;

public interface IBOMeeting {

    String getBoId();

    String getBoName();
}
