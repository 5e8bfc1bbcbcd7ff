/*
 * Loads a locally stored media track from an encrypted vault container and supports its on-screen
 * playback. loadVaultTrack reads the vault path from prefs, opens the vault, and decrypts its root
 * data into a password. If the vault accepts that password, it opens the media file named by a
 * file tag and a JSON metadata file, copying the metadata fields and several numeric tags into a
 * TaskRecord. The vault, the open streams and mediaInfo stay in fields shared with the rest of the
 * activity, so prefs must be assigned before loadVaultTrack runs, and loadVaultTrack must run
 * before those fields are read.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.google.android.exoplayer2.ExoPlayer;
import com.weldelio.antargyan.Models.Record;
import com.weldelio.antargyan.Models.TaskRecord;
import com.weldelio.antargyan.ZoomRio.util.text.StringDecoder;
import com.weldelio.antargyan.crypto.AesStringCipher;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;

import org.json.JSONObject;

/**
 * Registers itself as the SurfaceHolder callback, so surface lifecycle events arrive on this same
 * instance.
 */
public class NewRioActivity_Audio_Local extends AppCompatActivity implements SurfaceHolder.Callback {

    int errorCode;
    /**
     * Static, so the value is shared by every instance of the activity; handleSeek overwrites it
     * from getPlayWhenReady on each seek.
     */
    public static boolean wasPlaying;
    public static int demoValue;

    String filename;
    String fileExtension;
    public SeekBar seekBar;
    public SurfaceView surfaceView;
    public android.widget.ImageView artworkView;

    /**
     * Filled from a numeric vault tag and handed to mediaInfo as its start time.
     */
    long lastPosition2;
    long courseId;
    long metaLong;
    long batchId;
    long pos;
    /**
     * Must be set before loadVaultTrack; if it is null, the resulting NullPointerException is
     * caught by the first handler, which shows its message and returns.
     */
    SharedPreferences prefs;
    /**
     * Holds the name of the media file inside the vault, taken from a string file tag; it stays
     * empty until an active vault supplies it.
     */
    String tagText = "";
    String currentTitle = "";
    TaskRecord mediaInfo;

    // Opens the vault, unlocks it and loads the current track's metadata
    public void loadVaultTrack() {
        byte[] contents;
        // Any failure while opening or reading the vault is reported and ends the method before
        // the password step.
        try {
            currentTitle = prefs.getString(Record.decode(""), null);
            vault = new Cbvault();
            vault.setRuntimeLicense(StringDecoder.decode(""));
            vault.setVaultFile(currentTitle);
            // 47 is the code point of '/', so paths inside the vault are separated by forward
            // slashes.
            vault.setPathSeparator(47);
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            vault.setVaultEncryption(2);
            vault.openVault(2);
            vaultStream = vault.openRootData();
            // The whole root data stream is read in one call, sized by its reported length.
            contents = vaultStream.read((int) vaultStream.getLength());
        } catch (Exception e) {
            showMessage(e.getMessage());
            e.printStackTrace();
            return;
        }
        try {
            // The root data is turned into text and decrypted into the vault password. The
            // password is applied only if checkVaultPassword accepts it; otherwise the method ends
            // with no message and the fields are left as they were.
            String saltString = new String(contents, "");
            AesStringCipher cypher = new AesStringCipher();
            String password = cypher.decrypt(saltString, Record.decode(""), false);
            boolean flag = vault.checkVaultPassword(password);
            if (flag) {
                vault.setVaultPassword(password);
                if (vault.isActive()) {
                    // tagText is refreshed only while the vault is active; otherwise the old value
                    // is used below.
                    tagText = vault.getFileTagAsString(StringDecoder.decode(""), Record.decode(""));
                }
                try {
                    String tag = tagText;
                    // Takes the tail of tagText starting at the last match of the decoded marker,
                    // marker included. If the marker is absent, lastIndexOf gives -1, substring
                    // throws, and the outer handler reports it.
                    fileExtension = tag.substring(tag.lastIndexOf(StringDecoder.decode("")));
                    // The stream is kept open in a field so playback code can read the track from
                    // it.
                    storageStream = vault.openFile(tagText, 2,
                            true, false, password);

                    CBFSStorageStream metaData = vault.openFileEx(Record.decode(""), 2,
                            true, false, true, true, 0, password, 0, 0, 0);
                    // For a ByteArrayInputStream, available() equals the remaining length, so
                    // buffer receives every byte of the metadata file.
                    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(metaData.read((int) metaData.getLength()));
                    int size = byteArrayInputStream.available();
                    byte[] buffer = new byte[size];
                    byteArrayInputStream.read(buffer, 0, size);
                    String hh = new String(buffer, Charset.forName(""));

                    // The opt getters return 0 or an empty string for a missing key instead of
                    // throwing; a malformed document throws JSONException, which the outer handler
                    // reports.
                    JSONObject jSONObject = new JSONObject(hh);
                    // A new TaskRecord replaces any record from an earlier call.
                    this.mediaInfo = new TaskRecord();
                    this.courseId = jSONObject.optLong(StringDecoder.decode(""));
                    int quality = jSONObject.optInt(Record.decode(""));
                    this.metaLong = jSONObject.optLong(StringDecoder.decode(""));
                    String filePath = jSONObject.optString(Record.decode(""));

                    String mimeType = jSONObject.optString(StringDecoder.decode(""));
                    int sequence = jSONObject.optInt(Record.decode(""));
                    int sortOrder = jSONObject.optInt(StringDecoder.decode(""));
                    String note = jSONObject.optString(Record.decode(""));
                    int count = jSONObject.optInt(StringDecoder.decode(""));
                    int status = jSONObject.optInt(Record.decode(""));
                    int progressPercent = jSONObject.optInt(StringDecoder.decode(""));
                    int metaInt = jSONObject.optInt(Record.decode(""));
                    int retries = jSONObject.optInt(StringDecoder.decode(""));
                    int errCode = jSONObject.optInt(Record.decode(""));
                    String version = jSONObject.optString(StringDecoder.decode(""));
                    String checksum = jSONObject.optString(Record.decode(""));
                    String label = jSONObject.optString(StringDecoder.decode(""));
                    String fileName = jSONObject.optString(Record.decode(""));
                    String name = jSONObject.optString(StringDecoder.decode(""));
                    int priority = jSONObject.optInt(Record.decode(""));
                    String token = jSONObject.optString(StringDecoder.decode(""));
                    String category = jSONObject.optString(Record.decode(""));
                    String folder = jSONObject.optString(StringDecoder.decode(""));
                    String sourceUrl = jSONObject.optString(Record.decode(""));

                    this.mediaInfo.setLastUpdated(this.courseId);
                    this.mediaInfo.setQuality(quality);
                    this.mediaInfo.setMetaLong(this.metaLong);
                    this.mediaInfo.setFilePath(filePath);
                    this.mediaInfo.setMimeType(mimeType);
                    this.mediaInfo.setSequence(sequence);
                    this.mediaInfo.setSortOrder(sortOrder);
                    this.mediaInfo.setNote(note);
                    this.mediaInfo.setCount(count);
                    this.mediaInfo.setStatus(status);
                    this.mediaInfo.setProgressPercent(progressPercent);
                    this.mediaInfo.setMetaInt(metaInt);
                    this.mediaInfo.setRetries(retries);
                    this.mediaInfo.setErrorCode(errCode);
                    this.mediaInfo.setVersion(version);
                    this.mediaInfo.setChecksum(checksum);
                    this.mediaInfo.setLabel(label);
                    this.mediaInfo.setFileName(fileName);
                    this.mediaInfo.setName(name);
                    this.mediaInfo.setPriority(priority);
                    this.mediaInfo.setToken(token);
                    this.mediaInfo.setCategory(category);
                    this.mediaInfo.setFolder(folder);
                    this.mediaInfo.setSourceUrl(sourceUrl);
                    // These values come from numeric file tags in the vault, not from the JSON.
                    this.batchId = vault.getFileTagAsNumber(StringDecoder.decode(""), Record.decode(""));
                    this.lastPosition2 = vault.getFileTagAsNumber(StringDecoder.decode(""), Record.decode(""));
                    this.duration = vault.getFileTagAsNumber(StringDecoder.decode(""), Record.decode(""));
                    this.duration = vault.getFileTagAsNumber(StringDecoder.decode(""), Record.decode(""));
                    this.mediaInfo.setStartTime(this.lastPosition2);
                    this.mediaInfo.setCompletedTime(this.duration);

                    // Runs only after all metadata and tags have loaded without an exception.
                    refreshAccessState();

                } catch (CBFSStorageException e) {
                    showMessage(e.getMessage());
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            // Each nested level reports the exception thrown by the level above if showMessage
            // itself fails.
            try {
                showMessage(e.getMessage());
                e.printStackTrace();
            } catch (Exception e2) {
                try {
                    showMessage(e2.getMessage());
                    e2.printStackTrace();
                } catch (Exception e3) {
                    showMessage(e3.getMessage());
                    e3.printStackTrace();
                }
            }
        }
    }

    /**
     * Null until a player is created; adjustSurfaceAspectRatio and handleSeek both do nothing when
     * it is null.
     */
    public ExoPlayer exoPlayer;
    long duration;

    /**
     * Updated only by a seek made while paused, holding the position the player reports after that
     * seek.
     */
    long savedPosition;

    // Splits a duration in ms into hours, minutes and seconds
    private String formatDuration(long ms) {
        StringBuffer buf = new StringBuffer();
        // Example: 3,725,000 ms gives hrs 1 with 125,000 left, then mins 2 with 5,000 left, then
        // secs 5; leftover milliseconds are dropped.
        int hrs = (int) (ms / 3600000);
        ms %= 3600000;
        int mins = (int) (ms / 60000);
        ms %= 60000;
        int secs = (int) (ms / 1000);
        // Each part goes through the same format pattern, and the parts are joined with a
        // separator between hours, minutes and seconds.
        return buf.append(String.format(StringDecoder.decode(""), hrs)).append(Record.decode(""))
                .append(String.format(StringDecoder.decode(""), mins)).append(Record.decode(""))
                .append(String.format(StringDecoder.decode(""), secs)).toString();
    }

    public CBFSStorageStream storageStream;

    CBFSStorageStream vaultStream;

    Cbvault vault;

    // Helper: formats time from ms to stamp text
    private String formatTime(long ms) {
        // Uses the same arithmetic as formatDuration, but takes its format pattern and separator
        // from the other decoder.
        StringBuffer buf = new StringBuffer();
        int hrs = (int) (ms / 3600000);
        ms %= 3600000;
        int mins = (int) (ms / 60000);
        ms %= 60000;
        int secs = (int) (ms / 1000);
        return buf.append(String.format(Record.decode(""), hrs)).append(StringDecoder.decode(""))
                .append(String.format(Record.decode(""), mins)).append(StringDecoder.decode(""))
                .append(String.format(Record.decode(""), secs)).toString();
    }

    // Fits the surface into its current bounds while keeping the video's aspect ratio
    final void adjustSurfaceAspectRatio() {
        try {
            if (exoPlayer == null) return;

            // Get current surface dimensions
            int width = surfaceView.getWidth();
            int height = surfaceView.getHeight();

            // Calculate target dimensions from video format
            float videoWidth = exoPlayer.getVideoFormat().width;
            float videoHeight = exoPlayer.getVideoFormat().height;
            float viewWidth = width;
            float viewHeight = height;
            float videoProportion = videoWidth / videoHeight;

            ViewGroup.LayoutParams vidView = surfaceView.getLayoutParams();

            // Compares how far each axis would scale and fits the tighter one. Example: a
            // 1080×1920 view and a 1280×720 video give 0.84 against 2.67, so the else branch keeps
            // width 1080 and sets height to 1080 / 1.78 = 607.
            if (viewWidth / videoWidth > viewHeight / videoHeight) {
                vidView.width = (int) (viewHeight * videoProportion);
                vidView.height = height;
            } else {
                vidView.width = width;
                vidView.height = (int) (viewWidth / videoProportion);
            }
            surfaceView.setLayoutParams(vidView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view must be a SeekBar; its progress is passed directly to seekTo as a position in
     * milliseconds.
     */
    private void handleSeek(View seek) {
        if (exoPlayer != null) {
            wasPlaying = exoPlayer.getPlayWhenReady();
            if (wasPlaying) {

                try {
                    exoPlayer.seekTo(((SeekBar) seek).getProgress());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only a seek made while paused records the resulting position in savedPosition.
            if (!wasPlaying) {
                try {
                    exoPlayer.seekTo(((SeekBar) seek).getProgress());
                    savedPosition = exoPlayer.getCurrentPosition();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // Only logs; the surface is not attached to the player here.
        Log.e(Record.decode(""), StringDecoder.decode(""));
    }

}
