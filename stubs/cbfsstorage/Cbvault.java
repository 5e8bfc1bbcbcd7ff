// Stand-in for the CBFS Storage library, which no registry serves: a vault kept as one plain
// folder on disk. The folder named by setVaultFile holds the vault's files under their vault
// paths, ".rootdata" (the root data blob), ".tags" (file tags, "path<TAB>tag=value" lines of a
// java.util.Properties file) and ".password" (SHA-256 of the vault password; absent means the
// empty password). Nothing is encrypted: setVaultEncryption only records the wish.
package cbfsstorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

public class Cbvault {

    /** The open mode of openVault / openFile / openFileEx (the app opens no other way). */
    public static final int OM_OPEN_EXISTING = 2;

    private static final String ROOT_DATA = ".rootdata";
    private static final String TAGS = ".tags";
    private static final String PASSWORD = ".password";

    private String runtimeLicense;
    private String vaultFile;
    private char pathSeparator = '/';
    private boolean useJournaling;
    private boolean useAccessTime;
    private int vaultEncryption;
    private String vaultPassword = "";
    private File folder;

    public void setRuntimeLicense(String runtimeLicense) {
        this.runtimeLicense = runtimeLicense;
    }

    public void setVaultFile(String vaultFile) {
        this.vaultFile = vaultFile;
    }

    /** The separator of the vault paths the callers pass ('/' or 47); '\\' is accepted too. */
    public void setPathSeparator(int pathSeparator) {
        this.pathSeparator = (char) pathSeparator;
    }

    public void setUseJournaling(boolean useJournaling) {
        this.useJournaling = useJournaling;
    }

    public void setUseAccessTime(boolean useAccessTime) {
        this.useAccessTime = useAccessTime;
    }

    public void setVaultEncryption(int vaultEncryption) {
        this.vaultEncryption = vaultEncryption;
    }

    /** The password the vault is used with; it unlocks the files when it matches the vault's. */
    public void setVaultPassword(String vaultPassword) {
        this.vaultPassword = vaultPassword == null ? "" : vaultPassword;
    }

    /** Opens the existing vault folder. */
    public void openVault(int mode) throws CBFSStorageException {
        if (vaultFile == null || vaultFile.isEmpty()) {
            throw new CBFSStorageException("no vault file set");
        }
        File dir = new File(vaultFile);
        if (!dir.isDirectory()) {
            throw new CBFSStorageException(vaultFile + ": vault not found");
        }
        folder = dir;
    }

    public boolean isActive() {
        return folder != null;
    }

    /** The vault's root data blob. */
    public CBFSStorageStream openRootData() throws CBFSStorageException {
        File f = new File(activeFolder(), ROOT_DATA);
        return new CBFSStorageStream(ROOT_DATA, f);
    }

    public boolean checkVaultPassword(String password) throws CBFSStorageException {
        return storedPasswordHash().equals(sha256(password == null ? "" : password));
    }

    public boolean fileExists(String fileName) throws CBFSStorageException {
        return resolve(fileName).isFile();
    }

    public CBFSStorageStream openFile(String fileName, int mode, boolean readEnabled, boolean writeEnabled,
                                      String password) throws CBFSStorageException {
        return openFileEx(fileName, mode, readEnabled, writeEnabled, false, false, 0, password, 0, 0, 0);
    }

    /**
     * Opens an existing vault file as a stream. The vault must be open and unlocked by the
     * vault password. Files carry no password of their own here, and the journaling,
     * encryption and compression arguments have no effect: files are stored plain.
     */
    public CBFSStorageStream openFileEx(String fileName, int mode, boolean readEnabled, boolean writeEnabled,
                                        boolean journaled, boolean shared, int encryption, String password,
                                        int compression, int compressionLevel, int clusterPages)
            throws CBFSStorageException {
        if (!checkVaultPassword(vaultPassword)) {
            throw new CBFSStorageException("vault is locked: wrong vault password");
        }
        File f = resolve(fileName);
        if (!f.isFile()) {
            throw new CBFSStorageException(fileName + ": file not found");
        }
        return new CBFSStorageStream(fileName, f);
    }

    /** The tag tagName of the vault file fileName, as text. */
    public String getFileTagAsString(String fileName, String tagName) throws CBFSStorageException {
        Properties tags = new Properties();
        File f = new File(activeFolder(), TAGS);
        if (f.isFile()) {
            try (InputStream in = new FileInputStream(f)) {
                tags.load(in);
            } catch (IOException e) {
                throw new CBFSStorageException(TAGS + ": " + e.getMessage(), e);
            }
        }
        String value = tags.getProperty(normalize(fileName) + "\t" + tagName);
        if (value == null) {
            throw new CBFSStorageException(fileName + ": no tag " + tagName);
        }
        return value;
    }

    /** The tag tagName of the vault file fileName, as a number. */
    public long getFileTagAsNumber(String fileName, String tagName) throws CBFSStorageException {
        String value = getFileTagAsString(fileName, tagName);
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new CBFSStorageException(fileName + ": tag " + tagName + " is not a number", e);
        }
    }

    private File activeFolder() throws CBFSStorageException {
        if (folder == null) {
            throw new CBFSStorageException("vault is not open");
        }
        return folder;
    }

    /** Vault path -> file inside the vault folder; "..", empty and reserved names are refused. */
    private File resolve(String fileName) throws CBFSStorageException {
        File dir = activeFolder();
        String path = normalize(fileName);
        if (path.isEmpty() || path.equals(ROOT_DATA) || path.equals(TAGS) || path.equals(PASSWORD)) {
            throw new CBFSStorageException(fileName + ": bad file name");
        }
        File f = dir;
        for (String part : path.split("/")) {
            if (part.equals("..") || part.equals(".")) {
                throw new CBFSStorageException(fileName + ": bad file name");
            }
            f = new File(f, part);
        }
        return f;
    }

    private String normalize(String fileName) {
        if (fileName == null) {
            return "";
        }
        String path = fileName.replace(pathSeparator, '/').replace('\\', '/');
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        while (path.contains("//")) {
            path = path.replace("//", "/");
        }
        return path;
    }

    private String storedPasswordHash() throws CBFSStorageException {
        File f = new File(activeFolder(), PASSWORD);
        if (!f.isFile()) {
            return sha256("");
        }
        try (InputStream in = new FileInputStream(f)) {
            byte[] data = new byte[(int) f.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            return new String(data, 0, n, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            throw new CBFSStorageException(PASSWORD + ": " + e.getMessage(), e);
        }
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
