// Stand-in for the Zoom meeting SDK, which no registry serves (the meeting host cannot be had):
// options for joining a meeting.
package us.zoom.sdk;

public class JoinMeetingOptions {
    public boolean no_invite;
    public int invite_options;
    public int meeting_views_options;
}
