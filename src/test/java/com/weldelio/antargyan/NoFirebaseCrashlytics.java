package com.weldelio.antargyan;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * The app's Firebase project settings (google-services) are not part of the sources, so no FirebaseApp
 * starts here, and the build does not merge the library manifests that register Crashlytics. The
 * screens only tag crash reports (user id, custom keys); this shadow (for tests and the start command)
 * hands them a Crashlytics that records nothing, so that a screen goes on as it does on a device.
 */
@Implements(value = FirebaseCrashlytics.class, isInAndroidSdk = false)
public class NoFirebaseCrashlytics {

    @Implementation
    protected static FirebaseCrashlytics getInstance() {
        return Shadow.newInstanceOf(FirebaseCrashlytics.class);
    }

    @Implementation
    protected void setUserId(String id) {
    }

    @Implementation
    protected void setCustomKey(String key, String value) {
    }

    @Implementation
    protected void setCustomKey(String key, boolean value) {
    }

    @Implementation
    protected void setCustomKey(String key, int value) {
    }

    @Implementation
    protected void setCustomKey(String key, long value) {
    }

    @Implementation
    protected void setCustomKey(String key, float value) {
    }

    @Implementation
    protected void setCustomKey(String key, double value) {
    }

    @Implementation
    protected void log(String message) {
    }

    @Implementation
    protected void recordException(Throwable throwable) {
    }
}
