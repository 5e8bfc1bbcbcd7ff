/*
 * Hands out comparators for files and media items, all of which read the shared ascending flag. It
 * also resolves a content or file Uri to a filesystem path. getPath sorts the Uri by document
 * provider authority or by scheme. For content held in a MediaStore collection, it hands a query
 * to getDataColumn, which reads one column from the first matching row.
 */
package com.weldelio.antargyan.TheoryPapers.Utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.weldelio.antargyan.Models.LessonItem;
import com.weldelio.antargyan.Models.Preferences;
import com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2;

import java.io.File;
import java.util.Comparator;

public class FileUtils {
    /**
     * The comparators read this flag at each comparison, so changing it also re-orders later sorts
     * made with comparators already handed out. It is false by default.
     */
    public static boolean ascending;

    public static Comparator<MediaItem2> getSizeComparator() {
        return new MediaSizeComparator();
    }

    public static Comparator<File> getDateComparator() {
        return new FileDateComparator();
    }

    public static Comparator<File> getFileComparator() {
        return new FileSizeComparator();
    }

    public static Comparator<File> getNameComparator() {
        return new FileNameComparator();
    }

    public static Comparator<MediaItem2> getTitleComparator() {
        return new TitleComparator();
    }

    public static Comparator<MediaItem2> getMediaDateComparator() {
        return new MediaDateComparator();
    }

    /**
     * Each of these four tests compares the Uri's authority with a string returned by an
     * unscramble helper.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return Preferences.unscramble("").equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return LessonItem.unscramble("").equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return Preferences.unscramble("").equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return LessonItem.unscramble("").equals(uri.getAuthority());
    }

    /**
     * Document Uris are only examined on KitKat or later, where DocumentsContract exists.
     * Otherwise, and for non-document Uris, the scheme decides between a content query and the
     * plain Uri path. Any case that is not matched falls through to null.
     */
    public static String getPath(Context context, Uri uri) {
        boolean isKitKat;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            isKitKat = true;
        } else {
            isKitKat = false;
        }
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            Uri contentUri;
            String[] split;
            if (isExternalStorageDocument(uri)) {
                // The document id is split into a volume part and a relative path. Only when the
                // volume part matches is the path joined to the external storage root; otherwise
                // the method returns null.
                split = DocumentsContract.getDocumentId(uri).split(Preferences.unscramble(""));
                if (LessonItem.unscramble("").equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + Preferences.unscramble("") + split[1];
                }
            } else if (isMediaDocument(uri)) {
                // The media type before the separator picks the images, video or audio collection,
                // and the part after it becomes the selection argument. An unrecognized type
                // leaves contentUri null, and getDataColumn turns any exception from that query
                // into null.
                String docId = DocumentsContract.getDocumentId(uri);
                split = docId.split(LessonItem.unscramble(""));
                String type = split[0];
                if (Preferences.unscramble("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (LessonItem.unscramble("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (Preferences.unscramble("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = null;
                }
                return getDataColumn(context, contentUri, Preferences.unscramble(""), new String[]{split[1]});
            }
        } else if (LessonItem.unscramble("").equalsIgnoreCase(uri.getScheme())) {
            // For this authority, the last path segment is returned as the path without running a
            // query.
            if (isGooglePhotosUri(uri)) {
                return uri.getLastPathSegment();
            }
            return getDataColumn(context, uri, null, null);
        } else if (Preferences.unscramble("").equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Returns null when the cursor is null or empty, or when anything throws. That includes
     * getColumnIndexOrThrow when the column is absent from the result. The finally block closes
     * the cursor on every path, including the early returns.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = LessonItem.unscramble("");
        String[] projection = new String[]{Preferences.unscramble("")};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
