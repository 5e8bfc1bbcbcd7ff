// Stand-in for the Zoom meeting SDK, which no registry serves (the meeting host cannot be had):
// a UI delegate whose callbacks do nothing unless the app overrides them.
package us.zoom.sdk;

import android.app.Activity;

public class SimpleZoomUIDelegate {

    /** Called after the meeting screen was minimised. */
    public void afterMeetingMinimized(Activity activity) {
    }
}
