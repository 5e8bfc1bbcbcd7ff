/*
 * Loads a media item from an encrypted vault whose file path is kept in shared preferences. The
 * vault's root data holds an encrypted password; once decrypted and accepted, it opens the file
 * named by a vault tag. It then reads a JSON record from the vault into a TaskRecord, adds numeric
 * vault tags to it, and calls refreshPlayback. prefs must be set before loadVault runs, and
 * resources before the not-fully-downloaded error path is reached; errors are reported through
 * showMessageDialog.
 */
package com.weldelio.antargyan.Activities;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.SurfaceHolder;

import androidx.appcompat.app.AppCompatActivity;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.weldelio.antargyan.AppStrings;
import com.weldelio.antargyan.Models.TaskRecord;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.ui.UiStrings;
import com.weldelio.antargyan.crypto.PasswordCipher;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;

import org.json.JSONObject;

public class NewRioActivity_Audio extends AppCompatActivity implements SurfaceHolder.Callback {

    Resources resources;
    /**
     * Filled by loadVault from the JSON fields and the vault tags; it is replaced with a new
     * TaskRecord on each successful load.
     */
    TaskRecord model;

    String filePath = "";
    
    Cbvault vault;
    CBFSStorageStream rootStream;
    /**
     * Path inside the vault, read from a file tag; it keeps its earlier value (initially empty)
     * when the vault is not active.
     */
    String filePath2 = "";
    String fileName;
    String fileExtension;

    double bufferPercent;
    SharedPreferences prefs;
    /**
     * Left open after loadVault returns, so later code can read the media file through it.
     */
    public CBFSStorageStream currentFile;

    /**
     * nodeId, bookmarkId and rawTotal come from vault tags, while contentId and courseId come from
     * the JSON record.
     */
    long nodeId;
    long courseId;
    long contentId;
    long bookmarkId;
    long rawTotal;


    public void loadVault() {
        byte[] file;
        try {
            filePath = prefs.getString(UiStrings.decode(""), null);
            
            vault = new Cbvault();

            // All settings are applied before openVault so they are in effect when the vault is
            // opened.
            vault.setRuntimeLicense(AppStrings.decode(""));
            vault.setVaultFile(filePath);            
            vault.setPathSeparator('/');
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            vault.setVaultEncryption(2);
            vault.openVault(2);
            rootStream = vault.openRootData();
            // Reads the whole root data in one call; the cast to int limits this to lengths that
            // fit in an int.
            file = rootStream.read((int)rootStream.getLength());

        } catch (Exception ex) {
            // Returning here keeps the password step from running with file unassigned, which
            // Java's definite-assignment rule requires.
            showMessageDialog(ex.getMessage());
            ex.printStackTrace();
            return;
        }
        try {
            String encPwd;
            encPwd = new String(file, "");
            String password;
            password = new PasswordCipher().decrypt(encPwd, UiStrings.decode(""), false);
            // When the password is rejected, nothing is opened and no message is shown; the method
            // simply ends.
            if (vault.checkVaultPassword(password)) {
                vault.setVaultPassword(password);
                if (vault.isActive()) {
                    filePath2 = vault.getFileTagAsString(AppStrings.decode(""), UiStrings.decode(""));
                }
                try {
                    fileExtension = filePath2.substring(filePath2.lastIndexOf(AppStrings.decode("")));
                    // The same decrypted password is passed to each open call, because the files
                    // are opened with their own encryption settings.
                    currentFile = vault.openFile(filePath2, 2, true, false, password);
                    CBFSStorageStream fileStream;
                    fileStream = vault.openFileEx(UiStrings.decode(""), 2,
                            true, false, true, true, 0, password, 0, 0, 0);
                    // For a ByteArrayInputStream, available() returns the full remaining length,
                    // so buffer receives a complete copy of the metadata bytes.
                    ByteArrayInputStream bais2 = new ByteArrayInputStream(fileStream.read((int)fileStream.getLength()));
                    int size = bais2.available();
                    byte[] buffer = new byte[size];
                    bais2.read(buffer, 0, size);
                    String jsonStr = new String(buffer, Charset.forName(""));
                    JSONObject jsonObj  = new JSONObject(jsonStr);
                    // read json fields
                    model = new TaskRecord();
                    // contentId is stored as the record's last-updated value and courseId as its
                    // timestamp, exactly as the setters below show.
                    contentId = jsonObj.optLong(AppStrings.decode(""));
                    int q = jsonObj.optInt(UiStrings.decode(""));
                    courseId = jsonObj.optLong(AppStrings.decode(""));
                    String fp = jsonObj.optString(UiStrings.decode(""));
                    String mt = jsonObj.optString(AppStrings.decode(""));
                    int seq = jsonObj.optInt(UiStrings.decode(""));
                    int so = jsonObj.optInt(AppStrings.decode(""));
                    String note = jsonObj.optString(UiStrings.decode(""));
                    int count = jsonObj.optInt(AppStrings.decode(""));
                    int status = jsonObj.optInt(UiStrings.decode(""));
                    int prog = jsonObj.optInt(AppStrings.decode(""));
                    int slot = jsonObj.optInt(UiStrings.decode(""));
                    int retries = jsonObj.optInt(AppStrings.decode(""));
                    int err = jsonObj.optInt(UiStrings.decode(""));
                    String version = jsonObj.optString(AppStrings.decode(""));
                    String checksum = jsonObj.optString(UiStrings.decode(""));
                    String label = jsonObj.optString(AppStrings.decode(""));
                    String fileName2 = jsonObj.optString(UiStrings.decode(""));
                    String name = jsonObj.optString(AppStrings.decode(""));
                    int rulePriority = jsonObj.optInt(UiStrings.decode(""));
                    String token = jsonObj.optString(AppStrings.decode(""));
                    String category = jsonObj.optString(UiStrings.decode(""));
                    String folder = jsonObj.optString(AppStrings.decode(""));
                    String sourceUrl = jsonObj.optString(UiStrings.decode(""));

                    model.setLastUpdated(contentId);
                    model.setQuality(q);
                    model.setTimestamp(courseId);
                    model.setFilePath(fp);
                    model.setMimeType(mt);
                    model.setSequence(seq);
                    model.setSortOrder(so);
                    model.setNote(note);
                    model.setCount(count);
                    model.setStatus(status);
                    model.setProgressPercent(prog);
                    model.setSlot(slot);
                    model.setRetries(retries);
                    model.setErrorCode(err);
                    model.setVersion(version);
                    model.setChecksum(checksum);
                    model.setLabel(label);
                    model.setFileName(fileName2);
                    model.setName(name);
                    model.setPriority(rulePriority);
                    model.setToken(token);
                    model.setCategory(category);
                    model.setFolder(folder);
                    model.setSourceUrl(sourceUrl);

                    // read numeric tags stored in the vault
                    nodeId = vault.getFileTagAsNumber(AppStrings.decode(""), UiStrings.decode(""));
                    // The tag values are taken as numbers, so nodeId, bookmarkId and rawTotal are
                    // plain longs; only bookmarkId and rawTotal are copied into the model.
                    bookmarkId = vault.getFileTagAsNumber(AppStrings.decode(""), UiStrings.decode(""));
                    rawTotal = vault.getFileTagAsNumber(AppStrings.decode(""), UiStrings.decode(""));
                    rawTotal = vault.getFileTagAsNumber(AppStrings.decode(""), UiStrings.decode(""));
                    model.setStartTime(bookmarkId);
                    model.setCompletedTime(rawTotal);

                    // Playback is refreshed only after every model field has been set, so it never
                    // sees a half-filled record.
                    refreshPlayback();
                }
                catch (CBFSStorageException e) {
                    // Storage errors in this block, such as a media or metadata file that cannot
                    // be opened, get the not-fully-downloaded text appended; other exceptions go
                    // to the outer catch.
                    showMessageDialog(e.getMessage() + resources.getString(R.string.NewRioActivity_Not_fully_downloaded));
                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {
            // Each nested level catches an exception thrown while showing the previous dialog and
            // tries again with that exception's message.
            try {
               showMessageDialog(ex.getMessage());
               ex.printStackTrace();
            }
            catch (Exception ex1) {
                try {
                    showMessageDialog(ex1.getMessage());
                    ex1.printStackTrace();
                }
                catch (Exception ex2) {                
                    showMessageDialog(ex2.getMessage());
                    ex2.printStackTrace();
                }            
            }
        }
    }
}
