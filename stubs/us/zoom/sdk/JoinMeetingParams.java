// Stand-in for the Zoom meeting SDK, which no registry serves (the meeting host cannot be had):
// who joins which meeting.
package us.zoom.sdk;

public class JoinMeetingParams {
    public String meetingNo;
    public String password;
    public String displayName;
}
