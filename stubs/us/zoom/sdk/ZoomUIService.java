// Stand-in for the Zoom meeting SDK, which no registry serves (the meeting host cannot be had):
// the meeting UI service; it keeps the app's UI delegate.
package us.zoom.sdk;

public class ZoomUIService {

    private SimpleZoomUIDelegate delegate;

    ZoomUIService() {
    }

    /** Sets the delegate told about the meeting screen; null removes it. */
    public void setZoomUIDelegate(SimpleZoomUIDelegate delegate) {
        this.delegate = delegate;
    }
}
