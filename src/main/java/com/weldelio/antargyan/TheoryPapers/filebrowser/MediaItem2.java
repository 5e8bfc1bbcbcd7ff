/*
 * Holds a URI with the display name, size and modification time read from it. For one scheme,
 * these come from the file at the URI's path. For another, the name and size come from the first
 * row of a content-resolver query and the time from the path FileUtils.getPath resolves. Other
 * schemes leave every field at its default.
 */
package com.weldelio.antargyan.TheoryPapers.filebrowser;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.weldelio.antargyan.Models.RioLiveSettings;
import com.weldelio.antargyan.Models.Settings2;
import com.weldelio.antargyan.TheoryPapers.Utils.FileUtils;

import java.io.File;

public class MediaItem2 {
    private Uri uri;
    String displayName;
    long dateModified = 0;
    long size;

    public MediaItem2(Uri uri, Context context) {
        this.uri = uri;
        String scheme = uri.getScheme();
        try {

            // Scheme names and column names come from decodeString calls.
            if (RioLiveSettings.decodeString("").equals(scheme)) {
                displayName = uri.getLastPathSegment();
                File file = new File(uri.getPath());
                size = file.length();
                dateModified = file.lastModified();

            } else if (Settings2.decodeString("").equals(scheme)) {
                try (Cursor returnCursor =
                        context.getContentResolver().query(uri, null, null, null, null)) {
                    int nameIndex = returnCursor.getColumnIndex(RioLiveSettings.decodeString(""));
                    int sizeIndex = returnCursor.getColumnIndex(Settings2.decodeString(""));
                    // Only the first row of the query result is read.
                    returnCursor.moveToFirst();
                    displayName = returnCursor.getString(nameIndex);
                    size = returnCursor.getLong(sizeIndex);
                }
                // When no file path resolves, dateModified stays 0.
                String path = FileUtils.getPath(context, uri);
                if(path!=null) {
                    File file = new File(path);
                    dateModified = file.lastModified();
                }
            }
        } catch (Exception e) {
            // On any failure, the name becomes empty while size and date keep whatever was already
            // read.
            displayName = "";
        }
    }

    public static String decodeString(String data){

        // Characters are XORed from the last to the first, and the key alternates between 0x24 and
        // 0x20 because it toggles with 4 after each one.
        int n = 0x24;
        char[] ans = new char[data.length()];
        for (int i = data.length()-1; i >=0 ; i--) {
            ans[i] = (char) (data.charAt(i)^n);
            n =n^4;
        }

        return new String(ans);
    }

    public long getSize() {
        return size;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public long getDateModified() {
        return dateModified;
    }

    public Uri getUri() {
        return uri;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * key, decode and lookup all return their argument unchanged.
     */
    public static String key(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }
}
