package com.weldelio.antargyan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the start command. Starts the launcher activity (or -Dactivity=CLASS with extras
 * -Dextra.NAME=text and -Dintextra.NAME=number, like am start -n), then follows each activity that a
 * screen starts. For each screen it prints the activity's class and visible texts and saves
 * target/screens/ACTIVITY.png.
 *
 * <pre>
 *   mvn -q test -Dtest=StartApp
 *   mvn -q test -Dtest=StartApp -Dactivity=com.weldelio.antargyan.Activities.SignInActivity
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static final int MAX_SCREENS = 6;

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "com.weldelio.antargyan.Activities.LauncherActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        for (Map.Entry<Object, Object> p : System.getProperties().entrySet()) {
            String key = p.getKey().toString();
            if (key.startsWith("extra.")) intent.putExtra(key.substring(6), p.getValue().toString());
            if (key.startsWith("intextra.")) intent.putExtra(key.substring(9), Integer.parseInt(p.getValue().toString()));
        }
        for (int i = 0; i < MAX_SCREENS && intent != null; i++) {
            intent = show(intent);
        }
    }

    /** Opens one screen, lets its timers run, prints and saves it; returns the next started activity. */
    private static Intent show(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        Activity a = c.get();
        System.out.println("=== " + cls.getName() + " ===");
        for (String t : Screens.visibleTexts(a)) System.out.println("  " + t);
        File png = new File(Screens.screensDir(), cls.getSimpleName() + ".png");
        Screens.screenshot(a, png);
        System.out.println("  screenshot: " + png.getAbsolutePath());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
