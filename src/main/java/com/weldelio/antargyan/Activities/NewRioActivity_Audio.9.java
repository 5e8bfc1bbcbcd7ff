/*
 * Plays media through an ExoPlayer rendered onto a SurfaceView, with five Timers (buffer, clock,
 * update, position and save) running alongside playback. Playback speed is picked from two bottom
 * sheets, each of whose buttons hands this activity to a separate listener class, and setSpeed
 * applies a rate and then restarts every timer after saving progress and statistics.
 * checkPlaybackPermission decides whether playback may start from accessType, a stored preference
 * id, the database's access records and keyStatus; on refusal it tears the player down, but only
 * when it was not set to play, and then always returns the UI to the main layout with a dialog.
 * The locale helpers store a language code in the shared preferences and rebuild the resource
 * configuration, using a new configuration context on API 24 and later and an in-place update on
 * older versions.
 */
package com.weldelio.antargyan.Activities;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.StringDecoder;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.Quota;
import com.weldelio.antargyan.ZoomRio.ui.UiStringDecoder;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.weldelio.antargyan.crypto.StreamHolder;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.util.Locale;
import java.util.Timer;

/**
 * Registered as a SurfaceHolder callback; the two surface callbacks shown here have empty bodies.
 */
public class NewRioActivity_Audio extends AppCompatActivity implements SurfaceHolder.Callback {

    String audioUrl,fileName;
    long channelId,contentId2;

    double duration;
    public ExoPlayer player;
    public TelephonyManager telephonyManager;
    DatabaseHelper repository;
    String currentDate;
    /**
     * Filled by loadAccessRecords for the current channel and content; an empty array is what
     * checkPlaybackPermission treats as no permission under accessType 2.
     */
    Quota[] accessRecords;
    TextView statusText;

    Button speedText;
    Button actionButton;
    public SurfaceView surfaceView;
    Profile[] cachedTracks;
    BottomSheetDialog speedSheetDialog,speedDialog;
    View speedSheetView,rootView;
    Dialog screenCastDialog;
    /**
     * Static, so it is shared by every instance of this activity; the teardown paths reset it to
     * 0.
     */
    public static int currentIndex;
    public ImageView playPauseIcon;
    PhoneStateListener phoneListener;
    Resources resources;
    /**
     * Starts at normal rate; the dialogs compare it by exact float equality, which holds because
     * 0.25, 0.5, 1.25, 1.5 and 2.0 are exactly representable in binary.
     */
    public float playbackSpeed=1f;
    /**
     * Both flags start true and are forced back to true whenever the permission check tears
     * playback down.
     */
    boolean isPaused2=true,isPaused=true;

    /**
     * Static views shared across instances; the permission check shows mainLayout and hides the
     * player and control layouts when access is refused.
     */
    public static RelativeLayout controlsContainer,mainLayout;
    public static LinearLayout playerLayout;
    /**
     * Snapshot of the player's play-when-ready flag, taken just before a refusal; only when it is
     * false does the refusal stop and rebuild the player.
     */
    public static boolean wasPlaying;

    /**
     * Only the values 3 and 0 let checkPlaybackPermission call startPlayback after access is
     * granted.
     */
    public int keyStatus;


    /**
     * Each timer is stopped by cancel and then set to null, so a null field is how the code knows
     * that timer is not running.
     */
    Timer bufferTimer,clockTimer,updateTimer,positionTimer,saveTimer;
    int bufferState=0;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    public Locale locale;


    String fileUrl;
    /**
     * accessType picks the permission rule: 1 checks a stored id against channelId, 2 checks the
     * database; any other value makes checkPlaybackPermission do nothing.
     */
    long courseId,accessType;

    /**
     * Builds a fresh speed bottom sheet on every call, sets its label from playbackSpeed and wires
     * the sheet's views to their listener classes; a speed outside the seven listed values leaves
     * the label as inflated.
     */
    public void showSpeedDialog() {
        try {

            speedDialog = new BottomSheetDialog(this);
            // The decor root is passed only so the inflated view gets proper layout params;
            // attachToRoot is false because the dialog, not the window, owns the view.
            rootView = LayoutInflater.from(this).inflate(R.layout.select_speed_dialog, (ViewGroup) getWindow().getDecorView().getRootView(), false);

            speedDialog.setContentView(rootView);

            // Get the BottomSheetBehavior from the view's parent
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) rootView.getParent());

            // Limit the sheet width to 80% of the screen height
            int width = getResources().getDisplayMetrics().heightPixels;
            int height = getResources().getDisplayMetrics().widthPixels;
            // With a display 2000 pixels high, the sheet's maximum width becomes 1600 pixels.
            behavior.setMaxWidth((int) (width * 0.8));

            // The peek height is set when the dialog is shown because rootView has no measured
            // height before layout, and getHeight would return 0.
            speedDialog.setOnShowListener(dialogInterface -> {
                // Set the peek height to match the height of the layout
                behavior.setPeekHeight(rootView.getHeight());
            });

            // findViewById on the dialog returns null if the inflated layout has no view with this
            // id, hence the null checks around every lookup.
            speedText=speedDialog.findViewById(R.id.speed_text);
            if(speedText!=null)
            {

                // Exactly one of these branches can match, because playbackSpeed holds a single
                // value and the conditions are mutually exclusive.
                if (playbackSpeed==0.0f)
                {
                    speedText.setText(UiStringDecoder.decode(""));
                }
                if (playbackSpeed==0.25f)
                {
                    speedText.setText(StringDecoder.decode(""));
                }
                if (playbackSpeed==0.5f)
                {
                    speedText.setText(UiStringDecoder.decode(""));
                }
                if (playbackSpeed==1.0f)
                {
                    speedText.setText(StringDecoder.decode(""));
                }
                if (playbackSpeed==1.25f)
                {
                    speedText.setText(UiStringDecoder.decode(""));
                }
                if (playbackSpeed==1.5f)
                {
                    speedText.setText(StringDecoder.decode(""));
                }
                if (playbackSpeed==2.0f)
                {
                    speedText.setText(UiStringDecoder.decode(""));
                }
                // The label is also clickable and passes this activity to its own listener class.
                speedText.setOnClickListener(new AudioDismissClickListener2(NewRioActivity_Audio.this));
            }

            LinearLayout speed_dialog=speedDialog.findViewById(R.id.speed_dialogs);
            if (speed_dialog != null) {
                try {
                    // The label is assigned again from the same speed here, and the later blocks
                    // overwrite it once more, so whichever block runs last decides the visible
                    // text.
                    if (speedText != null)
                    {
                        if (playbackSpeed==0.0f)
                        {
                            speedText.setText(StringDecoder.decode(""));
                        }
                        if (playbackSpeed==0.25f)
                        {
                            speedText.setText(UiStringDecoder.decode(""));
                        }
                        if (playbackSpeed==0.5f)
                        {
                            speedText.setText(StringDecoder.decode(""));
                        }
                        if (playbackSpeed==1.0f)
                        {
                            speedText.setText(UiStringDecoder.decode(""));
                        }
                        if (playbackSpeed==1.25f)
                        {
                            speedText.setText(StringDecoder.decode(""));
                        }
                        if (playbackSpeed==1.5f)
                        {
                            speedText.setText(UiStringDecoder.decode(""));
                        }
                        if (playbackSpeed==2.0f)
                        {
                            speedText.setText(StringDecoder.decode(""));
                        }
                    }
                    // The whole container row gets a listener of its own, separate from the
                    // label's.
                    speed_dialog.setOnClickListener(new SpeedDialogsClickListener(NewRioActivity_Audio.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            Button cancel=speedDialog.findViewById(R.id.cancel_btn);
            if(cancel!=null)
            {
                // The cancel button's listener receives this activity, so it can reach
                // speedDialog.
                cancel.setOnClickListener(new AudioDismissListener(NewRioActivity_Audio.this));
            }

            Button speed=speedDialog.findViewById(R.id.speed_selects);
            if(speed!=null)
            {

                // The label is set from the speed again before the select button is wired.
                if (playbackSpeed==0.0f)
                {
                    speedText.setText(UiStringDecoder.decode(""));
                }
                if (playbackSpeed==0.25f)
                {
                    speedText.setText(StringDecoder.decode(""));
                }
                if (playbackSpeed==0.5f)
                {
                    speedText.setText(UiStringDecoder.decode(""));
                }
                if (playbackSpeed==1.0f)
                {
                    speedText.setText(StringDecoder.decode(""));
                }
                if (playbackSpeed==1.25f)
                {
                    speedText.setText(UiStringDecoder.decode(""));
                }
                if (playbackSpeed==1.5f)
                {
                    speedText.setText(StringDecoder.decode(""));
                }
                if (playbackSpeed==2.0f)
                {
                    speedText.setText(UiStringDecoder.decode(""));
                }

                // The select button is given a different listener class from the label.
                speed.setOnClickListener(new AudioDismissClickListener(NewRioActivity_Audio.this));
            }

            Button logo_speeds=speedDialog.findViewById(R.id.logo_speeds);
            if(logo_speeds!=null)
            {
                if (playbackSpeed==0.0f)
                {
                    speedText.setText(StringDecoder.decode(""));
                }
                if (playbackSpeed==0.25f)
                {
                    speedText.setText(UiStringDecoder.decode(""));
                }
                if (playbackSpeed==0.5f)
                {
                    speedText.setText(StringDecoder.decode(""));
                }
                if (playbackSpeed==1.0f)
                {
                    speedText.setText(UiStringDecoder.decode(""));
                }
                if (playbackSpeed==1.25f)
                {
                    speedText.setText(StringDecoder.decode(""));
                }
                if (playbackSpeed==1.5f)
                {
                    speedText.setText(UiStringDecoder.decode(""));
                }
                if (playbackSpeed==2.0f)
                {
                    speedText.setText(StringDecoder.decode(""));
                }
                // The logo button has yet another listener class; all of them receive this
                // activity.
                logo_speeds.setOnClickListener(new AudioPlaybackSpeedClickListener(NewRioActivity_Audio.this));
            }

            // Any exception during building is printed and the dialog is then never shown.
            speedDialog.show();



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets playback start only when the access rules pass and keyStatus is 3 or 0; on a refusal it
     * shows a toast, optionally tears down the player, switches to the main layout and opens the
     * validation dialog.
     */
    public void checkPlaybackPermission() {
        try {
            if (accessType == 1) {
                // A missing preference reads as 0, which is handled as having no stored access id.
                long accessId = prefs.getLong(UiStringDecoder.decode(""), 0);
                if (accessId == 0) {
                    FancyToast.makeText(getApplicationContext(),  resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    // If the player is set to play, the teardown below is skipped: only the toast,
                    // the layout switch and the dialog happen.
                    wasPlaying = player.getPlayWhenReady();

                    if (!wasPlaying) {
                        // Progress and statistics are saved while the player still exists, before
                        // it is stopped and released below.
                        saveProgress();
                        saveStatistics();
                        statusText.setText("");
                        prefsEditor.remove(UiStringDecoder.decode(""));
                        // commit writes synchronously, so the key is removed before the player is
                        // stopped.
                        prefsEditor.commit();
                        player.stop();
                        player.release();
                        player.seekTo(0);
                        currentIndex=0;
                        playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                        // Clears the shared stream holder so the next player cannot read from the
                        // previous stream.
                        StreamHolder.setStream((CBFSStorageStream) null);
                        clearSurface(surfaceView);
                        // stop update timer
                        if (updateTimer != null) {
                            // cancel stops future runs, purge drops any cancelled tasks still
                            // queued, and null marks the timer as stopped for the null checks
                            // elsewhere.
                            updateTimer.cancel();
                            updateTimer.purge();
                            updateTimer = null;
                        }

                        // stop position timer
                        if (positionTimer != null) {
                            positionTimer.cancel();
                            positionTimer.purge();
                            positionTimer = null;
                        }

                        // stop save timer
                        if (saveTimer != null) {
                            saveTimer.cancel();
                            saveTimer.purge();
                            saveTimer = null;
                        }

                        // stop clock timer
                        if (clockTimer != null) {
                            clockTimer.cancel();
                            clockTimer.purge();
                            clockTimer = null;
                        }

                        // stop buffer timer
                        if (bufferTimer != null) {
                            bufferTimer.cancel();
                            bufferTimer.purge();
                            bufferTimer = null;
                        }
                        // Resetting both flags puts the screen back in its initial paused state
                        // before initPlayer builds a new player to replace the released one.
                        isPaused=true;
                        isPaused2=true;
                        initPlayer();
                    }
                    // Runs whether or not the teardown happened, so a refusal always returns the
                    // UI to the main layout.
                    playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                    mainLayout.setVisibility(View.VISIBLE);
                    playerLayout.setVisibility(View.GONE);
                    controlsContainer.setVisibility(View.GONE);
                    showValidationDialog( resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                    // Returning here keeps the accessType 2 check from also running.
                    return;
                } else {
                    // Access is granted only when the stored id equals this screen's channelId;
                    // for example a stored id of 7 with channelId 7 passes, while 7 with 8 falls
                    // into the refusal path.
                    if (accessId == channelId) {
                        if (keyStatus == 3 || keyStatus == 0) {
                            // With any keyStatus other than 3 or 0 the check passes but nothing
                            // starts.
                            startPlayback();
                        }
                    } else {
                        FancyToast.makeText(getApplicationContext(),  resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                        wasPlaying = player.getPlayWhenReady();

                        // Same teardown as the missing-id case: save, stop, release, clear the
                        // stream and surface, stop all five timers, then rebuild.
                        if (!wasPlaying) {
                            saveProgress();
                            saveStatistics();
                            statusText.setText("");
                            prefsEditor.remove(StringDecoder.decode(""));
                            prefsEditor.commit();
                            player.stop();
                            player.release();
                            player.seekTo(0);
                            currentIndex=0;
                            playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                            StreamHolder.setStream((CBFSStorageStream) null);
                            clearSurface(surfaceView);

                            // stop update timer
                            if (updateTimer != null) {
                                updateTimer.cancel();
                                updateTimer.purge();
                                updateTimer = null;
                            }

                            // stop position timer
                            if (positionTimer != null) {
                                positionTimer.cancel();
                                positionTimer.purge();
                                positionTimer = null;
                            }

                            // stop save timer
                            if (saveTimer != null) {
                                saveTimer.cancel();
                                saveTimer.purge();
                                saveTimer = null;
                            }

                            // stop clock timer
                            if (clockTimer != null) {
                                clockTimer.cancel();
                                clockTimer.purge();
                                clockTimer = null;
                            }

                            // stop buffer timer
                            if (bufferTimer != null) {
                                bufferTimer.cancel();
                                bufferTimer.purge();
                                bufferTimer = null;
                            }


                            isPaused=true;
                            isPaused2=true;
                            initPlayer();
                        }
                        playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                        mainLayout.setVisibility(View.VISIBLE);
                        playerLayout.setVisibility(View.GONE);
                        controlsContainer.setVisibility(View.GONE);
                        showValidationDialog( resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                        return;
                    }
                }
            }
            // Checked only when accessType is 2; access depends on whether the database holds
            // records for this channel and content pair.
            if(accessType == 2) {
                accessRecords = repository.loadAccessRecords(channelId, contentId2);
                // No records means refused, with the same teardown and UI switch as the accessType
                // 1 refusals.
                if (accessRecords.length == 0) {
                    FancyToast.makeText(getApplicationContext(),  resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    wasPlaying = player.getPlayWhenReady();

                    // As above, the player is torn down only when it was not set to play.
                    if (!wasPlaying) {
                        saveProgress();
                        saveStatistics();
                        statusText.setText("");
                        prefsEditor.remove(StringDecoder.decode(""));
                        prefsEditor.commit();
                        player.stop();
                        player.release();
                        player.seekTo(0);
                        currentIndex=0;
                        playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                        StreamHolder.setStream((CBFSStorageStream) null);
                        clearSurface(surfaceView);

                        // stop update timer
                        if (updateTimer != null) {
                            updateTimer.cancel();
                            updateTimer.purge();
                            updateTimer = null;
                        }

                        // stop position timer
                        if (positionTimer != null) {
                            positionTimer.cancel();
                            positionTimer.purge();
                            positionTimer = null;
                        }

                        // stop save timer
                        if (saveTimer != null) {
                            saveTimer.cancel();
                            saveTimer.purge();
                            saveTimer = null;
                        }
                        // stop clock timer
                        if (clockTimer != null) {
                            clockTimer.cancel();
                            clockTimer.purge();
                            clockTimer = null;
                        }
                        // stop buffer timer
                        if (bufferTimer != null) {
                            bufferTimer.cancel();
                            bufferTimer.purge();
                            bufferTimer = null;
                        }

                        isPaused=true;
                        isPaused2=true;
                        // A fresh player is built so the screen can play again once access is
                        // granted.
                        initPlayer();
                    }
                    playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                    mainLayout.setVisibility(View.VISIBLE);
                    playerLayout.setVisibility(View.GONE);
                    controlsContainer.setVisibility(View.GONE);
                    showValidationDialog( resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                    return;
                } else {
                    // Any non-empty record array grants access; the records' contents are not
                    // inspected here.
                    if (keyStatus == 3 || keyStatus == 0) {
                        startPlayback();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the language code and updates the base context's resources in place, so resources
     * loaded after this call follow the new locale.
     */
    public void saveLocale(String lang) {
        try {
            Resources res = getResources();
            locale = new Locale(lang);
            // This local shadows the resources field, so the field itself is left unchanged.
            Resources resources = res;
            prefsEditor.putString(UiStringDecoder.decode(""), lang);
            // apply writes the preference asynchronously, so the stored language may reach disk
            // after this method returns.
            prefsEditor.apply();
            android.content.res.Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            // The configuration is changed in place through the base context's Resources rather
            // than by creating a new context.
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog that cannot be dismissed by back press or an outside touch; its only shown
     * exit is the button wired to ExitToMainClickListener.
     */
    public void showScreenCastDialog() {
        try {
            screenCastDialog = new Dialog(this, R.style.Theme_AppCompat_Dialog);

            screenCastDialog.setCancelable(false);
            // set the layout for the dialog
            screenCastDialog.setContentView(R.layout.screen_cast_dialog);

            // get references to the views in the layout
            Button btnExit = screenCastDialog.findViewById(R.id.cancel_);

            // set click listeners for the buttons
            btnExit.setOnClickListener(new ExitToMainClickListener(NewRioActivity_Audio.this));

            // show the dialog
            screenCastDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the process-wide default locale and returns a new Context whose resources use that
     * locale and its layout direction; the Context passed in is not what callers get back.
     */
    public android.content.Context createLocaleContext(android.content.Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);

        // The configuration comes from the given context's resources and is modified before being
        // passed to createConfigurationContext.
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }

    /**
     * Stores the language code, then picks the locale path by API level; for example on API 23 the
     * legacy in-place path runs and the same context is returned.
     */
    public android.content.Context updateLocale(android.content.Context context, String lang) {
        prefsEditor.putString(StringDecoder.decode(""), lang);
        prefsEditor.apply();

        if (Build.VERSION.SDK_INT >= 24) {
            return createLocaleContext(context, lang);
        } else {
            return updateLegacyLocale(context, lang);
        }
    }

    /**
     * Used below API 24: mutates the given context's resources and returns that same context
     * instead of a new one.
     */
    public android.content.Context updateLegacyLocale(android.content.Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Assigns the public locale field directly, the way locale was set before setLocale
        // existed.
        configuration.locale = locale;

        // Layout direction support begins at API 17, so on older versions only the locale itself
        // changes.
        if (Build.VERSION.SDK_INT >= 17) {
            configuration.setLayoutDirection(locale);
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }

    /**
     * Builds a new speed bottom sheet on every call and gives each of the six speed buttons, plus
     * cancel, its own listener class, each holding this activity.
     */
    public void showSpeedSelectSheet() {
        try {
            speedSheetDialog = new BottomSheetDialog(this);
            speedSheetView = LayoutInflater.from(this).inflate(R.layout.speed_selects_bottom_sheets, (ViewGroup) getWindow().getDecorView().getRootView(), false);
            speedSheetDialog.setContentView(speedSheetView);

            ((View) speedSheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));


            // Get the BottomSheetBehavior from the view's parent
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) speedSheetView.getParent());

            // Limit the sheet width to 80% of the screen height
            int width = getResources().getDisplayMetrics().heightPixels;
            int height = getResources().getDisplayMetrics().widthPixels;
            behavior.setMaxWidth((int) (width * 0.8));


            // As in showSpeedDialog, the peek height is read only after the dialog is shown, once
            // the view has been measured.
            speedSheetDialog.setOnShowListener(dialogInterface -> {
                // Set the peek height to match the height of the layout
                behavior.setPeekHeight(speedSheetView.getHeight());
            });

            Button cancel = speedSheetDialog.findViewById(R.id.cancel_btn);

            if (cancel != null) {
                // Each lookup is null-checked, so a layout without one of these ids just leaves
                // that button unwired.
                cancel.setOnClickListener(new SpeedSheetCancelClickListener(this));
            }

            TextView speed25 = speedSheetDialog.findViewById(R.id.btn25x);
            if (speed25 != null) {
                speed25.setOnClickListener(new Speed25xClickListener(this));
            }

            TextView speed50 = speedSheetDialog.findViewById(R.id.btn50x);
            if (speed50 != null) {
                speed50.setOnClickListener(new Speed50xClickListener(this));
            }

            TextView speed100 = speedSheetDialog.findViewById(R.id.btnNormal);
            if (speed100 != null) {
                speed100.setOnClickListener(new AudioFullVolumeListener(this));
            }

            TextView speed125 = speedSheetDialog.findViewById(R.id.btn125x);
            if (speed125 != null) {
                speed125.setOnClickListener(new SpeedClickListener(this));
            }

            TextView speed150 = speedSheetDialog.findViewById(R.id.btn150x);
            if (speed150 != null) {
                speed150.setOnClickListener(new ZoomDismissClickListener(this));
            }

            TextView speed200 = speedSheetDialog.findViewById(R.id.btn200x);
            if (speed200 != null) {
                speed200.setOnClickListener(new Speed200xClickListener(this));
            }

            speedSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Applies a new rate only while a player exists and is set to play; otherwise the call does
     * nothing and playbackSpeed keeps its old value, so setSpeed(1.5f) on a paused player changes
     * nothing.
     */
    public void setSpeed(float speed) {
        try {
            if (player != null && player.getPlayWhenReady()) {
                playbackSpeed = speed;
                player.setPlaybackSpeed(playbackSpeed);

                // stop update timer
                if (updateTimer != null) {
                    // These timers are cancelled without purge; setting each to null still marks
                    // it stopped before the restarts below.
                    updateTimer.cancel();
                    updateTimer = null;
                }

                // stop position timer
                if (positionTimer != null) {
                    positionTimer.cancel();
                    positionTimer = null;
                }

                // stop save timer
                if (saveTimer != null) {
                    saveTimer.cancel();
                    saveTimer = null;
                }
                // stop clock timer
                if (clockTimer != null) {
                    clockTimer.cancel();
                    clockTimer = null;
                }
                // stop buffer timer
                if (bufferTimer != null) {
                    bufferTimer.cancel();
                    bufferTimer = null;
                }


                // Progress and statistics are saved before any timer is restarted, so the tasks
                // scheduled under the new rate begin from the saved state.
                saveProgress();
                saveStatistics();
                // Restarts all five timers, one per start method, so each is rescheduled after the
                // rate change.
                startUpdateTimer();
                startProgressTimer();
                startTimer();
                startPolling();
                startPollTimer();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Surface size or format changes are ignored here.
     */
    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Nothing is released when the surface is destroyed.
     */
    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {

    }
}
