// Stand-in for the Zoom meeting SDK, which no registry serves (the meeting host cannot be had):
// the data of the breakout rooms.
package us.zoom.sdk;

import java.util.List;

public interface IBOData {

    /** The ids of the users not yet assigned to a room. */
    List<String> getUnassginedUserList();

    String getBOUserName(String userId);

    /** The ids of the breakout rooms. */
    List<String> getBOMeetingIDList();

    /** The breakout room with the id, or null. */
    IBOMeeting getBOMeetingByID(String boId);
}
