/*
 * Plays a locally stored audio item through an ExoPlayer attached to a SurfaceView, runs several
 * java.util.Timer tasks during playback, and writes progress records to a local database when the
 * user leaves. onResume decides whether to play. It stops with a dialog when a secure setting
 * reads 1. Otherwise, when a stored file path exists, it listens for call-state changes and marks
 * the surface secure; if the player is paused but ready, it seeks to savedPosition and restarts
 * the timers. onBackPressed tears this down: it cancels every timer, saves both kinds of record,
 * releases the player, clears StreamHolder and a preference, and returns to MainActivity. Many
 * fields are public or static, and each listener and timer-task class is built with this activity
 * as its argument.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.ExoPlayer;
import com.weldelio.antargyan.Activities.MainActivity;
import com.weldelio.antargyan.crypto.StreamHolder;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class NewRioActivity_Audio_Local extends AppCompatActivity implements SurfaceHolder.Callback {

    /**
     * View the player renders into; onResume marks it secure, so its content is kept out of
     * screenshots and off non-secure displays.
     */
    public SurfaceView surfaceView;
    /**
     * Created by initPlayer; onBackPressed stops and releases it.
     */
    public ExoPlayer player;

    Context context = this;
    public ImageView playButton;
    ImageView coverImage;
    public TextView displayText;

    TextView titleText;

    public SeekBar seekBar;
    Resources resources;
    /**
     * Starts true and is cleared only by onResume when it restarts playback.
     */
    boolean isPaused = true;
    String currentTitle = "";
    String contentTitle;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;

    /**
     * Static, so it is shared by every instance of this activity; initPlayer and onBackPressed
     * reset it to 0.
     */
    public static int currentIndex;
    public long lastPosition = 0L;
    /**
     * onResume resumes playback only while this is true.
     */
    boolean isReady;
    /**
     * These three layouts are static and are made visible together when onResume restarts
     * playback.
     */
    public static RelativeLayout placeholderLayout;
    public static LinearLayout controlsLayout;
    public static RelativeLayout bottomControls;
    Dialog queryDialog;

    EditText commentInput;

    String lastQueryText;
    com.weldelio.antargyan.Models.QueryEntry[] queryItems;
    String currentDateText;

    /**
     * Each of the five timers is cancelled and set to null in onBackPressed; countdownTimer is
     * created by startProgressTimer and refreshTimer by startPollTask.
     */
    Timer countdownTimer;
    Timer clockTimer;
    Timer progressTimer;
    Timer refreshTimer;
    Timer expiryTimer;

    /**
     * Amount added on top of the stored totals in saveRecord2, then reset to 0 there so the same
     * amount is not counted twice.
     */
    double pendingPosition;
    /**
     * Set by saveRecord2 from the scale of the fetched records.
     */
    double progressValue;

    public float playbackSpeed;

    Date lastDate;

    long courseId;
    long durationMs;
    long bookingId;
    long batchId;
    long elapsedTime;
    long lastPosition2;
    com.weldelio.antargyan.Models.ProgressRecord[] records2;
    /**
     * Position in milliseconds that onResume seeks to before it restarts playback.
     */
    long savedPosition;

    int errorCode;
    /**
     * Static but written through this in onResume, from the player's playWhenReady flag.
     */
    public static boolean wasPlaying;
    Dialog cancelDialog;
    TelephonyManager telephonyManager;
    PhoneStateListener phoneListener;

    /**
     * Database helper used to read and insert records in saveRecord2 and to look up the account in
     * showQueryDialog.
     */
    com.weldelio.antargyan.database.DatabaseHelper repository;

    private static final String EMPTY = "";

    public Runnable hideControlsTask = new ShowControlsRunnable3(this);

    /**
     * Shows a non-cancelable alert whose only button is a negative one handled by
     * ExitToMainListener; if building or showing it throws, the trace is printed and the activity
     * stays as it is.
     */
    public void showErrorDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(this.resources.getString(com.weldelio.antargyan.R.string.MainActivity_Message)).setMessage(message).setCancelable(false).setNegativeButton(this.resources.getString(com.weldelio.antargyan.R.string.MainActivity_Cancel), new ExitToMainListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated main menu be displayed.
        this.getMenuInflater().inflate(com.weldelio.antargyan.R.menu.main, menu);
        return true;
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Reads a secure setting by a decoded name, defaulting to 0 when it is absent; a value
            // of 1 blocks playback with a dialog and skips everything else.
            int nDeveloperMode = Settings.Secure.getInt(this.getApplicationContext().getContentResolver(), com.weldelio.antargyan.Models.TextDecoder.text(""), 0);
            if (nDeveloperMode == 1) {
                this.showErrorDialog2(this.resources.getString(com.weldelio.antargyan.R.string.MainActivity_Developer_Option));
            } else {
                // A null path means there is no local item to play, so onResume does nothing
                // further.
                String filePath = this.prefs.getString(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text(""), (String) null);
                if (filePath != null) {
                    this.telephonyManager = (TelephonyManager)this.getSystemService(com.weldelio.antargyan.Models.TextDecoder.text(""));
                    if (this.telephonyManager != null) {
                        // 32 is PhoneStateListener.LISTEN_CALL_STATE, so phoneListener is told
                        // about call-state changes.
                        this.telephonyManager.listen(this.phoneListener, 32);
                    }
                    // Records the time of this resume.
                    this.lastDate = new Date();
                    this.surfaceView.setSecure(true);
                    int isPlaying = this.player.getPlayWhenReady() ? 1 : 0;
                    this.wasPlaying = isPlaying != 0;
                    // Returns early if the player is already set to play or is not yet ready, so
                    // only a paused, prepared player is restarted and the UI is left untouched.
                    if (this.wasPlaying || !this.isReady) {
                        return;
                    }
                    this.controlsLayout.setVisibility(View.VISIBLE);
                    this.placeholderLayout.setVisibility(View.VISIBLE);
                    this.bottomControls.setVisibility(View.VISIBLE);
                    this.playButton.setBackgroundResource(com.weldelio.antargyan.R.drawable.button_bg_round);
                    this.playButton.setImageResource(com.weldelio.antargyan.R.drawable.ic_pause_24);
                    // The seek comes before setPlayWhenReady so sound starts at the saved spot and
                    // not wherever the player last stopped.
                    this.player.seekTo(this.savedPosition);
                    this.player.setPlayWhenReady(true);
                    this.isPaused = false;
                    // Each of the four start calls creates a fresh Timer; for example,
                    // startProgressTimer's task first runs after 1 s and then once every second.
                    this.startProgressTimer();
                    this.startPositionTimer();
                    this.startProgressTimer2();
                    this.startPollTask();
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showScreenCastDialog() {
        try {
            // Non-cancelable, so the dialog can only be left through the cancel button, whose
            // OpenMainClickListener gets this activity.
            this.cancelDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            this.cancelDialog.setCancelable(false);
            this.cancelDialog.setContentView(com.weldelio.antargyan.R.layout.screen_cast_dialog);
            Button cancel = (Button)this.cancelDialog.findViewById(com.weldelio.antargyan.R.id.cancel_);
            cancel.setOnClickListener(new OpenMainClickListener(this));
            this.cancelDialog.show();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds one progress record and one elapsed-time record from preferences, database totals and
     * the current fields, and inserts both in a single repository call.
     */
    public void saveRecord2() {
        try {
            this.contentTitle = this.prefs.getString(com.weldelio.antargyan.Models.TextDecoder.text(""), null);
            final long n = this.prefs.getLong(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text(""), 0L);
            this.records2 = this.repository.queryDetailedRecords(this.courseId, this.contentTitle, n, this.batchId, this.bookingId);
            // After the loop progressValue holds the scale of the last record; with an empty array
            // it keeps whatever value it had before.
            for (int i = 0; i < this.records2.length; ++i) {
                this.progressValue = this.records2[i].getScale();
            }
            final Date currentDate = new Date();
            final SimpleDateFormat sdf = new SimpleDateFormat(com.weldelio.antargyan.Models.TextDecoder.text(""), Locale.ENGLISH);
            final String formattedTime = sdf.format(currentDate);
            // Adds the time not yet saved to the stored total; for example, a stored scale of
            // 120.0 plus 15.0 pending gives 135.0.
            final double totalDuration = this.progressValue + this.pendingPosition;
            final com.weldelio.antargyan.Models.ProgressRecord progressRecord = new com.weldelio.antargyan.Models.ProgressRecord();
            progressRecord.setWeight(this.courseId);
            progressRecord.setTotal(totalDuration);
            progressRecord.setCategory(this.currentDateText);
            progressRecord.setScore(this.bookingId);
            progressRecord.setSize(this.lastPosition2);
            progressRecord.setLimit(n);
            progressRecord.setRating(this.bookingId);
            progressRecord.setUpdatedAt(this.durationMs);
            progressRecord.setRegion(this.contentTitle);
            progressRecord.setAttempts(this.errorCode);
            progressRecord.setRatio(this.playbackSpeed);
            progressRecord.setLanguage(formattedTime);
            progressRecord.setLastSeen(this.batchId);
            final long lapsedTime = this.prefs.getLong(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text(""), 0L);
            // The elapsed total is the database sum for these ids plus the same pending amount, so
            // both records grow by the same value.
            final double totalElapsed = this.repository.sumDuration(n, this.bookingId, this.courseId, lapsedTime) + this.pendingPosition;
            final com.weldelio.antargyan.Models.ElapsedRecord elapsedRecord = new com.weldelio.antargyan.Models.ElapsedRecord();
            elapsedRecord.setOpenedAt(n);
            elapsedRecord.setCourse(this.courseId);
            elapsedRecord.setLapsedAt(this.bookingId);
            elapsedRecord.setDeadlineAt(lapsedTime);
            elapsedRecord.setWeightRatio(totalElapsed);
            elapsedRecord.setBodyText(formattedTime);
            this.repository.insertProfileMetrics(progressRecord, elapsedRecord);
            // Reset only after the insert succeeds; if anything above throws, the trace is printed
            // and the pending amount is kept for the next save.
            this.pendingPosition = 0.0;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Splits a millisecond count by integer division; for example, 3,723,000 ms gives 1 hour,
     * 123,000 % 3,600,000 / 60,000 = 2 minutes and 3 seconds. Leftover milliseconds are dropped,
     * hours are not capped at 24, and a negative input gives negative fields.
     */
    public String formatTime(final long durationMs) {
        final StringBuffer buf = new StringBuffer();
        final int hours = (int) (durationMs / 3600000L);
        final int minutes = (int) (durationMs % 3600000L / 60000L);
        final int seconds = (int) (durationMs % 3600000L % 60000L / 1000L);
        return buf.append(String.format(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text(""), hours)).append(com.weldelio.antargyan.Models.TextDecoder.text(""))
                .append(String.format(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text(""), minutes)).append(com.weldelio.antargyan.Models.TextDecoder.text(""))
                .append(String.format(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text(""), seconds)).toString();
    }
    public void startProgressTimer() {
        try {
            this.countdownTimer = new Timer();
            // Fixed-rate scheduling keeps the one-second ticks aligned to the start time, running
            // missed ticks in quick succession after a delay rather than drifting.
            this.countdownTimer.scheduleAtFixedRate(new AudioProgressTimerTask2(this), 1000L, 1000L);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Compares Build fields with decoded marker strings in stages, and any stage that matches
     * returns true at once. If none match, the answer is still true when a particular file exists
     * under external storage; otherwise it is the accumulated result. If a check throws, the
     * result gathered so far is returned.
     */
    public boolean isEmulator() {
        boolean result = false;
        boolean isEmulator = true;
        try {
            result = Build.FINGERPRINT.contains(com.weldelio.antargyan.Models.TextDecoder.text("")) || Build.FINGERPRINT.contains(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text("")) || Build.FINGERPRINT.contains(com.weldelio.antargyan.Models.TextDecoder.text("")) || Build.FINGERPRINT.contains(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text(""));
            result = Build.FINGERPRINT.startsWith(com.weldelio.antargyan.Models.TextDecoder.text("")) || Build.FINGERPRINT.startsWith(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text("")) || Build.MODEL.contains("") || Build.MODEL.contains(com.weldelio.antargyan.Models.TextDecoder.text("")) || Build.MODEL.contains(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text("")) || Build.MANUFACTURER.contains(com.weldelio.antargyan.Models.TextDecoder.text(""));
            if (result) {
                return true;
            }
            // Joins fingerprint, device, model, brand, product, manufacturer, hardware and CPU ABI
            // into one lower-case string so that one substring test covers every field.
            String buildInfo = new StringBuilder().insert(0, Build.FINGERPRINT).append(Build.DEVICE).append(Build.MODEL).append(Build.BRAND).append(Build.PRODUCT).append(Build.MANUFACTURER).append(Build.HARDWARE).append(Build.CPU_ABI).toString().toLowerCase();
            if (buildInfo.contains(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text("")) || buildInfo.contains(com.weldelio.antargyan.Models.TextDecoder.text("")) || buildInfo.contains(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text("")) || buildInfo.contains(com.weldelio.antargyan.Models.TextDecoder.text("")) || buildInfo.contains(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text("")) || buildInfo.contains(com.weldelio.antargyan.Models.TextDecoder.text("")) || buildInfo.contains(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text("")) || buildInfo.contains(com.weldelio.antargyan.Models.TextDecoder.text(""))) {
                return true;
            }
            result |= (Build.BRAND.startsWith(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text("")) && Build.DEVICE.startsWith(com.weldelio.antargyan.Models.TextDecoder.text("")));
            result |= (Build.PRODUCT.equals(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text("")) || Build.PRODUCT.contains(com.weldelio.antargyan.Models.TextDecoder.text("")) || Build.PRODUCT.contains(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text("")));
            result |= (com.weldelio.antargyan.Models.TextDecoder.text("").equals(Build.HARDWARE));
            if (result) {
                return true;
            }
            result |= "".equals(Build.PRODUCT);
            // isEmulator starts true and is lowered to the accumulated result only when this file
            // is absent.
            final File f = new File(new StringBuilder().insert(0, Environment.getExternalStorageDirectory().toString()).append(File.separatorChar).append(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text("")).append(File.separatorChar).append(com.weldelio.antargyan.Models.TextDecoder.text("")).toString());
            if (!f.exists()) {
                isEmulator = result;
            }
        }
        catch (Exception e2) {
            e2.printStackTrace();
            isEmulator = result;
        }
        return isEmulator;
    }
    /**
     * Makes a throwaway EGL context on the view's surface, fills it with opaque black and shows
     * that frame, then releases the EGL objects in reverse order of creation. Any EGL failure is
     * only printed.
     */
    private void clearSurface(SurfaceView surfaceView) {
        try {
            EGL10 egl = (EGL10)EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            egl.eglInitialize(display, null);

            int[] configAttribs = {};
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfigs = new int[1];
            egl.eglChooseConfig(display, configAttribs, configs, 1, numConfigs);
            EGLConfig config = configs[0];

            // 12440 is EGL_CONTEXT_CLIENT_VERSION, so this asks for an OpenGL ES 2 context, which
            // the GLES20 calls below need.
            int[] contextAttribs = {12440, 2, EGL10.EGL_NONE};
            EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttribs);

            // The window surface wraps the SurfaceView itself, so the clear and swap below act on
            // what that view shows.
            EGLSurface eglSurface = egl.eglCreateWindowSurface(display, config, surfaceView, new int[]{EGL10.EGL_NONE});

            egl.eglMakeCurrent(display, eglSurface, eglSurface, context);

            // Now we can clear the surface with OpenGL calls
            GLES20.glClearColor(0f, 0f, 0f, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            // Swapping buffers shows the cleared frame; without it the black fill would stay in
            // the back buffer.
            egl.eglSwapBuffers(display, eglSurface);

            // Clean up
            egl.eglDestroySurface(display, eglSurface);
            // The context is unbound from the surface before the context is destroyed and the
            // display terminated.
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroyContext(display, context);
            egl.eglTerminate(display);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void startPollTask() {
        try {
            this.refreshTimer = new Timer();
            final AudioDisplayCheckTask refreshTask = new AudioDisplayCheckTask(this);
            // With a delay of 0, AudioDisplayCheckTask first runs at once and then every 30
            // seconds.
            this.refreshTimer.schedule(refreshTask, 0L, 30000L);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * If building the player throws, the trace is printed and player may remain null.
     */
    final void initPlayer() {
        try {
            this.player = new ExoPlayer.Builder(this).build();
            // Video output goes to surfaceView, the same view that onResume marks secure.
            this.player.setVideoSurfaceView(this.surfaceView);
            this.player.addListener(new PlayerStateListener(this));
            this.player.seekTo(0L);
            NewRioActivity_Audio_Local.currentIndex = 0;
            this.lastPosition = 0L;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        try {
            // super.onBackPressed normally finishes the activity, but the cleanup below still runs
            // in this same call.
            super.onBackPressed();
            this.saveResumeState();
            this.titleText.setText("");
            this.currentTitle = null;
            // Each timer is checked for null because it exists only if its start method ran;
            // setting it to null afterwards keeps a later cancel from reaching a timer already
            // stopped.
            if (this.countdownTimer != null) {
                this.countdownTimer.cancel();
                this.countdownTimer = null;
            }
            if (this.clockTimer != null) {
                this.clockTimer.cancel();
                this.clockTimer = null;
            }
            if (this.progressTimer != null) {
                this.progressTimer.cancel();
                this.progressTimer = null;
            }
            if (this.refreshTimer != null) {
                this.refreshTimer.cancel();
                this.refreshTimer = null;
            }
            if (this.expiryTimer != null) {
                this.expiryTimer.cancel();
                this.expiryTimer = null;
            }
            // Both records are written before the player is released.
            this.saveRecord2();
            this.saveRecord();
            this.player.stop();
            this.player.release();
            this.player.seekTo(0L);
            NewRioActivity_Audio_Local.currentIndex = 0;
            // Clears the stream held by StreamHolder so it does not outlive this screen.
            StreamHolder.setStream((CBFSStorageStream) null);
            this.prefsEditor.remove(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text(""));
            // commit writes synchronously, so the removal is stored before MainActivity starts.
            this.prefsEditor.commit();
            final Intent db = new Intent(this, MainActivity.class);
            // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, so an existing MainActivity is brought forward
            // and the activities above it are closed.
            db.setFlags(67108864);
            this.startActivity(db);
            this.finish();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Opens a non-cancelable dialog for typing a query, filled from the account that matches four
     * ids stored in preferences.
     */
    public void showQueryDialog() {
        try {
            this.queryDialog = new Dialog(this);
            this.queryDialog.setCancelable(false);
            this.queryDialog.setContentView(com.weldelio.antargyan.R.layout.ask_query);
            this.commentInput = (EditText)this.queryDialog.findViewById(com.weldelio.antargyan.R.id.tech_comment_enter);
            final Button cancelButton = (Button)this.queryDialog.findViewById(com.weldelio.antargyan.R.id.ratingcancel);
            final Button submitButton = (Button)this.queryDialog.findViewById(com.weldelio.antargyan.R.id.ratingconfirm);
            // Each id defaults to 0 when its preference is missing.
            final long region = this.prefs.getLong(com.weldelio.antargyan.Models.TextDecoder.text(""), 0L);
            final long category = this.prefs.getLong(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text(""), 0L);
            final long course = this.prefs.getLong(com.weldelio.antargyan.Models.TextDecoder.text(""), 0L);
            final long batch = this.prefs.getLong(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text(""), 0L);
            this.queryItems = this.repository.queryUserAccounts(region, category, course, batch);
            String profileImage = null;
            // With no matching account the input is left empty and lastQueryText keeps its
            // previous value.
            if (this.queryItems.length != 0) {
                profileImage = this.queryItems[0].getEmail();
                this.lastQueryText = this.queryItems[0].getBio();
            }
            if (profileImage != null) {
                this.commentInput.setText(profileImage);
            }
            else {
                this.commentInput.setText("");
            }
            cancelButton.setOnClickListener(new CloseDialogClickListener(this));
            // Submit and cancel are handled by AudioMenuClickListener and
            // CloseDialogClickListener, each given this activity.
            submitButton.setOnClickListener(new AudioMenuClickListener(this));
            this.queryDialog.show();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            switch (requestCode) {
                case 200: {
                    // 0 is PERMISSION_GRANTED, so a granted request needs no action. An empty
                    // result array, which Android delivers when a request is interrupted, falls
                    // through to the denied path.
                    if (grantResults.length > 0 && grantResults[0] == 0) {
                        break;
                    }
                    // On API 23 and up, a false rationale result after a denial means the system
                    // will not ask again, so the user is only shown a confirm dialog whose
                    // listener does nothing.
                    if (Build.VERSION.SDK_INT >= 23 && !this.shouldShowRequestPermissionRationale(permissions[0])) {
                        this.showConfirmDialog(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text(""), new NoOpDialogClickListener(this));
                        break;
                    }
                    // Otherwise starts an intent with a decoded action and category, with
                    // FLAG_ACTIVITY_CLEAR_TOP, and closes this screen.
                    final Intent db = new Intent(com.weldelio.antargyan.Models.TextDecoder.text(""));
                    db.addCategory(com.weldelio.antargyan.ZoomRio.util.text.KeyDecoder.text(""));
                    db.setFlags(67108864);
                    this.startActivity(db);
                    this.finish();
                    break;
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
