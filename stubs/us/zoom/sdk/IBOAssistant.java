// Stand-in for the Zoom meeting SDK, which no registry serves (the meeting host cannot be had):
// the breakout-room assistant role.
package us.zoom.sdk;

public interface IBOAssistant {

    /** Joins the breakout room boId; true when joined. */
    boolean joinBO(String boId);
}
