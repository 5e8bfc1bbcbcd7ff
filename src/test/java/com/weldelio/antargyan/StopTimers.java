package com.weldelio.antargyan;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Assert;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Test hygiene for screens that run java.util.Timer threads (usage clocks, watermark, players): those threads
 * outlive the test and would post into the next test's main looper. After each test this rule cancels every
 * Timer held in a field of the activities the test opened.
 */
public class StopTimers extends ExternalResource {
    private final List<Activity> opened = new ArrayList<>();
    private final Application.ActivityLifecycleCallbacks recorder = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity a, Bundle b) { opened.add(a); }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        @Override public void onActivityDestroyed(Activity a) { }
    };

    @Override
    protected void before() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(recorder);
    }

    @Override
    protected void after() {
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(recorder);
        for (Activity a : opened) {
            for (Class<?> c = a.getClass(); c != Activity.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Timer.class.isAssignableFrom(f.getType())) continue;
                    try {
                        f.setAccessible(true);
                        Timer t = (Timer) f.get(Modifier.isStatic(f.getModifiers()) ? null : a);
                        if (t != null) t.cancel();
                    } catch (ReflectiveOperationException | RuntimeException ignored) {
                        // a field we cannot read holds no timer we started
                    }
                }
            }
        }
    }

    /** Fails unless the timer was cancelled: a cancelled Timer refuses new tasks. */
    public static void assertCancelled(Timer timer) {
        Assert.assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1000));
    }
}
