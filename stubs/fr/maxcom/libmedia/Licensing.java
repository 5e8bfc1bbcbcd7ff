// Stand-in for the libmedia library (a commercial media library), which no registry serves.
// The callers call Licensing.allow(context) once as a statement, to register the app with the
// library before they use it, and never read a result. This stand-in only notes the app
// context; it answers no "licensed/allowed" question and grants nothing.
package fr.maxcom.libmedia;

import android.content.Context;

public final class Licensing {

    private static Context appContext;

    private Licensing() {
    }

    public static void allow(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }
}
