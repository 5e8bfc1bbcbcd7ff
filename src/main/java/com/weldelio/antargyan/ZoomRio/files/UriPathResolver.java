/*
 * Turns an Android Uri into a local file path that can be read, copying the content into app
 * storage when no usable path can be found. resolvePath is the entry point: it asks
 * getDocumentPath, which picks a branch from the document provider's authority and reads a single
 * column through queryDataColumn. If that yields nothing, copyUriToFile streams the content into
 * the cache directory, named either after the Uri's last segment or with a random UUID. A path
 * that is still not local is copied once more by copyStream. extensionMimeTable is the one table
 * shared by isKnownExtension and mimeToExtension.
 */
package com.weldelio.antargyan.ZoomRio.files;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.weldelio.antargyan.ZoomRio.keys.messages.ErrorMessageKeys;
import com.weldelio.antargyan.crypto.AesStringCipher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class UriPathResolver {

    /**
     * BLANK serves as the log tag and as the replacement text when prefixes are stripped from
     * download ids; EMPTY is what mimeToExtension returns when it finds no match.
     */
    private static final String BLANK = "";
    private static final String EMPTY = "";

    // Each row: file extension, MIME type
    private static final Object[][] extensionMimeTable = {
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
            {ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText("")},
    };
    /**
     * Null or empty input is never local. On Android 10 and later the file must exist and be
     * readable; on older releases only a leading File.separator is checked, and nothing touches
     * the disk.
     */
    private static boolean isLocalFilePath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if(TextUtils.isEmpty(filePath)) {
                return false;
            }
            File file = new File(filePath);
            return file.exists() && file.canRead();
        } else {
            return filePath.startsWith(File.separator);
        }
    }

    /**
     * Streams the Uri's content into a file and returns that file's path, or null on failure. The
     * last path segment becomes the file name only if it ends with an extension from the table. A
     * name that passes still goes through isWithinDirectory, so it cannot escape appCacheDir.
     * Otherwise the name comes from buildTargetPath: a UUID plus the extension mapped from the
     * resolver's MIME type.
     */
    private static String copyUriToFile(Context context, Uri uri, String appCacheDir) {
        String fileName = uri.getLastPathSegment();
        String targetFilePath = null;
        if (!TextUtils.isEmpty(fileName) && isKnownExtension(fileName)) {
            // An empty appCacheDir falls back to getAppDirectory, which creates its own folder; a
            // given folder is created here if it is missing.
            if (TextUtils.isEmpty(appCacheDir)) {
                appCacheDir = getAppDirectory(context);
            } else {
                File cacheDirectory = new File(appCacheDir);
                if (!cacheDirectory.exists()) {
                    cacheDirectory.mkdirs();
                }
            }
            fileName = fileName.replace(ErrorMessageKeys.decryptText(""), AesStringCipher.decryptText(""));
            targetFilePath = appCacheDir + AesStringCipher.decryptText("") + fileName;
            if (!isWithinDirectory(appCacheDir, targetFilePath)) {
                targetFilePath = null;
            }
        }
        // Reached when the segment is empty, has an unknown extension, or resolves outside the
        // folder.
        if (targetFilePath == null) {
            ContentResolver contentResolver = context.getContentResolver();
            String mimeType = contentResolver.getType(uri);
            String fileExtension = mimeToExtension(mimeType);
            targetFilePath = buildTargetPath(context, ErrorMessageKeys.decryptText(""), appCacheDir, fileExtension);
        }

        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             OutputStream outputStream = new FileOutputStream(targetFilePath)) {
            int read;
            // Copies in 100 KB chunks; the loop ends when read returns -1 at end of stream, or 0.
            byte[] bytes = new byte[1024 * 100];
            while ((read = inputStream.read(bytes)) > 0) {
                // Thread.interrupted clears the interrupt flag as it tests it; an interrupted copy
                // stops and reports null instead of a partial path.
                if (Thread.interrupted()) {
                    targetFilePath = null;
                    break;
                }
                outputStream.write(bytes, 0, read);
            }
        } catch (Exception ignored) {
            targetFilePath = null;
        }
        return targetFilePath;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. Appending the separator
     * keeps a sibling such as /x/cache2/f from matching base /x/cache. Example: dir /x/cache with
     * file /x/cache/../f gives /x/f, which is rejected. The directory itself also fails, and an
     * IOException counts as outside.
     */
    private static boolean isWithinDirectory(String dirPath, String filePath) {
        try {
            String base = new File(dirPath).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Only the file name is lowercased, not the table entries; the first entry in the first column
     * that the name ends with gives true.
     */
    private static boolean isKnownExtension(String fileName) {
        for (Object[] row : extensionMimeTable) {
            String ext = (String) row[0];
            if (fileName.toLowerCase().endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an absolute path or null/empty. It tries the Uri path when the scheme matches, then
     * a document lookup, then a copy into the cache. A path that is still not local is copied once
     * more.
     */
    public static String resolvePath(Context context, Uri uri) {
        String filePath = null;
        if (AesStringCipher.decryptText("").equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }
        // On releases newer than KitKat, the document lookup's result replaces the value set
        // above, including when the lookup returns null.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            filePath = getDocumentPath(context, uri);
        }
        if (TextUtils.isEmpty(filePath)) {
            String appCacheDir = context.getCacheDir().getAbsolutePath();
            filePath = copyUriToFile(context, uri, appCacheDir);
        }
        // A null or empty result goes back unchanged, with no further copy attempt.
        if(TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        Log.d(BLANK, ErrorMessageKeys.decryptText("") + filePath);
        if (!isLocalFilePath(filePath)) {
            // Takes the text after the last occurrence of the separator constant; if none is
            // found, lastIndexOf gives -1, so the whole path becomes the name.
            String fileName = filePath.substring(filePath.lastIndexOf(AesStringCipher.decryptText("")) + 1);
            String appCacheDir = context.getCacheDir().getAbsolutePath();
            String targetPath = appCacheDir + File.separator + fileName;
            // The bytes are copied from the Uri, not from filePath. The && skips the copy entirely
            // when the target would leave the cache directory.
            boolean success = isWithinDirectory(appCacheDir, targetPath) && copyStream(context, uri, targetPath);
            if (success) {
                Log.d(BLANK, ErrorMessageKeys.decryptText("") + targetPath);
                filePath = targetPath;
            } else {
                Log.d(BLANK, AesStringCipher.decryptText(""));
            }
        }
        return filePath;
    }

    /**
     * Returns true only after the whole stream is copied up to -1. Each stream is closed in its
     * own try so a failure closing input still lets output close. Errors are printed and turn into
     * false.
     */
    private static boolean copyStream(Context context, Uri uri, String targetPath) {
        InputStream input = null;
        OutputStream output = null;
        try {
            input = context.getContentResolver().openInputStream(uri);
            output = new FileOutputStream(targetPath);
            int read;
            byte[] buffer = new byte[1024 * 100];
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (output != null) {
                    output.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Queries contentUri with a one-column projection and returns that column's value from the
     * first row. It returns null when the cursor is null or empty. getColumnIndexOrThrow is not
     * caught here, so a missing column propagates as IllegalArgumentException. The cursor is
     * closed in every case.
     */
    private static String queryDataColumn(Context context, Uri contentUri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = AesStringCipher.decryptText("");
        String[] projection = {ErrorMessageKeys.decryptText("")};

        try {
            cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Handles document Uris from three providers, identified by authority, and non-document Uris
     * by scheme. Unmatched cases, and an external-storage type that does not match, end in the
     * final return null. The external and media branches read split[1], so the document id must
     * contain the separator.
     */
    public static String getDocumentPath(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(ErrorMessageKeys.decryptText(""));
                String type = split[0];
                if (AesStringCipher.decryptText("").equalsIgnoreCase(type)) {
                    // Builds the path by appending the part of the id after the type to the
                    // external storage root.
                    return Environment.getExternalStorageDirectory() + ErrorMessageKeys.decryptText("") + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                // An id starting with the first prefix is itself a path, returned with the prefix
                // removed. With the second prefix the prefix is removed and lookup goes on.
                if (!TextUtils.isEmpty(id)) {
                    if (id.startsWith(AesStringCipher.decryptText(""))) {
                        return id.replaceFirst(ErrorMessageKeys.decryptText(""), BLANK);
                    } else if (id.startsWith(AesStringCipher.decryptText(""))) {
                        id = id.replaceFirst(ErrorMessageKeys.decryptText(""), BLANK);
                    }
                }
                // The id is parsed with Long.valueOf in both branches, so after prefix handling it
                // must be a decimal number. From Android 10 the DownloadManager maps it to a
                // content Uri; earlier releases append it to a fixed base Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    DownloadManager manager = (DownloadManager) context.getSystemService(AesStringCipher.decryptText(""));
                    if (manager == null) {
                        return null;
                    }

                    Uri downloadUri = manager.getUriForDownloadedFile(Long.valueOf(id));
                    if (downloadUri == null) {
                        return null;
                    }
                    return queryDataColumn(context, downloadUri, null, null);
                } else {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse(ErrorMessageKeys.decryptText("")), Long.valueOf(id));
                    return queryDataColumn(context, contentUri, null, null);
                }

            } else if (isMediaDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(AesStringCipher.decryptText(""));
                String type = split[0];

                // The type picks the MediaStore images, video or audio collection. Any other type
                // queries the document Uri itself, filtered by the same selection with the id part
                // as its argument.
                Uri contentUri = uri;
                if (ErrorMessageKeys.decryptText("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (AesStringCipher.decryptText("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (ErrorMessageKeys.decryptText("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                final String selection = ErrorMessageKeys.decryptText("");
                final String[] selectionArgs = new String[]{split[1]};
                return queryDataColumn(context, contentUri,selection, selectionArgs);
            }
        } else {
            // Outside the document provider, one scheme is resolved by querying the Uri's data
            // column and the other by taking the Uri path directly.
            if (AesStringCipher.decryptText("").equalsIgnoreCase(uri.getScheme())) {
                return queryDataColumn(context, uri, null, null);
            } else if (ErrorMessageKeys.decryptText("").equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    /**
     * Each provider check compares the Uri authority exactly, case included, with its constant.
     */
    private static boolean isExternalStorageDocument(Uri uri) {
        return ErrorMessageKeys.decryptText("").equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return ErrorMessageKeys.decryptText("").equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return AesStringCipher.decryptText("").equals(uri.getAuthority());
    }

    /**
     * Produces folder + constant + namePrefix + constant + random UUID + extension, so each call
     * yields a new name. An empty ext is replaced by a default constant. A separator constant is
     * inserted only when ext does not already start with it. The folder is created when missing,
     * or taken from getAppDirectory when none is given.
     */
    private static String buildTargetPath(Context context, String namePrefix, String dstFolderPath, String ext) {
        String dstFolder = null;
        if (dstFolderPath == null || dstFolderPath.length() == 0) {
            dstFolder = getAppDirectory(context);
        } else {
            dstFolder = dstFolderPath;
            File file = new File(dstFolderPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }

        if (TextUtils.isEmpty(ext)) {
            ext = AesStringCipher.decryptText("");
        }

        StringBuilder sb = new StringBuilder();
        sb.append(dstFolder);
        sb.append(ErrorMessageKeys.decryptText(""));
        sb.append(namePrefix);
        sb.append(AesStringCipher.decryptText(""));
        sb.append(UUID.randomUUID().toString());
        if(!ext.startsWith(ErrorMessageKeys.decryptText(""))) {
            sb.append(AesStringCipher.decryptText(""));
        }
        sb.append(ext);
        return sb.toString();
    }

    /**
     * Uses the parent of getFilesDir (the app's data directory) plus a suffix constant, or a
     * constant plus the package name when getFilesDir is null. It creates the directory if it is
     * absent. A null context yields null.
     */
    private static String getAppDirectory(Context context) {
        if(context == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        File filesDirectory = context.getFilesDir();
        if (filesDirectory != null) {
            builder.append(filesDirectory.getParent());
        } else {
            builder.append(AesStringCipher.decryptText("")).append(context.getPackageName());
        }
        builder.append(ErrorMessageKeys.decryptText(""));
        String targetFilePath = builder.toString();
        File cacheDirectory = new File(targetFilePath);
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
        }

        return targetFilePath;
    }

    /**
     * Returns the extension from the first row whose MIME type equals the input exactly
     * (case-sensitive), or EMPTY for null, empty or unlisted types.
     */
    private static String mimeToExtension(String mimeType) {

        if (TextUtils.isEmpty(mimeType)) {
            return EMPTY;
        }

        if (EMPTY.equals(mimeType)) {
            return EMPTY;
        }

        for (Object[] row : extensionMimeTable) {
            String mime = (String) row[1];
            if (mimeType.equals(mime)) {
                return (String) row[0];
            }
        }

        return EMPTY;
    }

}
