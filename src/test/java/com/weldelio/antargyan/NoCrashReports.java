package com.weldelio.antargyan;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * The screens tag crash reports with FirebaseCrashlytics.getInstance() in onCreate. On a phone the
 * FirebaseApp is set up from the product's google-services config, which this build has not got, so
 * getInstance() would throw and end onCreate early. Here (tests and the start command) crash reports
 * go nowhere: getInstance() gives a reporter whose calls that the app makes do nothing.
 */
@Implements(FirebaseCrashlytics.class)
public class NoCrashReports {

    @Implementation
    protected static FirebaseCrashlytics getInstance() {
        return Shadow.newInstanceOf(FirebaseCrashlytics.class);
    }

    @Implementation
    protected void setUserId(String identifier) {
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
}
