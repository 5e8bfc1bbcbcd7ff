// Stand-in for the Zoom meeting SDK, which no registry serves (the meeting host cannot be had):
// the SDK entry point. It can be initialised and reports whether it is; its meeting service
// reaches no meeting service, so no Zoom sign-in succeeds and the user is never in a meeting.
package us.zoom.sdk;

import android.content.Context;

public final class ZoomSDK {

    private static ZoomSDK instance;

    private Context context;
    private boolean initialized;
    private final MeetingSettingsHelper meetingSettingsHelper = new MeetingSettingsHelper();
    private final SmsService smsService = new SmsService();
    private final MeetingService meetingService = new MeetingService(this);
    private final InMeetingService inMeetingService = new InMeetingService();
    private final ZoomUIService zoomUIService = new ZoomUIService();
    private boolean loggedIn;

    private ZoomSDK() {
    }

    public static synchronized ZoomSDK getInstance() {
        if (instance == null) {
            instance = new ZoomSDK();
        }
        return instance;
    }

    /** Initialises the SDK for the app. */
    public synchronized void initialize(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        this.initialized = context != null;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    public MeetingSettingsHelper getMeetingSettingsHelper() {
        return meetingSettingsHelper;
    }

    public SmsService getSmsService() {
        return smsService;
    }

    public MeetingService getMeetingService() {
        return meetingService;
    }

    public InMeetingService getInMeetingService() {
        return inMeetingService;
    }

    public ZoomUIService getZoomUIService() {
        return zoomUIService;
    }

    /** Whether a user is signed in to Zoom. */
    public synchronized boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Signs in with an SSO token. Returns a MeetingError code: never SUCCESS, since no Zoom
     * service is reachable to accept the token, so the user stays signed out.
     */
    public synchronized int loginWithSSOToken(String token) {
        if (!initialized) {
            return MeetingError.MEETING_ERROR_NOT_INITIALIZED;
        }
        loggedIn = false;
        return MeetingError.MEETING_ERROR_NETWORK_UNAVAILABLE;
    }

    /** Signs the user out of Zoom; true when a user was signed in. */
    public synchronized boolean logoutZoom() {
        boolean wasLoggedIn = loggedIn;
        loggedIn = false;
        return wasLoggedIn;
    }
}
