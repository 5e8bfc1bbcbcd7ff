// Stand-in for the Zoom meeting SDK, which no registry serves (the meeting host cannot be had):
// the error codes the meeting service answers.
package us.zoom.sdk;

public final class MeetingError {

    public static final int MEETING_ERROR_SUCCESS = 0;
    /** The SDK was not initialised. */
    public static final int MEETING_ERROR_NOT_INITIALIZED = 1;
    /** No meeting service can be reached. */
    public static final int MEETING_ERROR_NETWORK_UNAVAILABLE = 2;

    private MeetingError() {
    }
}
