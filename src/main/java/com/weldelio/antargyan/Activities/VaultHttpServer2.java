/*
 * Serves files from an encrypted vault to clients on the same device over HTTP. The constructor
 * fills the extension-to-MIME map and calls initVault. initVault opens the vault, decrypts the
 * password stored in its root data, checks it and keeps it in vaultPassword. serve turns each
 * request path into a vault path with backslash separators, normalizes it, reads the whole file
 * into memory and returns it as a fixed-length response. The vault and password are static, so
 * every instance shares one open vault, and serve relies on initVault having set both.
 */
package com.weldelio.antargyan.Activities;

import android.net.Uri;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.weldelio.antargyan.Models.ItemDetails;
import com.weldelio.antargyan.ModuleDownload.DownloadAdapter2;
import com.weldelio.antargyan.ModuleDownload.DownloadRepository;
import com.weldelio.antargyan.crypto.AesStringCipher;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

public class VaultHttpServer2 extends NanoHTTPD {

    /**
     * Set by initVault from a file tag, and only once the decrypted password has been accepted and
     * the vault reports itself active.
     */
    public static String vaultTag;
    static char defpathsep = ':';
    static String rootPath = "", rootName = "";
    /**
     * Decrypted from the vault's root data in initVault and passed to every openFile call in
     * serve.
     */
    public static String vaultPassword;
    static int openMode = 1;
    static int cacheMode = 2;
    static int errorCount = 0, retryCount = 0, bufferSize = 1024 * 1024;
    static boolean upperCase = false, lowerCase = false, uppercasePaths = false, lowercasePaths = false;
    static boolean closed = false, started = false, running = false, verbose = false, filterEnabled = false;
    static int maxLength = 0, retries = 3;
    private String[] defaultFiles =
            {ItemDetails.decode(""), DownloadRepository.decode(""), ItemDetails.decode(""), DownloadRepository.decode("")};
    // File extension to MIME type
    private Map<String, String> mimeTypes = new HashMap<String, String>();
    /**
     * Shared by all instances; each call to initVault replaces it with a newly opened vault.
     */
    private static Cbvault vault;
    static String vaultId = "";

    static int limit = -1;


    /**
     * Failures inside initVault are printed and swallowed, and its int result is discarded, so
     * construction completes even when the vault did not open.
     */
    public VaultHttpServer2( int port) {
        // listens on the loopback address alone: no other host reaches the decrypted files
        super(InetAddress.getLoopbackAddress().getHostAddress(), port);
        // Keys must match what serve extracts: the tail of the path from the last occurrence of
        // its separator string, with the separator included. A tail with no entry makes the lookup
        // return null.
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        mimeTypes.put(ItemDetails.decode(""), DownloadRepository.decode(""));
        // Each new server instance reopens the shared static vault.
        try {

            initVault();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Response serve(IHTTPSession session) {
        Response response = null;
        String mimeType = null;
        CBFSStorageStream fileStream = null;
        Uri myUri = null;
        myUri = Uri.parse(session.getUri());
        String path = myUri.getPath();
        // initVault sets the vault's path separator to a backslash, so URL slashes are converted
        // to match. For example, /videos/a.mp4 becomes \videos\a.mp4.
        path = path.replace('/', '\\');
        InputStream inputStream;
        try {
            // Normalizing happens before the existence check, so the check and openFile both see
            // the same final path.
            path = normalizePath(path);
            if (vault.fileExists(path)) {
                fileStream = vault.openFile(path, 2, true, false, vaultPassword);
                // The entire file is buffered in memory, so the vault stream can be closed before
                // NanoHTTPD sends the body.
                byte[] fileBuffer = fileStream.read((int) fileStream.getLength());
                inputStream = new ByteArrayInputStream(fileBuffer);
                mimeType = mimeTypes.get(path.substring(path.lastIndexOf(DownloadRepository.decode(""))));
                // The stream length becomes the Content-Length of the fixed-length response.
                long len = fileStream.getLength();
                fileStream.close();
                response = newFixedLengthResponse(Response.Status.OK, mimeType, inputStream, len);
            } else {
                // A path that is absent from the vault gets a 404 with an empty body.
                response = newFixedLengthResponse(Response.Status.NOT_FOUND, "", null, 0);
            }
        } catch (CBFSStorageException | IOException e) {
            e.printStackTrace();
            // Storage and I/O failures are also reported as 404, using the string-body overload.
            response = newFixedLengthResponse(Response.Status.NOT_FOUND, ItemDetails.decode(""), DownloadRepository.decode(""));
        }
        return response;
    }

    /**
     * Returns 1 when any exception is caught. The final return 0 is also reached when
     * checkVaultPassword fails or the vault is not active, so 0 alone does not prove the password
     * was applied or vaultTag set.
     */
    public static int initVault() {

        try {

            vault = new Cbvault();
            vault.setRuntimeLicense(ItemDetails.decode(""));
            // The vault file location comes from DownloadAdapter2.currentToken, so that value must
            // be assigned before initVault runs.
            vault.setVaultFile(DownloadAdapter2.currentToken);
            // Must agree with the backslash conversion in serve and with the separators
            // normalizePath produces.
            vault.setPathSeparator('\\');
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);

            vault.setVaultEncryption(2);
            vault.openVault(2);

            // The root data holds the encrypted vault password
            CBFSStorageStream streamPassword = vault.openRootData();
            // The whole root data is read in one call, sized by the stream's reported length.
            byte[] fileBuffer = streamPassword.read((int) streamPassword.getLength());
            String encryptedPassword = new String(fileBuffer, "");
            try {
                // The decrypted text is stored in the static field before it is verified, so the
                // field keeps it even when the check below rejects it.
                vaultPassword = new AesStringCipher().decrypt(encryptedPassword, DownloadRepository.decode(""), false);
                // The password is verified first, and only then applied to the vault.
                if (vault.checkVaultPassword(vaultPassword)) {
                    vault.setVaultPassword(vaultPassword);
                    if (vault.isActive()) {
                        // Reading the tag is the last step, and only it returns success directly
                        // from inside the nested checks.
                        vaultTag = vault.getFileTagAsString(ItemDetails.decode(""), DownloadRepository.decode(""));
                        return 0;

                    }
                }

            } catch (Exception encryptionException) {
                encryptionException.printStackTrace();
                return 1;

            }
        } catch (CBFSStorageException ex) {
            ex.printStackTrace();
            return 1;
        } catch (Exception exception) {
            exception.printStackTrace();
            return 1;
        }
        return 0;

    }

    /**
     * Works on a backslash-separated path. Only upperCase and lowercasePaths are consulted;
     * lowerCase and uppercasePaths have no effect here. Both consulted flags default to false, so
     * by default the case is left unchanged.
     */
    static String normalizePath(String s) {
        // Paths of two characters or fewer are never truncated, even if they contain the marker.
        if (s.length() > 2) {
            if (s.contains(ItemDetails.decode(""))) {
                // A longer path containing the marker is cut to its first two characters. For
                // example, a five-character path becomes just characters 0 and 1.
                s = s.substring(0, 2);
            }
        }

        // A path lacking the expected leading string gets a prefix inserted at position 0, so the
        // vault lookup always sees a rooted form.
        if (!s.startsWith(DownloadRepository.decode(""))) {
            s = new StringBuilder().insert(0, ItemDetails.decode("")).append(s).toString();
        }

        if (upperCase) {
            s = s.toUpperCase();
        }

        // Runs after the upper-casing step, so if both flags were set the result would end up
        // lower case.
        if (lowercasePaths) {
            s = s.toLowerCase();
        }

        return s;
    }

}
