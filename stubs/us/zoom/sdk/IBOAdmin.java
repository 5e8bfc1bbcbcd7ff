// Stand-in for the Zoom meeting SDK, which no registry serves (the meeting host cannot be had):
// the breakout-room admin role.
package us.zoom.sdk;

public interface IBOAdmin {

    /** Moves the user userId into the running breakout room boId; true when moved. */
    boolean assignNewUserToRunningBO(String userId, String boId);
}
