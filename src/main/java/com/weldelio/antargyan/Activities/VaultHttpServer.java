/*
 * Serves files stored inside an encrypted Cbvault over HTTP on the loopback interface, using
 * NanoHTTPD. The constructor fills a table from path tails to MIME types and then calls initVault.
 * initVault opens the vault file named by DownloadAdapter.currentFilePath, decrypts the vault
 * password kept in its root data, and stores the vault, the password and a file tag in static
 * fields that every server instance shares. For each request, serve turns the URI path into a
 * backslash-separated vault path and passes it through normalizePath. It then reads the whole
 * matching file into memory and returns it as a fixed-length response, or answers 404 when the
 * file is missing or reading throws.
 */
package com.weldelio.antargyan.Activities;

import android.net.Uri;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.weldelio.antargyan.ModuleDownload.DownloadAdapter;
import com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2;
import com.weldelio.antargyan.ZoomRio.ui.UiStrings;
import com.weldelio.antargyan.crypto.AesStringCipher;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

public class VaultHttpServer extends NanoHTTPD {
    static boolean demo = false;
    static String pathPrefix = "";
    static String suffix = "";
    /**
     * When set, normalizePath folds request paths to lower case; it defaults to false, so paths
     * keep their case.
     */
    static boolean lowerCase = false;
    /**
     * When set, normalizePath folds request paths to upper case; it defaults to false.
     */
    static boolean upperCase = false;
    static int sentinelIndex = -1;
    static boolean locked = false;
    static boolean enabled = false;
    static int offset = 0;
    static int counter = 0;
    static int retryCount = 3;
    static boolean debugFlag = false;
    static int index = 0;
    static boolean verbose = false;
    static String lastPath = "";
    static int vaultMode = 2;
    static int threadCount = 1;
    static int bufferSize = 1048576;
    static char driveSeparator = ':';
    /**
     * Filled by initVault from the decrypted root data and passed to openFile on each request, so
     * it must be set before serve runs.
     */
    public static String vaultPassword;
    /**
     * Read from the vault by initVault only after the password check passes and the vault reports
     * active.
     */
    public static String fileTag;
    static boolean initialized = false;
    /**
     * Static, so every server instance shares the vault opened by the latest initVault call.
     */
    private static Cbvault vault;
    static boolean started = false;

    /**
     * Called by NanoHTTPD for each incoming request; it maps the request to a vault path, reads
     * that file whole and builds the response from the in-memory bytes.
     */
    @Override
    public Response serve(IHTTPSession session) {
        String requestUri = session.getUri();
        String path = Uri.parse(requestUri).getPath();
        // The vault is opened with '\\' as its path separator, so a URI path like /videos/a.mp4
        // must become \videos\a.mp4 before lookup.
        path = path.replace('/', '\\');
        path = normalizePath(path);
        try {
            if(vault.fileExists(path)) {
                // Opens the file with the shared vault password read by initVault; the numeric
                // mode and flags go straight to the vault library.
                CBFSStorageStream file = vault.openFile(path,
                        2, true, false,
                        VaultHttpServer.vaultPassword);
                // The whole file is read in one call, so a 3,000,000-byte file becomes a
                // 3,000,000-byte array held in memory for the response.
                byte[] data = file.read((int)file.getLength());
                ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
                // The tail of the path from the last occurrence of the decoded marker onward is
                // the key into mimeTypes; a tail with no entry makes get return null, which is
                // passed through as the MIME type.
                String extr =path.substring(path.lastIndexOf(UiStrings.decode("")));
                String mimeType = mimeTypes.get(extr);
                // The length is read before close because the fixed-length response needs it as
                // its declared size.
                long fileSize = file.getLength();
                // Closing here is possible because the bytes were already copied into data, and
                // the response streams from that copy.
                file.close();
                return newFixedLengthResponse(Response.Status.OK, mimeType, inputStream, fileSize);
            } else {
                // A missing path gets 404 with an empty MIME type, no body and length zero.
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "", null, 0);
            }
        } catch (IOException | CBFSStorageException e) {
            e.printStackTrace();
            // Read and vault errors are also answered with 404, so a client sees the same status
            // for a missing file and a failed read.
            return newFixedLengthResponse(Response.Status.NOT_FOUND,
                    MediaItem2.decode(""), UiStrings.decode(""));
        }
    }

    private String[] defaultPages = { MediaItem2.decode(""),
            UiStrings.decode(""),
            MediaItem2.decode(""),
            UiStrings.decode("") };
    /**
     * Maps the path tail computed in serve to a content type; filled once in the constructor and
     * only read per request afterwards.
     */
    private Map<String, String> mimeTypes = new HashMap<>();

    /**
     * DownloadAdapter.currentFilePath must point at the vault file before this runs, because
     * initVault reads it during construction.
     */
    public VaultHttpServer(int port) {
        // listens on the loopback address alone: no other host reaches the decrypted files
        super(InetAddress.getLoopbackAddress().getHostAddress(), port);
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        mimeTypes.put(MediaItem2.decode(""),
                UiStrings.decode(""));
        // Runs after the MIME table is filled; each construction opens a fresh vault and replaces
        // the shared static one for all instances.
        try {
            initVault();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns 1 when any exception is thrown and 0 otherwise; the constructor discards this
     * result.
     */
    static public int initVault(){
        CBFSStorageStream rootDataStream;
        try {
            VaultHttpServer.vault = new Cbvault();
            VaultHttpServer.vault.setRuntimeLicense(MediaItem2.decode(""));
            // The vault file path is read from shared state at call time, so it reflects whichever
            // download was last made current.
            VaultHttpServer.vault.setVaultFile(DownloadAdapter.currentFilePath);
            // Sets '\\' as the separator, which is why serve rewrites forward slashes before any
            // lookup.
            VaultHttpServer.vault.setPathSeparator('\\');
            VaultHttpServer.vault.setUseJournaling(false);
            VaultHttpServer.vault.setUseAccessTime(false);
            VaultHttpServer.vault.setVaultEncryption(2);
            VaultHttpServer.vault.openVault(2);
            // The root data block is read in full, and its bytes carry the encrypted password
            // decoded below.
            rootDataStream = VaultHttpServer.vault.openRootData();
            byte[] rootDataBytes = rootDataStream.read((int)rootDataStream.getLength());
            // The vault password is kept encrypted in the vault's root data.
            String encryptedRootData = new String(rootDataBytes,"");
            AesStringCipher aesCipher = new AesStringCipher();
            // The decrypted text becomes the static vaultPassword that serve later passes to
            // openFile for every request.
            VaultHttpServer.vaultPassword = aesCipher.decrypt(encryptedRootData,
                    UiStrings.decode(""), false);

            // The password is checked before it is set, so a failed check leaves the vault without
            // a password and leaves fileTag unassigned.
            if (VaultHttpServer.vault.checkVaultPassword(VaultHttpServer.vaultPassword)){
                VaultHttpServer.vault.setVaultPassword(VaultHttpServer.vaultPassword);
                if (VaultHttpServer.vault.isActive()){
                    VaultHttpServer.fileTag = VaultHttpServer.vault.getFileTagAsString(
                            MediaItem2.decode(""), UiStrings.decode(""));
                    return 0;
                }
            }
        } catch (CBFSStorageException e2) {
            e2.printStackTrace();
            return 1;
        }
        catch(Exception e){
            e.printStackTrace();
            return 1;
        }
        return 0;
    }

    /**
     * Applies three steps in order: an optional cut to two characters, an optional prefix, then
     * optional case folding.
     */
    static String normalizePath(String path) {
        // Any path longer than 2 characters that contains the decoded marker is cut to its first 2
        // characters, so a 10-character match becomes 2 characters before the prefix check below.
        if (path.length() > 2 && path.contains(MediaItem2.decode("")))
            path = path.substring(0, 2);
        // The prefix test and the prepended text come from two different decoders.
        if (!path.startsWith(UiStrings.decode("")))
            path = MediaItem2.decode("") + path;
        // Both case flags default to false; if both are set, lower case wins because that step
        // runs last.
        if (upperCase)
            path = path.toUpperCase();
        if (lowerCase)
            path = path.toLowerCase();
        return path;
    }
}
