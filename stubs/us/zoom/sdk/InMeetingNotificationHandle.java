// Stand-in for the Zoom meeting SDK, which no registry serves (the meeting host cannot be had):
// the app's handler for the "return to meeting" notification.
package us.zoom.sdk;

import android.content.Context;
import android.content.Intent;

public interface InMeetingNotificationHandle {

    /** Returns true when the app handled the notification itself. */
    boolean handleReturnToConfNotify(Context context, Intent intent);
}
