/*
 * Plays one media item through an ExoPlayer drawn on a secure SurfaceView and records how long it
 * was played. The lifecycle callbacks drive the player: onPause stops playback, cancels the
 * periodic timers and writes progress, and onResume seeks back to the saved position and restarts
 * the timers once playback has begun. Played time builds up in extraSeconds2, which saveProgress
 * folds into a WatchEntry and a WatchListEntry written together through DatabaseHelper before it
 * resets the counter. onBackPressed does the same saving, releases the player, clears the stream
 * held in StreamHolder and returns to MainActivity.
 */
package com.weldelio.antargyan.Activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.ExoPlayer;
import com.weldelio.antargyan.AppStrings;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.ui.UiStrings;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.weldelio.antargyan.crypto.StreamHolder;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

/**
 * Activity that owns the player, its views and the ids written with each progress record; the
 * listener, timer and runnable classes it uses are each constructed with this activity.
 */
public class NewRioActivity_Audio extends AppCompatActivity implements SurfaceHolder.Callback {
    /**
     * Static, so this and the other static fields are shared by every instance of the activity
     * rather than held per screen.
     */
    public static RelativeLayout mainLayout;
    public static RelativeLayout bottomPanel;
    /**
     * Set in both onPause and onResume from getPlayWhenReady, so it holds whether the player was
     * set to play at the last lifecycle change.
     */
    public static boolean wasPlaying;
    /**
     * Reset to 0 both when the player is built and when the user backs out.
     */
    public static int currentIndex;
    public SurfaceView surfaceView;
    public ImageView playPauseIcon;
    public ExoPlayer player;
    /**
     * 1f is normal speed; saveProgress stores this value in each WatchEntry through setRatio.
     */
    public float playbackSpeed = 1f;
    public Handler uiHandler2 = new Handler();
    public long startOffset = 0;
    public static LinearLayout startControlLayout;


    long contentId;
    long channelId;

    String deviceId;
    long recordId;
    long bookmarkId;
    long courseId;
    String currentDate;
    int mediaType;
    double totalSeconds;
    Timer updateTimer;
    /**
     * onResume restarts playback only when this is true, so returning to a screen that never
     * started playing leaves the player idle.
     */
    boolean playbackStarted = false;
    /**
     * Refilled from the database on every saveProgress call.
     */
    com.weldelio.antargyan.Models.WatchEntry[] cachedTracks;
    Resources resources;
    Dialog tagDialog;
    EditText noteInput;
    Timer positionTimer;
    long elapsedTime;
    Timer bufferTimer;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    DatabaseHelper repository;
    /**
     * Posted on every touch of the activity through uiHandler2.
     */
    Runnable touchRunnable = new ShowControlsRunnable2(this);
    Timer clockTimer;
    PhoneStateListener phoneListener;
    /**
     * Captured in onPause and used by onResume as the position to seek back to.
     */
    long lastPositionMs;
    TelephonyManager telephonyManager2;
    boolean isPaused = true;
    Date nowDate;
    Timer saveTimer;
    String audioUrl;
    String fileUrl;
    String filePath = "";
    String fileName;
    TextView statusText;
    Button fullScreenButton;
    double accumulatedSeconds = 0.0;
    /**
     * Unsaved played seconds; saveProgress adds them to both saved totals and then sets this back
     * to zero.
     */
    double extraSeconds2 = 0;
    View rootView;
    int bufferState = 0;

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            // The super call runs first, then the state is saved before the timers and player are
            // torn down.
            saveResumeState();
            statusText.setText("");
            filePath = null;
            // Each timer is cancelled, purged and set to null, so the null checks here and
            // elsewhere treat it as stopped and a start method can build a fresh one.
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
            // Progress and statistics are written while the player still exists, before stop and
            // release.
            saveProgress();
            saveStatistics();
            player.stop();
            player.release();
            player.seekTo(0);
            currentIndex = 0;
            // Drops the stream held in StreamHolder so it is no longer reachable after leaving
            // this screen.
            StreamHolder.setStream((CBFSStorageStream) null);
            prefsEditor.remove(AppStrings.getValue(""));
            // commit writes synchronously, so the removal is on disk before MainActivity starts.
            prefsEditor.commit();
            {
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
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // With CLEAR_TOP, if MainActivity is already in the task, the activities above it
                // are closed instead of a new copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        try {
            // Stops call-state callbacks while the screen is not in front; onResume registers the
            // same listener again with LISTEN_CALL_STATE.
            telephonyManager2 = (TelephonyManager) getSystemService(UiStrings.getText(""));
            if (telephonyManager2 != null) {
                telephonyManager2.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            }
            super.onPause();
            surfaceView.setSecure(true);// Keep the video out of screenshots
            wasPlaying = player.getPlayWhenReady();
            if (wasPlaying) {
                playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
            }
            // Only a player that was set to play is paused, its position kept and its timers
            // stopped; an already paused player is left as it is.
            if (wasPlaying) {
                player.setPlayWhenReady(false);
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
                // Saving here means played time is written even if the activity is never resumed.
                saveProgress();
                saveStatistics();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void saveProgress() {
        try {
            // A missing user id reads as 0, and the device id may be null.
            deviceId = prefs.getString(UiStrings.getText(""), null);
            long userId = prefs.getLong(AppStrings.getValue(""), 0);
            // Load data from database
            cachedTracks = repository.loadTracks(contentId, deviceId, userId, channelId, recordId);
            // Keep the play time of the last stored track
            for (int i = 0; i < cachedTracks.length; i++) {
                totalSeconds = cachedTracks[i].getLength();
            }
            // Add any remaining playback time
            double playedSeconds = totalSeconds + extraSeconds2;
            // Get current timestamp
            Date now = new Date();
            // Locale.ENGLISH keeps any month or day names in the stored date the same whatever the
            // device language is.
            SimpleDateFormat endDateFormat = new SimpleDateFormat(UiStrings.getText(""), Locale.ENGLISH);
            String newDate = endDateFormat.format(now);
            // Create watch entry
            com.weldelio.antargyan.Models.WatchEntry watch = new com.weldelio.antargyan.Models.WatchEntry();
            watch.setWeight(contentId);
            watch.setTotalSeconds(playedSeconds);
            watch.setCategory(currentDate);
            // recordId is passed to both setScore and setRating.
            watch.setScore(recordId);
            watch.setSize(bookmarkId);
            watch.setLimit(userId);
            watch.setRating(recordId);
            watch.setUpdatedAt(courseId);
            watch.setRegion(deviceId);
            watch.setMediaType(mediaType);
            watch.setRatio(playbackSpeed);
            watch.setLanguage(newDate);
            watch.setLastSeen(channelId);
            long durationInMills = prefs.getLong(AppStrings.getValue(""), 0);
            // Add any remaining playback time to total
            double watchedSeconds = repository.countSeconds(userId, recordId, contentId, durationInMills) + extraSeconds2;
            // Create watch list entry
            com.weldelio.antargyan.Models.WatchListEntry watchListEntry = new com.weldelio.antargyan.Models.WatchListEntry();
            watchListEntry.setOpenedAt(userId);
            watchListEntry.setStartedAt(contentId);
            watchListEntry.setLapsedAt(recordId);
            watchListEntry.setDeadlineAt(durationInMills);
            watchListEntry.setWeightRatio(watchedSeconds);
            watchListEntry.setBodyText(newDate);
            // Save both entries to database
            repository.saveTrackAndMetrics(watch, watchListEntry);
            // Reset playback time accumulator
            extraSeconds2 = 0;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isOnline() {
        // Online only when an active network exists and reports both connected and available;
        // otherwise a long warning toast is shown and false is returned.
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(AppStrings.getValue(""));
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if ((netInfo != null) && (netInfo.isConnected()) && (netInfo.isAvailable())) {
            return true;
        } else {
            FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), FancyToast.LENGTH_LONG,
                    FancyToast.WARNING, true).show();
            return false;
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // A value of 1 for this secure setting shows a dialog and returns early, so the call
            // listener, timers and playback are not restarted.
            boolean developer_setting_ENABLED = Settings.Secure.getInt(getApplicationContext().getContentResolver(), AppStrings.getValue(""), 0) == 1;
            if (developer_setting_ENABLED) {
                showMessageDialog2(resources.getString(R.string.MainActivity_Developer_Option));
                return;
            } else {
                String name = prefs.getString(UiStrings.getText(""), null);
                // Without this stored preference the method returns before any player or listener
                // work.
                if (name == null) {
                    return;
                }
            }
            telephonyManager2 = ((TelephonyManager) getSystemService(AppStrings.getValue("")));
            if (telephonyManager2 != null) {
                telephonyManager2.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
            nowDate = new Date();
            surfaceView.setSecure(true);// Keep the video out of screenshots
            if (player != null) {
                wasPlaying = player.getPlayWhenReady();
                if (!wasPlaying) {
                    // A player that was never started stays idle here, and so do its timers.
                    if (!playbackStarted) {
                        return;

                    }
                    startControlLayout.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.VISIBLE);
                    bottomPanel.setVisibility(View.VISIBLE);
                    playPauseIcon.setImageResource(R.drawable.ic_pause_24);
                    // Seeks to the position kept in onPause before setting play, so playback
                    // continues where it stopped.
                    player.seekTo(lastPositionMs);
                    player.setPlayWhenReady(true);
                    isPaused = false;
                    // These calls restart the periodic work that onPause cancelled;
                    // startProgressTimer, shown below, builds positionTimer.
                    startUpdateTimer();

                    startProgressTimer();

                    startTimer();
                    startPolling();

                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showTagDialog() {
        try {
            tagDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);

            // Not cancelable, so the back key and outside touches do not close it; only its
            // buttons act on it.
            tagDialog.setCancelable(false);
            tagDialog.setContentView(R.layout.content_tag_dialog);

            // Kept in a field rather than a local, so the text box stays reachable after this
            // method returns.
            noteInput = tagDialog.findViewById(R.id.content_edit_tag);
            Button confirm = tagDialog.findViewById(R.id.ratingconfirm);
            Button cancel = tagDialog.findViewById(R.id.ratingcancel);
            cancel.setOnClickListener(new AudioDialogDismissListener2(this));

            confirm.setOnClickListener(new NewRioSaveClickListener(this));

            tagDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String formatTime(long milliseconds) {
        StringBuffer sb = new StringBuffer();
        // For 3,725,000 ms: hours = 1, the remainder 125,000 gives minutes = 2 and seconds = 5;
        // hours do not wrap at 24.
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) ((milliseconds % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((milliseconds % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        sb.append(String.format(AppStrings.getValue(""), hours));
        sb.append(UiStrings.getText(""));
        sb.append(String.format(AppStrings.getValue(""), minutes));
        sb.append(UiStrings.getText(""));
        sb.append(String.format(AppStrings.getValue(""), seconds));
        return sb.toString();
    }

    private void showConfirmDialog(String message, DialogInterface.OnClickListener callback) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Both buttons get listeners built with this activity; the message passed in is shown
            // above them.
            builder.setMessage(message)
                    .setPositiveButton(resources.getString(R.string.MainActivity_Ok), new NewRioAudioSettingsDialogListener(this))
                    .setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new AudioExitDialogListener(this))
                    .create()
                    .show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void initPlayer() {
        try {
            player = new ExoPlayer.Builder(this).build();
            // Binds the player to the surface view so video is drawn there while the listener
            // follows playback events.
            player.setVideoSurfaceView(surfaceView);
            player.addListener(new AudioPlaybackListener(this));
            player.seekTo(0);
            currentIndex = 0;
            startOffset = 0;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            switch (requestCode) {
                // Only request code 200 is handled; any other code does nothing beyond the super
                // call.
                case 200: {
                    // If request is cancelled, the result arrays are empty
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //proceed to next step
                    } else {
                        // On API 23 and later, a false rationale flag after a denial means the
                        // system will not ask again, so a dialog is shown and the activity stays
                        // open.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(permissions[0])) {
                            showConfirmDialog(AppStrings.getValue(""), new NoOpDialogClickListener(this));
                            return;
                        }
                        // In every other denied case an intent built from stored strings is
                        // started and this activity is finished.
                        Intent i = new Intent(UiStrings.getText(""));
                        i.addCategory(AppStrings.getValue(""));
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();


                    }
                    return;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL + AppStrings.getValue("") + Build.BRAND + UiStrings.getText("") + Build.VERSION.RELEASE + AppStrings.getValue("") + Build.VERSION.SDK_INT;
        // If the combined model text already begins with the manufacturer name, only the
        // normalized model text is returned; otherwise the normalized manufacturer is put in front
        // of it with a separator.
        if (model.startsWith(manufacturer)) {
            return normalizeText(model);
        } else {
            return new StringBuilder().insert(0, normalizeText(manufacturer)).append(UiStrings.getText("")).append(model).toString();
        }
    }

    public void startProgressTimer() {
        try {
            positionTimer = new Timer();
            // First run after one second, then every second; at a fixed rate, late runs are run
            // close together to catch up, and each one runs on the timer's own background thread.
            positionTimer.scheduleAtFixedRate(new AudioRioTimerTask(this), 1000, 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // uiHandler2 was built on the thread that created the activity, so the runnable runs
        // there; returning false leaves the event unconsumed.
        uiHandler2.post(touchRunnable);
        return false;
    }

    public void startPollTimer() {
        try {
            bufferTimer = new Timer();
            // First run after one second, then every three seconds; the timer is kept in
            // bufferTimer, which onBackPressed cancels.
            bufferTimer.scheduleAtFixedRate(new UiTickTask(this), 1000, 3000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void startAfterDelay() {
        // Runs DelayedStartTask once, about five seconds later, through a new Handler on the
        // calling thread's looper.
        new Handler().postDelayed(new DelayedStartTask(this), 5000);
    }
}
