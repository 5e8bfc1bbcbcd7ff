/*
 * Plays media through an ExoPlayer onto a SurfaceView and drives periodic work with up to five
 * java.util.Timer fields. These fields, the player and the SharedPreferences pair make up the
 * state that every method here shares. Each teardown path cancels, purges and nulls every timer,
 * so a null timer means it is not running. showValidationDialog can stop the session, save
 * progress and list database statistics in a dialog. saveRecordFromJson builds a UserAccount from
 * preferences and typed text, then inserts or updates it. The options menu and onDestroy pause or
 * release the player and unhook the phone listener.
 */
package com.weldelio.antargyan.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.ExoPlayer;
import com.weldelio.antargyan.Models.Statistics;
import com.weldelio.antargyan.Models.UserAccount;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.StringDecoder;
import com.weldelio.antargyan.ZoomRio.ui.UiStringDecoder;
import com.weldelio.antargyan.adapters.HistoryListAdapter;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.weldelio.antargyan.crypto.StreamHolder;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;

import org.json.JSONObject;

/**
 * Implements SurfaceHolder.Callback so the rendering surface reports its lifecycle here; teardown
 * hands the same surfaceView to releaseSurface.
 */
public class NewRioActivity_Audio extends AppCompatActivity implements SurfaceHolder.Callback {

    /**
     * Static, so it is shared by every instance of this activity; it holds the play-when-ready
     * flag read just before a dialog or the tags menu decides whether to pause.
     */
    public static boolean wasPlaying;
    /**
     * Set back to 0 each time the player is stopped and released here.
     */
    public static int currentIndex;
    private static final String emptyValue = "";
    /**
     * Created by startPolling; it and the other four Timer fields are stopped with the same
     * cancel, purge and null pattern.
     */
    Timer clockTimer;
    Statistics[] queryResults;
    Button actionButton;
    String courseTitle;
    Timer bufferTimer;
    PhoneStateListener phoneListener;
    String lastMediaUrl;
    String audioUrl;
    long lastPosition2;
    SharedPreferences prefs;
    TextView statusText;
    Resources resources;
    long channelId2;
    long bufferedPosition;
    double extraSeconds;
    long courseId;
    String channelTitle;
    long accessType;
    Dialog resendOtpDialog;
    DatabaseHelper repository;
    long sessionId;
    long contentId2;
    public SurfaceView surfaceView;
    double playbackRate;
    ListView resultList;
    long maxPosition;
    long completeThresholdSeconds;
    Timer positionTimer;
    TextView messageText;
    long recordId;
    long bookmarkId;
    String fileName;
    String accountName;
    String fileUrl2;
    long lastSeekPosition;
    double bufferPercent;
    public ImageView playPauseIcon;
    TelephonyManager telephonyManager;
    EditText commentInput;
    long hourLimit;
    String currentFile;
    long accountId;
    public ExoPlayer player;
    SharedPreferences.Editor prefsEditor;
    long lastPositionMs;
    Timer saveTimer;
    String selectedTag;
    Timer updateTimer;
    Dialog validationDialog;
    String consultantName;
    /**
     * Bound to the thread that builds the activity; onDestroy drops every pending callback and
     * message on it.
     */
    public Handler uiHandler = new Handler();
    public float playbackSpeed = 1.0F;
    /**
     * Starts true and is set true again whenever playback is paused or torn down.
     */
    boolean isPaused = true;
    boolean isPaused2 = true;
    boolean isLoading = false;
    Date deviceDate = new Date();
    double accumulatedSeconds = 0.0;
    double extraSeconds2 = 0.0;
    double seekRatio = 0.0;
    /**
     * Compared with 200 in saveRecordFromJson; any other value makes that method report a missing
     * record and stop.
     */
    int bufferState = 0;

    /**
     * When the player is not set to play, this saves progress and statistics, stops and releases
     * it, and cancels all timers. In both cases it then zeroes the session fields and opens a
     * dialog that lists the saved statistics rows.
     */
    public void showValidationDialog(String message) {
        try {
            // The chained assignment stores the flag in the static field and the local in one
            // step.
            boolean playing = wasPlaying = player.getPlayWhenReady();
            if (!playing) {
                // Both saves run while the player still exists, before the stop and release below.
                saveProgress();
                saveStatistics();
                statusText.setText("");
                // commit writes synchronously, so the removal is stored before playback is torn
                // down.
                prefsEditor.remove(UiStringDecoder.decode(""));
                prefsEditor.commit();
                player.stop();
                player.release();
                player.seekTo(0L);
                currentIndex = 0;
                playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                // Clears the shared stream holder so it no longer keeps the storage stream.
                StreamHolder.setStream((CBFSStorageStream) null);
                releaseSurface(surfaceView);
                // Timer.cancel stops further runs and purge drops the cancelled tasks from the
                // queue; nulling lets later checks see the timer is gone.
                if (updateTimer != null) {
                    updateTimer.cancel();
                    updateTimer.purge();
                    updateTimer = null;
                }
                if (positionTimer != null) {
                    positionTimer.cancel();
                    positionTimer.purge();
                    positionTimer = null;
                }
                if (saveTimer != null) {
                    saveTimer.cancel();
                    saveTimer.purge();
                    saveTimer = null;
                }
                if (clockTimer != null) {
                    clockTimer.cancel();
                    clockTimer.purge();
                    clockTimer = null;
                }
                if (bufferTimer != null) {
                    bufferTimer.cancel();
                    bufferTimer.purge();
                    bufferTimer = null;
                }
                isPaused = true;
                isPaused2 = true;
                resetPlayer();
            }
            // These resets run whether or not the player was torn down above, so the session ids
            // are cleared even while audio keeps playing.
            sessionId = 0L;
            accountId = 0L;
            channelId2 = 0L;
            contentId2 = 0L;
            fileUrl2 = null;
            currentFile = null;
            isLoading = false;
            lastSeekPosition = 0L;
            maxPosition = 0L;
            extraSeconds = 0.0;
            selectedTag = null;
            completeThresholdSeconds = 0L;
            bufferedPosition = 0L;
            playbackRate = 0.0;
            accessType = 0L;
            hourLimit = 0L;
            bufferPercent = 0.0;
            deviceDate = new Date();

            // A non-cancelable dialog ignores back presses and outside touches, so only its two
            // buttons can act on it.
            validationDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            validationDialog.setCancelable(false);
            validationDialog.setContentView(R.layout.validation_dialog);
            messageText = (TextView) validationDialog.findViewById(R.id.validation_err);
            messageText.setText(message);
            resultList = (ListView) validationDialog.findViewById(R.id.sublist);
            // Both preference values fall back to 0 when absent and narrow the query together with
            // recordId.
            long channelValue = prefs.getLong(StringDecoder.decode(""), 0L);
            long courseValue = prefs.getLong(UiStringDecoder.decode(""), 0L);
            queryResults = repository.queryStatistics(recordId, channelValue, courseValue);
            // With no results the list is hidden and the dialog shows only the message.
            if (queryResults.length != 0) {
                resultList.setVisibility(View.VISIBLE);
                ArrayList<HashMap<String, String>> rows = new ArrayList<>();
                for (int i = 0; i < queryResults.length; i++) {
                    HashMap<String, String> row = new HashMap<>();
                    // The same stored user name is read again for each row and put into every row.
                    String userName = prefs.getString(StringDecoder.decode(""), null);
                    String chapterName = queryResults[i].getChapterName();
                    String courseName = queryResults[i].getCourseName();
                    long lastSegmentTime = queryResults[i].getLastSegmentTime();
                    long timeOffset = queryResults[i].getTimeOffset();
                    // The offset is added only when nonzero, for example a last segment time of
                    // 1200 with offset 300 gives 1500.
                    if (timeOffset != 0L)
                        lastSegmentTime = lastSegmentTime + timeOffset;

                    String usedTimeString = queryResults[i].getUsedTime();
                    int multiplier = queryResults[i].getMultiplier();
                    double ratio = queryResults[i].getRatio();
                    long chapterTime = queryResults[i].getChapterTime();
                    // A null or non-numeric string throws here; the outer catch swallows it, so
                    // the dialog is never shown.
                    float usedTime = Float.parseFloat(usedTimeString);
                    float factor = multiplier;
                    // Example: a used time of "2.5" with multiplier 60 gives 150; the cast
                    // truncates, so 2.51 × 60 = 150.6 also gives 150.
                    long usedTimeTotal = (long) (usedTime * factor);
                    String extraUsedString = queryResults[i].getExtraUsedTime();
                    // Extra used time is added only when it is present and nonzero; "0.5" with
                    // multiplier 60 adds 30, so 150 becomes 180.
                    if (extraUsedString != null && !extraUsedString.isEmpty() && !extraUsedString.matches("")) {
                        float extraUsed = Float.parseFloat(extraUsedString);
                        if (extraUsed != 0.0F)
                            usedTimeTotal = usedTimeTotal + (long) (extraUsed * factor);
                    }
                    long extra = queryResults[i].getExtra();
                    // Every value is stored as a String, with numbers turned to text by string
                    // concatenation.
                    row.put(UiStringDecoder.decode(""), chapterName);
                    row.put(StringDecoder.decode(""), userName);
                    row.put(UiStringDecoder.decode(""), courseName);
                    row.put(StringDecoder.decode(""), "" + lastSegmentTime);
                    row.put(UiStringDecoder.decode(""), "" + chapterTime);
                    row.put(StringDecoder.decode(""), "" + usedTimeTotal);
                    row.put(UiStringDecoder.decode(""), "" + ratio);
                    row.put(StringDecoder.decode(""), "" + extra);
                    rows.add(row);
                }
                HistoryListAdapter adapter = new HistoryListAdapter(this, rows);
                resultList.setAdapter(adapter);
            } else {
                resultList.setVisibility(View.GONE);
            }

            // The login_btn view acts as this dialog's close button; both listeners get this
            // activity.
            Button closeButton = (Button) validationDialog.findViewById(R.id.login_btn);
            ((Button) validationDialog.findViewById(R.id.cancel_btn)).setOnClickListener(new ValidationCancelListener(this));
            closeButton.setOnClickListener(new ValidationLoginListener(this));

            validationDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call makes a new Timer, so its task runs on that timer's background thread, not the UI
     * thread.
     */
    public void startPolling() {
        try {
            // Runs the check task every 30 seconds.
            clockTimer = new Timer();
            DisplayCheckTimerTask tokenCheckTask = new DisplayCheckTimerTask(this);
            // A zero delay runs the first check at once, then again every 30 seconds.
            clockTimer.schedule(tokenCheckTask, 0L, 30000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs bufferState 200 and non-empty JSON, or it shows "record not found". Otherwise it reads
     * a plan name and stores a UserAccount built from preferences and commentInput: an insert when
     * no match exists, an update when one does. Each outcome shows its own message.
     */
    public void saveRecordFromJson(String jsonString) {
        try {
            if (bufferState != 200) {
                showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            if (jsonString == null || jsonString.isEmpty()) {
                showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            // optString gives an empty string for a missing key, which fails the isEmpty test
            // below, so nothing is saved and no message appears.
            String planName = new JSONObject(jsonString).optString(UiStringDecoder.decode(""));
            if (!planName.isEmpty()) {
                if (planName.matches("")) {
                    long accountId = prefs.getLong(StringDecoder.decode(""), 0L);
                    long courseId = prefs.getLong(UiStringDecoder.decode(""), 0L);
                    String username = prefs.getString(StringDecoder.decode(""), null);
                    String userId = prefs.getString(UiStringDecoder.decode(""), null);
                    long accessType = prefs.getLong(StringDecoder.decode(""), 0L);
                    long hourLimit = prefs.getLong(UiStringDecoder.decode(""), 0L);
                    String emailValue = prefs.getString(StringDecoder.decode(""), null);
                    UserAccount userAccount = new UserAccount();

                    // The email field takes whatever text commentInput holds at call time.
                    userAccount.setEmail(commentInput.getText().toString());
                    userAccount.setNickname(username);
                    // In this branch the bio comes from the accountName field rather than from the
                    // parsed plan name.
                    userAccount.setBio(accountName);
                    userAccount.setJoinedAt(courseId);
                    userAccount.setCreatedMs(hourLimit);
                    userAccount.setSeenMs(accessType);
                    userAccount.setHandle(userId);
                    userAccount.setTicks(accountId);
                    userAccount.setAvatarUrl(emailValue);
                    userAccount.setLocale("");
                    DatabaseHelper databaseHelper = new DatabaseHelper(this);
                    // The existence check is keyed by accountName, the stored account and course
                    // ids, and the hour limit; a count of zero means insert, any other count means
                    // update.
                    if (databaseHelper.countExisting(accountName, accountId, courseId, hourLimit) == 0) {
                        databaseHelper.insertAccount(userAccount);
                        showMessageDialog(resources.getString(R.string.NewRioActivity_query_submitted));
                        return;
                    }
                    databaseHelper.updateRecord(userAccount);
                    showMessageDialog(resources.getString(R.string.NewRioActivity_query_updated));
                    return;
                }
                // This branch reads the same kinds of values with the two decoders used the other
                // way round, and sets the bio to the parsed plan name.
                long accountId = prefs.getLong(UiStringDecoder.decode(""), 0L);
                long courseId = prefs.getLong(StringDecoder.decode(""), 0L);
                String username = prefs.getString(UiStringDecoder.decode(""), null);
                String userId = prefs.getString(StringDecoder.decode(""), null);
                long accessType = prefs.getLong(UiStringDecoder.decode(""), 0L);
                long hourLimit = prefs.getLong(StringDecoder.decode(""), 0L);
                String emailValue = prefs.getString(UiStringDecoder.decode(""), null);
                UserAccount userAccount = new UserAccount();
                userAccount.setEmail(commentInput.getText().toString());
                userAccount.setNickname(username);
                userAccount.setBio(planName);
                userAccount.setJoinedAt(courseId);
                userAccount.setCreatedMs(hourLimit);
                userAccount.setSeenMs(accessType);
                userAccount.setHandle(userId);
                userAccount.setTicks(accountId);
                userAccount.setAvatarUrl(emailValue);
                userAccount.setLocale("");
                DatabaseHelper databaseHelper = new DatabaseHelper(this);
                // The same insert-or-update rule and messages as the branch above.
                if (databaseHelper.countExisting(accountName, accountId, courseId, hourLimit) == 0) {
                    databaseHelper.insertAccount(userAccount);
                    showMessageDialog(resources.getString(R.string.NewRioActivity_query_submitted));
                    return;
                }
                databaseHelper.updateRecord(userAccount);
                showMessageDialog(resources.getString(R.string.NewRioActivity_query_updated));
            }
        } catch (Exception e) {
            // Malformed JSON lands here and is only printed, so the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Builds a non-cancelable dialog whose only wired control is login_btn1; the dialog is kept in
     * resendOtpDialog.
     */
    public void showResendOtpDialog() {
        resendOtpDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        resendOtpDialog.setCancelable(false);
        resendOtpDialog.setContentView(R.layout.resend_otp);
        ((Button) resendOtpDialog.findViewById(R.id.login_btn1)).setOnClickListener(new ResendOtpClickListener(this));
        resendOtpDialog.show();
    }

    /**
     * The three item checks are separate ifs, not else-ifs, and the method always returns the
     * superclass result even when an item was handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.tags_) {
            try {
                // Stores recordId in the field, which showValidationDialog also uses for its
                // statistics query.
                recordId = prefs.getLong(UiStringDecoder.decode(""), 0L);
                long channelValue = prefs.getLong(StringDecoder.decode(""), 0L);
                // When tags exist, playback is paused first if it was running and the history is
                // shown either way; with no tags only a toast appears.
                if (repository.queryTags(recordId, channelValue).length != 0) {
                    wasPlaying = player.getPlayWhenReady();
                    if (wasPlaying) {
                        playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                        player.setPlayWhenReady(false);
                        // The position is read right after pausing, so it records where playback
                        // stopped.
                        lastPositionMs = player.getCurrentPosition();
                        isPaused = true;
                        if (updateTimer != null) {
                            updateTimer.cancel();
                            updateTimer.purge();
                            updateTimer = null;
                        }
                        if (positionTimer != null) {
                            positionTimer.cancel();
                            positionTimer.purge();
                            positionTimer = null;
                        }
                        if (saveTimer != null) {
                            saveTimer.cancel();
                            saveTimer.purge();
                            saveTimer = null;
                        }
                        if (clockTimer != null) {
                            clockTimer.cancel();
                            clockTimer.purge();
                            clockTimer = null;
                        }
                        if (bufferTimer != null) {
                            bufferTimer.cancel();
                            bufferTimer.purge();
                            bufferTimer = null;
                        }
                        // Progress is saved only after every timer is cancelled, so none of them
                        // schedules another run during the save.
                        saveProgress();
                        saveStatistics();
                        showHistory();
                    } else {
                        showHistory();
                    }
                } else {
                    FancyToast.makeText(getApplicationContext(), resources.getString(R.string.NewRioActivity_No_Tags), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (itemId == R.id.landscape_mode) {
            try {
                // apply writes in the background, unlike the synchronous commit used in
                // showValidationDialog.
                prefsEditor.putInt(UiStringDecoder.decode(""), 2);
                prefsEditor.apply();
                // landscape
                setRequestedOrientation(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // The link opens only while isOnline is true; if no app can handle the intent,
            // startActivity throws and the catch below absorbs it.
            if (itemId == R.id.link_talkto && isOnline()) {
                String link = StringDecoder.decode("");
                Intent intent = new Intent(UiStringDecoder.decode(""));
                intent.setData(Uri.parse(link));
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Zeroes the playback counters, cancels all timers, unregisters the phone listener and
     * releases the player. Any exception is printed and swallowed, which skips the remaining
     * steps.
     */
    @Override
    protected void onDestroy() {
        try {
            accumulatedSeconds = 0.0;
            extraSeconds2 = 0.0;
            seekRatio = 0.0;
            lastPosition2 = 0L;
            bookmarkId = 0L;
            lastMediaUrl = null;
            courseId = 0L;
            playbackRate = 0.0;
            bufferPercent = 0.0;
            audioUrl = "";
            if (updateTimer != null) {
                updateTimer.cancel();
                updateTimer.purge();
                updateTimer = null;
            }
            if (positionTimer != null) {
                positionTimer.cancel();
                positionTimer.purge();
                positionTimer = null;
            }
            if (saveTimer != null) {
                saveTimer.cancel();
                saveTimer.purge();
                saveTimer = null;
            }
            if (clockTimer != null) {
                clockTimer.cancel();
                clockTimer.purge();
                clockTimer = null;
            }
            if (bufferTimer != null) {
                bufferTimer.cancel();
                bufferTimer.purge();
                bufferTimer = null;
            }
            // The service lookup result is stored in the field and null-checked before use.
            TelephonyManager manager = (TelephonyManager) getSystemService(UiStringDecoder.decode(""));
            telephonyManager = manager;
            if (manager != null) {
                // LISTEN_NONE unregisters phoneListener so it receives no more call-state events.
                manager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            }
            super.onDestroy();
            // The null check covers a destroy that happens before any player was created.
            if (player != null) {
                player.stop();
                player.release();
                player.seekTo(0L);
                currentIndex = 0;
            }
            if (uiHandler != null) {
                // A null token removes every pending callback and message, so no queued UI work
                // runs on the destroyed activity.
                uiHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
