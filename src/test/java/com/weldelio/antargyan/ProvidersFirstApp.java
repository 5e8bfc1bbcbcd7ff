package com.weldelio.antargyan;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;

import com.google.firebase.FirebaseApp;

/**
 * The app as a device starts it: a device creates the manifest's content providers (Firebase's start,
 * Picasso's context) before the application's onCreate, Robolectric only when a test asks for one.
 * robolectric.properties names this subclass of App as the application; each test gets a new application
 * in the same JVM, where the Firebase app of the test before is still registered, so it goes first.
 */
public class ProvidersFirstApp extends App {
    @Override
    public void onCreate() {
        FirebaseApp.clearInstancesForTest();
        try {
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                if (!info.name.equals(FileProvider.class.getName())) { // made when asked; its paths would outlive the test
                    ((ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance()).attachInfo(this, info);
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
