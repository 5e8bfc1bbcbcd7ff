// Stand-in for the Zoom meeting SDK, which no registry serves (the meeting host cannot be had):
// the meeting service. There is no meeting host to reach, so joining answers an error code.
package us.zoom.sdk;

import android.content.Context;

public class MeetingService {

    private final ZoomSDK sdk;

    MeetingService(ZoomSDK sdk) {
        this.sdk = sdk;
    }

    /** Returns a MeetingError code: never SUCCESS, since no meeting service is reachable. */
    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        if (!sdk.isInitialized()) {
            return MeetingError.MEETING_ERROR_NOT_INITIALIZED;
        }
        return MeetingError.MEETING_ERROR_NETWORK_UNAVAILABLE;
    }
}
