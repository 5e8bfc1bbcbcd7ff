package com.weldelio.antargyan;

import static org.robolectric.util.reflector.Reflector.reflector;

import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The app's preference keys are hidden strings, which stay hidden here: every key is the empty string,
 * so values of different types meet under one key. A device with the real keys finds no value of the
 * asked type there; this shadow (for tests and the start command) answers such a read with the
 * caller's default instead of a ClassCastException.
 */
@Implements(className = "android.app.SharedPreferencesImpl", isInAndroidSdk = false)
public class HiddenKeyPreferences {
    @RealObject private Object real;

    @Implementation
    protected String getString(String key, String defValue) {
        try {
            return prefs().getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    @Implementation
    protected Set<String> getStringSet(String key, Set<String> defValues) {
        try {
            return prefs().getStringSet(key, defValues);
        } catch (ClassCastException e) {
            return defValues;
        }
    }

    @Implementation
    protected int getInt(String key, int defValue) {
        try {
            return prefs().getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    @Implementation
    protected long getLong(String key, long defValue) {
        try {
            return prefs().getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    @Implementation
    protected float getFloat(String key, float defValue) {
        try {
            return prefs().getFloat(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    @Implementation
    protected boolean getBoolean(String key, boolean defValue) {
        try {
            return prefs().getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    private Prefs prefs() {
        return reflector(Prefs.class, real);
    }

    @ForType(className = "android.app.SharedPreferencesImpl")
    interface Prefs {
        @Direct String getString(String key, String defValue);

        @Direct Set<String> getStringSet(String key, Set<String> defValues);

        @Direct int getInt(String key, int defValue);

        @Direct long getLong(String key, long defValue);

        @Direct float getFloat(String key, float defValue);

        @Direct boolean getBoolean(String key, boolean defValue);
    }
}
