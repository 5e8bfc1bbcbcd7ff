package com.weldelio.antargyan;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * This build has no Firebase project set-up (no google-services values, no Crashlytics build id, no merged
 * component registrars), so FirebaseCrashlytics.getInstance() throws here where a configured device answers.
 * This shadow (for tests and the start command) answers with a crash reporter that records nothing.
 */
@Implements(FirebaseCrashlytics.class)
public class UnconfiguredCrashlytics {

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
    protected void recordException(Throwable t) {
    }

    @Implementation
    protected void log(String message) {
    }
}
