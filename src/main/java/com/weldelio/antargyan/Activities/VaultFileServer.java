/*
 * Serves files stored inside an encrypted vault to local HTTP clients through NanoHTTPD. The
 * constructor fills a suffix-to-MIME map and calls initVault, which opens the vault file named by
 * MainActivity.currentFilePath, decrypts the password kept in its root data, and stores the vault
 * handle and password in static fields. Each request path is turned into backslash form,
 * normalized, checked for existence, read whole into memory and returned with a MIME type chosen
 * by its suffix. A missing file or a storage failure yields a 404 response. Because the state is
 * static, every instance shares one vault, and initVault must succeed before serve can open
 * anything.
 */
package com.weldelio.antargyan.Activities;

import android.net.Uri;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.weldelio.antargyan.Models.StringDecoder;
import com.weldelio.antargyan.ZoomRio.ui.TextDecoder;
import com.weldelio.antargyan.crypto.AesStringCipher;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

public class VaultFileServer extends NanoHTTPD
{
    /**
     * Shared by all instances; assigned by initVault and read by every serve call, so a later
     * initVault replaces the vault for running servers too.
     */
    private static Cbvault vault;
    private static CBFSStorageStream rootStream;

    /**
     * Equals 1024 × 1024 bytes.
     */
    static int chunkSize = 1048576; // 1 MB
    static boolean readOnly = false;
    static boolean verbose = false;
    static boolean upperCasePaths = false;
    static boolean lowerCasePaths = false;
    static boolean debugLogging = false;
    static boolean demoMode = false;
    static String basePath = "";
    static char volumeSeparator = ':';
    static int openCount = 0;
    static int errorCount = 0;
    private String[] vaultKeys = new String[]
            {
                    StringDecoder.decode(""),
                    TextDecoder.decode(""),
                    StringDecoder.decode(""),
                    TextDecoder.decode("")
            };

    /**
     * Per-instance map from a path suffix (the text from the last marker onward) to the MIME type
     * sent in the response.
     */
    private Map<String, String> mimeTypes;

    static boolean secure = false;

    static int encryptionLevel = 2;
    /**
     * Filled by initVault from the decrypted root data and passed to openFile on each request;
     * stays null if decryption throws.
     */
    public static String vaultPassword;

    static int logLevel = 3;

    public static String fileTag;
    static int retryCount = 1;
    static String rootPath = "";
    static int invalidId = -1;
    static int maxConnections = 0;
    static String defaultMime = "";

    static boolean initialized = false;
    static boolean running = false;

    @Override
    public Response serve(IHTTPSession session)
    {
        // NanoHTTPD hands over the request URI; parsing it with Uri keeps only the path part.
        String path = session.getUri();
        Uri uri = Uri.parse(path);
        // Forward slashes become backslashes, so "/docs/a.pdf" becomes "\docs\a.pdf" before
        // normalization.
        path = uri.getPath().replace('/', '\\');

        path = normalizePath(path);

        try
        {
            // The existence check comes first so an absent file gets an empty 404 without
            // attempting to open it.
            if (!vault.fileExists(path))
            {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "", null, 0);
            }

            CBFSStorageStream stream = vault.openFile(path, 2, true, false, vaultPassword);
            // The whole file is read in one call, so the response holds the full decrypted content
            // in memory rather than streaming from the vault.
            ByteArrayInputStream fileInput = new ByteArrayInputStream(stream.read((int) stream.getLength()));
            // The suffix key starts at the last occurrence of the decoded marker; for a path
            // ending in that marker plus "pdf", the key is the marker plus "pdf".
            int mimeTypeIndex = path.lastIndexOf(TextDecoder.decode(""));

            // A suffix with no entry in the map leaves mimeType null, and the response is still
            // sent.
            String mimeType = mimeTypes.get(path.substring(mimeTypeIndex));

            // Taken before close because the stream's length is read from the open stream.
            long fileSize = stream.getLength();
            // Closing is safe here because the bytes were already copied into fileInput, which the
            // response reads after this method returns.
            stream.close();
            return newFixedLengthResponse(Response.Status.OK, mimeType, fileInput, fileSize);

        }
        catch (CBFSStorageException | IOException e)
        {
            // Storage or I/O failures are only printed; control falls through to the generic 404
            // below.
            e.printStackTrace();
        }

        return newFixedLengthResponse(Response.Status.NOT_FOUND, StringDecoder.decode(""), TextDecoder.decode(""));
    }


    public VaultFileServer(int port)
    {
        // listens on the loopback address alone: no other host reaches the decrypted files
        super(InetAddress.getLoopbackAddress().getHostAddress(), port);

        // Later puts with an equal key replace earlier ones, so only the last mapping for a suffix
        // survives.
        mimeTypes = new HashMap<String, String>();
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));

        try
        {
            // Any failure is printed and ignored, and the 0/1 result of initVault is not checked,
            // so the server still starts even if the vault did not open.
            initVault();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 whenever no exception escapes, including when the password check fails or the
     * vault is inactive; returns 1 only when an exception is caught.
     */
    public static int initVault()
    {
        try
        {
            vault = new Cbvault();

            vault.setRuntimeLicense(StringDecoder.decode(""));

            // MainActivity.currentFilePath must already name the vault file before a server is
            // constructed.
            vault.setVaultFile(MainActivity.currentFilePath);
            // Paths handed to this vault use '/' as the separator.
            vault.setPathSeparator('/');
            vault.setUseJournaling(false); // disables journaling
            vault.setUseAccessTime(false); // disables updating of the last access time
            vault.setVaultEncryption(2);

            vault.openVault(2);

            CBFSStorageStream stream = vault.openRootData(); // root data holds the encrypted vault password
            // The root data is read whole; its bytes form the encrypted password text.
            byte[] passwordData = stream.read((int) stream.getLength());
            try {
                String encryptedPassword = new String(passwordData, "");
                // The decrypted result is stored in the static field before checking it, so it
                // stays set even when the check fails.
                vaultPassword = new AesStringCipher().decrypt(encryptedPassword, TextDecoder.decode(""), false);
                // Only a password that passes the vault's own check is installed for later
                // openFile calls.
                if (vault.checkVaultPassword(vaultPassword))
                {
                    vault.setVaultPassword(vaultPassword);
                    if (vault.isActive())
                    {
                        // fileTag is filled only when the vault reports itself active; otherwise
                        // it keeps its previous value.
                        fileTag = vault.getFileTagAsString(StringDecoder.decode(""), TextDecoder.decode(""));
                        return 0;
                    }
                    else
                        return 0;
                }
                else
                    return 0;
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                return 1;
            }
        }
        catch (CBFSStorageException ex)
        {
            ex.printStackTrace();
            return 1;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return 1;
        }
    }

    /**
     * Normalization runs in a fixed order: truncate, add the prefix, then apply case flags.
     */
    static String normalizePath(String path)
    {
        // A path longer than two characters that contains the decoded marker is cut to its first
        // two characters, so a ten-character match becomes two.
        if (path.length() > 2 && path.contains(StringDecoder.decode("")))
            path = path.substring(0, 2);
        // A path not starting with the decoded prefix gets that prefix added at the front.
        if (!path.startsWith(TextDecoder.decode("")))
            path = StringDecoder.decode("") + path;
        // When both case flags are true, upper-casing runs first and lower-casing then overrides
        // it, so the result is lower case.
        if (upperCasePaths)
            path = path.toUpperCase();
        if (lowerCasePaths)
            path = path.toLowerCase();
        return path;
    }
}
