package com.weldelio.antargyan;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * On a device the Gradle build merges Firebase's components into the manifest and the google-services
 * values start the default FirebaseApp, so FirebaseCrashlytics.getInstance() works from the first
 * screen. This build merges no library manifests and has no Firebase project, so getInstance() would
 * throw and abort each screen's set-up. This shadow (for tests and the start command) gives an instance
 * that keeps the user id and custom keys nowhere and sends nothing.
 */
@Implements(value = FirebaseCrashlytics.class, isInAndroidSdk = false)
public class OfflineCrashlytics {

    @Implementation
    protected static FirebaseCrashlytics getInstance() {
        return ReflectionHelpers.callConstructor(FirebaseCrashlytics.class,
                ClassParameter.from(CrashlyticsCore.class, null));
    }

    @Implementation protected void setUserId(String id) { }
    @Implementation protected void setCustomKey(String key, boolean value) { }
    @Implementation protected void setCustomKey(String key, double value) { }
    @Implementation protected void setCustomKey(String key, float value) { }
    @Implementation protected void setCustomKey(String key, int value) { }
    @Implementation protected void setCustomKey(String key, long value) { }
    @Implementation protected void setCustomKey(String key, String value) { }
    @Implementation protected void log(String message) { }
    @Implementation protected void recordException(Throwable throwable) { }
}
