/*
 * Plays audio lesson content through an ExoPlayer and writes what the learner does with it into a
 * local DatabaseHelper: tags at the current position, a resume position, and accumulated listening
 * time. Most methods read identifiers from SharedPreferences through the lookupKey helpers, mix
 * them with fields set elsewhere in the activity, build a model object and pass it to the
 * repository. stopPlayback ties these together: it pauses the player, cancels every Timer field,
 * then saves progress and statistics and shows a dialog, in that order. The dialog methods build
 * non-cancelable Dialogs whose button listeners are separate classes that receive this activity.
 * Every method except capitalize catches and prints its own exceptions, so a failure part-way
 * leaves earlier writes in place and never reaches the caller.
 */
package com.weldelio.antargyan.Activities;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Environment;
import android.telephony.PhoneStateListener;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.weldelio.antargyan.ConstValue;
import com.weldelio.antargyan.Models.MediaInfo;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.Quota;
import com.weldelio.antargyan.Models.ResumeContent;
import com.weldelio.antargyan.Models.UserAccount;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.ui.UiStrings;
import com.weldelio.antargyan.database.DatabaseHelper;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class NewRioActivity_Audio  extends AppCompatActivity implements SurfaceHolder.Callback
{
    public float playbackSpeed = 1.0f;
    String audioUrl;
    UserAccount [] comments;
    public ExoPlayer player;
    /**
     * Set from the player in stopPlayback when playback pauses.
     */
    long lastPositionMs;
    /**
     * saveRecord accepts a response only while this holds 200.
     */
    int responseCode = 0;
    Date lastUpdateDate = null;
    Dialog queryDialog;
    DatabaseHelper repository;
    /**
     * stopPlayback cancels, purges and nulls each of the five timers; startUpdateTimer creates
     * updateTimer.
     */
    Timer clockTimer, updateTimer, positionTimer, saveTimer, bufferTimer;
    long recordId;
    long contentId;
    long courseId;
    /**
     * Starts true and is set back to true by stopPlayback.
     */
    boolean isPaused = true;
    String pendingText = "";
    long channelId;
    /**
     * saveResumeState stores position 0 once playback reaches or passes this many seconds.
     */
    long completeThresholdSeconds;
    /**
     * Listening seconds gathered since the last save; saveStatistics adds them to the stored total
     * and resets this to 0.
     */
    double accumulatedSeconds = 0.0;
    String accountName;
    ProgressRecord [] records;
    String currentDate;
    PhoneStateListener phoneListener;
    SharedPreferences prefs;
    Resources resources;
    String fileName;
    String fileUrl;
    String deviceId;
    /**
     * Holds the stored total loaded by saveStatistics and is reset to 0 after each save.
     */
    double duration;
    Quota[] accessRecords;
    Dialog alertDialog;
    public ImageView playPauseIcon;
    EditText commentInput, noteInput;
    Dialog messageDialog;
    Button actionButton;
    long bookmarkId;



    /**
     * Stores a tag at the current playback position from a server reply; a non-200 code or empty
     * body shows the not-found dialog, while a reply without the image field returns silently with
     * no dialog.
     */
    public void saveRecord(String response) {

        try {

            if (responseCode != 200) {

                showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }

            if (response == null || response.isEmpty()) {

                showMessageDialog(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }

            JSONObject json = new JSONObject(response);

            // optString yields an empty string when the key is absent, so the isEmpty check below
            // covers both a missing and a blank field.
            String imageUrl = json.optString(UiStrings.lookupKey(""));

            if (imageUrl.isEmpty()) {

                return;
            }

            // These locals shadow the fields of the same names, so the tag uses the stored
            // preference values, not the fields; channelId here is a String while the field is a
            // long.
            long courseId = prefs.getLong(ConstValue.lookupKey(""), 0);
            long recordId = prefs.getLong(UiStrings.lookupKey(""), 0);
            String channelId = prefs.getString(ConstValue.lookupKey(""), null);
            String name = prefs.getString(UiStrings.lookupKey(""), null);
            long chapterId = prefs.getLong(ConstValue.lookupKey(""), 0);
            long bookmarkId = prefs.getLong(UiStrings.lookupKey(""), 0);
            String message = prefs.getString(ConstValue.lookupKey(""), null);
            
            
            // Save the tag at the current position
            MediaInfo resume = new MediaInfo();
            // Values go into setters whose names differ from their sources, such as bookmarkId
            // into setSize and courseId into setDuration; code reading these rows back must use
            // the same mapping.
            resume.setMediaId(recordId);
            resume.setSourcePath(channelId);
            resume.setSize(bookmarkId);
            resume.setUpdatedTime(chapterId);
            resume.setDuration(courseId);
            resume.setTitle(message);
            resume.setName(name);
            resume.setCoverUrl(noteInput.getText().toString());

            long len = player.getCurrentPosition();

            // A position of 0 stores a null author instead of a formatted time; any other
            // position, such as 90000 ms, is passed through formatTime.
            if(len==0)
                resume.setAuthor(null);
            else
                resume.setAuthor(formatTime(player.getCurrentPosition()));

            resume.setSubtitle("");
            resume.setImageUrl(imageUrl);
            // The raw millisecond position is kept next to the formatted text so it can be used
            // numerically.
            resume.setPublishedTime(len);

            repository.insertRecord(resume);
            // The confirmation appears only after insertRecord returns without throwing.
            showMessageDialog(resources.getString(R.string.NewRioActivity_Tag_Added));

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * Opens a non-cancelable query dialog whose text box is pre-filled from the first account row
     * matching four stored identifiers.
     */
    public void showQueryDialog()
    {

        try
        {

            queryDialog = new Dialog(this,com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            queryDialog.setCancelable(false);
            queryDialog.setContentView(R.layout.ask_query);

            commentInput = queryDialog.findViewById(R.id.tech_comment_enter);
            final Button cancelButton = queryDialog.findViewById(R.id.ratingcancel);
            final Button saveButton = queryDialog.findViewById(R.id.ratingconfirm);
            long courseId = prefs.getLong(UiStrings.lookupKey(""), 0);
            long recordId = prefs.getLong(ConstValue.lookupKey(""), 0);
            long bookmarkId = prefs.getLong(UiStrings.lookupKey(""), 0);
            long fileId = prefs.getLong(ConstValue.lookupKey(""), 0);
            // The result is kept in the comments field; if the call returned null, the length
            // check throws and the catch prints it, so no dialog appears.
            comments = repository.queryAccounts(courseId,recordId,bookmarkId,fileId);
            String email = null;

            // Only the first row is used; with an empty array the box is cleared and accountName
            // keeps whatever value it had before.
            if(comments.length!=0) {

                email = comments[0].getEmail();
                accountName = comments[0].getBio();
            }

            if(email !=null)
                commentInput.setText(email);
            else
                commentInput.setText("");

            // Both listeners receive the activity, so they can reach queryDialog and commentInput
            // through its fields.
            cancelButton.setOnClickListener(new NewRioActivity_Dialog_Dismiss_3(this));
            saveButton.setOnClickListener(new DialogClickListener2(this));
            queryDialog.show();

        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Upper-cases only the first character: null or empty gives an empty string, "abc DEF" gives
     * "Abc DEF", and a string already starting upper-case is returned as is.
     */
    private String capitalize(final String line)
    {
        if (line == null || line.length() == 0) {
            return "";
        }

        if (Character.isUpperCase(line.charAt(0))) {
            return line;
        } else {
            return Character.toUpperCase(line.charAt(0)) + line.substring(1);
        }
    }


    /**
     * Checks a series of Build properties against looked-up strings and returns true at the first
     * group that matches; an exception returns whatever result had reached at that point, false by
     * default.
     */
    public boolean isRunningOnEmulator()
    {
        boolean result = false;

        try
        {
            result =
                    Build.FINGERPRINT.contains(UiStrings.lookupKey(""))
                            || Build.FINGERPRINT.contains(ConstValue.lookupKey(""))
                            || Build.FINGERPRINT.contains(UiStrings.lookupKey(""))
                            || Build.FINGERPRINT.contains(ConstValue.lookupKey(""));

            result =
                    Build.FINGERPRINT.startsWith(UiStrings.lookupKey(""))
                            || Build.FINGERPRINT.startsWith(ConstValue.lookupKey(""))
                            || Build.MODEL.contains("")
                            || Build.MODEL.contains(UiStrings.lookupKey(""))
                            || Build.MODEL.contains(ConstValue.lookupKey(""))
                            || Build.MANUFACTURER.contains(UiStrings.lookupKey(""));

            if (result)
                return true;

            // The properties are joined in this order and lower-cased, so the comparisons below
            // match regardless of the case of the device values.
            String buildInfo = new StringBuilder().insert(0, Build.FINGERPRINT).append(Build.DEVICE).append(Build.MODEL)
                    .append(Build.BRAND).append(Build.PRODUCT).append(Build.MANUFACTURER).append(Build.HARDWARE)
                    .append(Build.CPU_ABI).toString().toLowerCase();

            if (buildInfo.contains(ConstValue.lookupKey(""))
                    || buildInfo.contains(UiStrings.lookupKey(""))
                    || buildInfo.contains(ConstValue.lookupKey(""))
                    || buildInfo.contains(UiStrings.lookupKey(""))
                    || buildInfo.contains(ConstValue.lookupKey(""))
                    || buildInfo.contains(UiStrings.lookupKey(""))
                    || buildInfo.contains(ConstValue.lookupKey(""))
                    || buildInfo.contains(UiStrings.lookupKey("")))
                return true;

            // Both prefixes must match for this term to set the flag; the non-short-circuit or
            // keeps any earlier true.
            result = result | (Build.BRAND.startsWith(ConstValue.lookupKey(""))
                    && Build.DEVICE.startsWith(UiStrings.lookupKey("")));

            result |= Build.PRODUCT.equals(ConstValue.lookupKey(""))
                    || Build.PRODUCT.contains(UiStrings.lookupKey(""))
                    || Build.PRODUCT.contains(ConstValue.lookupKey(""));

            result |= UiStrings.lookupKey("").equals(Build.HARDWARE);

            if (result)
                return true;

            // From here result is only accumulated and returned at the end, with no early exit.
            result |= "".equals(Build.PRODUCT);

            // The path is the external storage root followed by two looked-up segments, each
            // joined with the platform separator.
            File file = new File(new StringBuilder().insert(0, Environment.getExternalStorageDirectory().toString()).append(File.separatorChar).append(ConstValue.lookupKey("")).append(File.separatorChar).append(UiStrings.lookupKey("")).toString());

            result |= file.exists();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }



    /**
     * Shows a non-cancelable start, resume or stop dialog with the given message; the resume
     * button is made visible only for a nonzero time, which is also handed to its listener.
     */
    public void showResumeDialog(String msg, long timeInMillis)
    {

        try
        {

            alertDialog = new Dialog(this,com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(R.layout.alert_custom_dialog);

            TextView alertInfo = alertDialog.findViewById(R.id.display_);
            alertInfo.setText(msg);

            final Button startButton = alertDialog.findViewById(R.id.start_);
            startButton.setOnClickListener(new NewRioActivity_Dialog_PlayStart_3(this));

            final Button resumeButton = alertDialog.findViewById(R.id.resume_);

            // For zero the visibility is left as the layout declares it.
            if(timeInMillis!=0)
                resumeButton.setVisibility(View.VISIBLE);

            resumeButton.setOnClickListener(new NewRioActivity_Dialog_Resume_3(this,timeInMillis));

            Button stopButton = alertDialog.findViewById(R.id.cancel_);
            stopButton.setOnClickListener(new DialogClickListener9(this));
            alertDialog.show();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Writes the current playback position as the resume point, inserting a row when
     * queryLongByName returns 0 and updating it otherwise; both branches build the same
     * ResumeContent.
     */
    public void saveResumeState()
    {
        try
        {
            long currentPos = player.getCurrentPosition();
            long channelId = prefs.getLong(ConstValue.lookupKey(""), 0);
            long bookmarkId = prefs.getLong(UiStrings.lookupKey(""), 0);
            long fileId = prefs.getLong(ConstValue.lookupKey(""), 0);
            String title = prefs.getString(UiStrings.lookupKey(""), null);
            long chapterId = prefs.getLong(ConstValue.lookupKey(""), 0);
            // This.recordId is the field; the lookup also uses the deviceId field, which
            // saveStatistics overwrites from preferences.
            long fileId1 = repository.queryLongByName(bookmarkId, deviceId, channelId,fileId,this.recordId);


            // No stored resume entry yet: insert one, otherwise update it
            if(fileId1==0)
            {

                ResumeContent resumeInfo = new ResumeContent();
                String timeStamp = null;

                if(currentPos !=0)
                    timeStamp = formatTime(player.getCurrentPosition());


                // toSeconds truncates, so with a threshold of 600, 605000 ms gives 605 and saves
                // 0, making the next play start over, while 599999 ms gives 599 and is saved
                // unchanged.
                if((TimeUnit.MILLISECONDS.toSeconds(currentPos) >=completeThresholdSeconds))
                    resumeInfo.setPosition(0);
                else
                    resumeInfo.setPosition(currentPos);
                resumeInfo.setContentId(contentId);
                resumeInfo.setLessonId(fileId);
                resumeInfo.setTitle(title);
                resumeInfo.setContentId(bookmarkId);
                resumeInfo.setTimestamp(timeStamp);
                resumeInfo.setUserId(channelId);
                resumeInfo.setDeviceId(deviceId);
                // This.bookmarkId is the field, unlike the local bookmarkId read from preferences
                // above.
                resumeInfo.setBookmarkId(this.bookmarkId);
                // No local shadows recordId in this method, so the field value is stored.
                resumeInfo.setRecordId(recordId);
                resumeInfo.setCourseId(chapterId);

                this.repository.saveResume(resumeInfo);


            }

            else
            {
                String displayTime = null;

                if(currentPos !=0)
                    displayTime = formatTime(player.getCurrentPosition());

                ResumeContent resumeInfo = new ResumeContent();

                if(TimeUnit.MILLISECONDS.toSeconds(currentPos) >=completeThresholdSeconds)
                    resumeInfo.setPosition(0);
                else
                    resumeInfo.setPosition(currentPos);
                resumeInfo.setContentId(contentId);
                resumeInfo.setLessonId(fileId);
                resumeInfo.setTitle(title);
                resumeInfo.setContentId(bookmarkId);
                resumeInfo.setTimestamp(displayTime);
                resumeInfo.setUserId(channelId);
                resumeInfo.setDeviceId(deviceId);
                resumeInfo.setBookmarkId(this.bookmarkId);
                resumeInfo.setRecordId(recordId);
                resumeInfo.setCourseId(chapterId);

                this.repository.updateResume(resumeInfo);
            }

        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable message dialog with a cancel button and a second button handled by
     * DialogClickListener4.
     */
    public void showMessageDialog2(String message)
    {

        try
        {

            messageDialog = new Dialog(this,com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_developer_option);
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView msgInfo = messageDialog.findViewById(R.id.text_msg);
            msgInfo.setText(message);

            Button cancelButton = messageDialog.findViewById(R.id.cancel_btn);
            Button settingsButton = messageDialog.findViewById(R.id.yes_btn);
            cancelButton.setOnClickListener(new NewRioActivity_Dialog_Dismiss_2(this));
            settingsButton.setOnClickListener(new DialogClickListener4(this));
            messageDialog.show();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Pauses playback and closes the session: swaps the icon, stops the player, records the
     * position and flag, stops all timers, then saves progress and statistics before showing the
     * cast dialog.
     */
    public void stopPlayback()
    {
        try
        {


            playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
            player.setPlayWhenReady(false);
            lastPositionMs = player.getCurrentPosition();
            isPaused = true;

            // A cancelled Timer cannot be scheduled again, so each is nulled to let the start
            // methods create a fresh one.
            if(updateTimer !=null)
            {
                updateTimer.cancel();
                updateTimer.purge();
                updateTimer = null;
            }

            if(positionTimer !=null)
            {
                positionTimer.cancel();
                positionTimer.purge();
                positionTimer = null;
            }

            if(saveTimer!=null)
            {
                saveTimer.cancel();
                saveTimer.purge();
                saveTimer = null;
            }

            if(clockTimer!=null)
            {
                clockTimer.cancel();
                clockTimer.purge();
                clockTimer = null;
            }

            if(bufferTimer!=null)
            {
                bufferTimer.cancel();
                bufferTimer.purge();
                bufferTimer = null;
            }


            saveProgress();
            saveStatistics();
            showScreenCastDialog();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Adds the listening seconds gathered since the last save to the stored total and inserts a
     * new progress row with the current time.
     */
    public void saveStatistics()
    {
        try
        {

            // This overwrites the deviceId field, which saveResumeState later uses for its lookup.
            deviceId = prefs.getString(UiStrings.lookupKey(""), null);
            long fileId = prefs.getLong(ConstValue.lookupKey(""), 0);
            // The cast keeps only the low 32 bits, so an id above the int range would be stored as
            // a different slot.
            int slot = (int) fileId;
            long chapterId = prefs.getLong(UiStrings.lookupKey(""), 0);

            records = repository.loadProgressRecords(courseId,fileId,recordId,chapterId,channelId,deviceId);

            // Only the last record's value is kept; with an empty array duration stays as it was,
            // 0 after a previous save.
            for(int i=0;i<records.length;i++)
                this.duration = records[i].getSpeed();

            // For example a stored 120.0 plus 35.5 accumulated seconds saves 155.5.
            double totalDuration = this.duration + accumulatedSeconds;
            Date secondUpdateDate = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(ConstValue.lookupKey(""), Locale.ENGLISH);
            String lastupdate = formatter.format(secondUpdateDate);
            ProgressRecord progressInfo = new ProgressRecord();
            progressInfo.setSpeed(totalDuration);
            progressInfo.setRecordedAt(lastupdate);
            progressInfo.setDate(currentDate);
            progressInfo.setRecordId(recordId);
            progressInfo.setSlot(slot);
            progressInfo.setChapterId(chapterId);
            // Both the record and owner ids take recordId.
            progressInfo.setOwnerId(recordId);
            progressInfo.setContentId(contentId);
            progressInfo.setBookmarkId(bookmarkId);
            progressInfo.setCourseId(courseId);
            progressInfo.setDeviceId(deviceId);
            progressInfo.setChannelId(channelId);
            repository.insertProgressRecord(progressInfo);

            //Reset
            this.accumulatedSeconds = 0;
            // Resetting both prevents the next call from counting the same seconds twice.
            this.duration = 0;

        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Starts updateTimer, which runs UpdateTimerTask on the Timer's own background thread once a
     * second after a one-second delay; fixed-rate scheduling runs missed executions in quick
     * succession to keep the average rate.
     */
    public void startUpdateTimer()
    {
        try
        {
            updateTimer = new Timer();
            updateTimer.scheduleAtFixedRate(new UpdateTimerTask(this),1*1000, 1*1000);
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


}
