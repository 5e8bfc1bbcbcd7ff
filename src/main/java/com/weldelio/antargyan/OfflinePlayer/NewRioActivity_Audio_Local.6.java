/*
 * Plays a locally stored media item through ExoPlayer onto a SurfaceView and lets the user attach
 * time-stamped tags to the current position. The menu handler and onPause both pause playback,
 * cancel the running timers and write progress rows through saveRecord2 and then saveRecord.
 * uploadTags builds a JSON payload from stored preferences, the comment box and the player
 * position, then sends a create or an update request through Retrofit. handleAddResponse takes the
 * create result and stores it locally. resetPlayer rebuilds the player. The fields below hold the
 * state these methods share: preferences, the database helper, the current player and five Timer
 * references that are null whenever their timer is stopped.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.ExoPlayer;
import com.weldelio.antargyan.Models.MediaInfo;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.Record;
import com.weldelio.antargyan.Models.UserAccount;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.keys.strings.ConfigStrings;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.weldelio.antargyan.crypto.StreamHolder;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds playback, timer and progress state shared by the menu handler, the lifecycle callbacks and
 * the tag upload and response path. resetPlayer replaces the player object, so code must read the
 * player field each time rather than keep its own reference.
 */
public class NewRioActivity_Audio_Local extends AppCompatActivity implements SurfaceHolder.Callback {

    Context context = this;
    public SurfaceView surfaceView;
    Resources resources;
    TextView titleText;
    long durationMs;
    Date deviceDate = new Date();
    public long lastPosition = 0;
    long lastPosition2;
    long history = 0;
    public TextView displayText;
    String lastQueryText;
    public ExoPlayer player;
    /**
     * Static, so every instance of this activity shares it; resetPlayer sets it back to 0.
     */
    public static int playIndex;
    public ImageView artworkView;
    long batchId;
    long courseId;
    String contentTitle;
    String lastLabel;

    double totalValue;
    String cachedName;
    String currentFilePath;
    PhoneStateListener phoneListener;
    TelephonyManager telephonyManager;
    Timer refreshTimer;
    Timer expiryTimer;
    public CBFSStorageStream storageStream;
    UserAccount[] queryItems;
    DatabaseHelper repository;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    public ImageView playButton;
    int errorCode;
    String currentDateText;
    double pendingPosition;
    /**
     * Added to the running total in saveRecord and then zeroed, so each amount is counted in only
     * one saved row.
     */
    double pendingAmount;
    long savedPosition;
    double lastRate;
    Timer progressTimer;
    long elapsed = 0;
    long lastSequence;

    Timer countdownTimer;
    Timer clockTimer;

    /**
     * Static snapshot of getPlayWhenReady taken just before pausing, so later code can tell
     * whether playback had been running.
     */
    public static boolean wasPlaying;
    boolean isPaused = true;
    boolean isStopped = true;
    /**
     * Its text becomes the comment field of the upload payload; empty text is sent as JSON null.
     */
    EditText commentInput;

    long lastWatchTime;
    ProgressRecord[] records;
    public SeekBar seekBar;
    long elapsedTime;
    long bookingId;
    /**
     * handleAddResponse acts only when this equals 200, so it must be set before that method runs.
     */
    int responseCode2 = 0;


    /**
     * Read by handleAddResponse as the tag text stored in the local MediaInfo row.
     */
    EditText tagEditText;

    /**
     * Each menu id is tested with its own if and try block, so a failure in one branch still
     * reaches the super call at the end.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.tags_) {
            try{
                //pause vedio
                bookingId = prefs.getLong(Record.keyName(""), 0);
                long ppc = prefs.getLong(ConfigStrings.configString(""), 0);

                // The history dialog opens only when the repository has rows for this booking and
                // stored value; otherwise an info toast is shown.
                if(repository.queryRange(bookingId,ppc).length != 0){


                    wasPlaying  = player.getPlayWhenReady();


                    if(wasPlaying){

                        playButton.setBackgroundResource(R.drawable.button_bg_round);
                        playButton.setImageResource(R.drawable.ic_new_video_40);

                        // Playback stops before the position is read, so savedPosition matches
                        // where the audio actually halted.
                        player.setPlayWhenReady(false);
                        savedPosition = player.getCurrentPosition();

                        isPaused = true;
                        // Each timer is cancelled, purged and set to null, because other code
                        // tests the field for null to decide whether a timer is running.
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                            countdownTimer.purge();
                            countdownTimer = null;
                        }
                        if (clockTimer != null) {
                            clockTimer.cancel();
                            clockTimer.purge();
                            clockTimer = null;
                        }
                        if (progressTimer != null) {
                            progressTimer.cancel();
                            progressTimer.purge();
                            progressTimer = null;
                        }

                        if (refreshTimer != null) {
                            refreshTimer.cancel();
                            refreshTimer.purge();
                            refreshTimer = null;
                        }
                        if (expiryTimer != null) {
                            expiryTimer.cancel();
                            expiryTimer.purge();
                            expiryTimer = null;
                        }

                        // Same save order as onPause: saveRecord2 first, then saveRecord.
                        saveRecord2();
                        saveRecord();

                        showHistoryDialog();


                    }
                    else {

                        // Playback was already stopped, so the dialog opens without cancelling
                        // timers or saving progress.
                        showHistoryDialog();
                    }



                }
                else {

                    FancyToast.makeText(getApplicationContext(),resources.getString(R.string.NewRioActivity_No_Tags), FancyToast.LENGTH_LONG, FancyToast.INFO,true).show();
                }

            }

            catch (Exception e){

                e.printStackTrace();
            }
        }

        if(id == R.id.landscape_mode){

            try{

                // The orientation choice is stored before the request; apply writes it in the
                // background.
                prefsEditor.putInt(Record.keyName(""), 2);
                prefsEditor.apply();

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


            }
            catch(Exception e){

                e.printStackTrace();
            }
        }

        try {

            if(id == R.id.link_talkto){
                // Without a network the menu item does nothing and shows no message.
                if (isNetworkAvailable()) {


                    String linkUrl = ConfigStrings.configString("");

                    Intent browserIntent = new Intent(Record.keyName(""), Uri.parse(linkUrl));
                    startActivity(browserIntent);

                }

            }

        }
        catch(Exception e){

            e.printStackTrace();
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Decides between updating and creating a tag by looking for a stored bio on the first local
     * record matching the user, course, content and media ids.
     */
    public void uploadTags() {

        try {

            if (isNetworkAvailable()) {

                String token = prefs.getString(Record.keyName(""), null);

                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                // Both limits are five minutes, so a stalled request can hold the call open that
                // long before failing.
                httpClient.connectTimeout(5, TimeUnit.MINUTES); // connect timeout
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                httpClient.build();


                // Retrofit picks the first converter that accepts a type, so String bodies go
                // through the scalars converter as raw text and other types fall to Gson.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("")
                        .addConverterFactory(
                                ScalarsConverterFactory.create())
                        .addConverterFactory(
                                GsonConverterFactory.create())
                        .client(httpClient.build())
                        .build();
                RioApiService NRAC = retrofit.create(
                        RioApiService.class);


                long userId = prefs.getLong(ConfigStrings.configString(""), 0);
                long cid = prefs.getLong(Record.keyName(""), 0);
                String ct = prefs.getString(ConfigStrings.configString(""), null);
                String ln = prefs.getString(Record.keyName(""), null);
                long contentId = prefs.getLong(ConfigStrings.configString(""), 0);
                long mediaId = prefs.getLong(Record.keyName(""), 0);
                String rpk = prefs.getString(ConfigStrings.configString(""), null);


                JSONObject mobj = new JSONObject();


                DatabaseHelper repo = new DatabaseHelper(this);
                // Only the first returned item is read; its bio picks the update path.
                this.queryItems = repo.queryTimedRecords(userId, cid, contentId,mediaId);

                if(queryItems.length != 0){


                    // lastQueryText is assigned only here, so when no rows match it keeps the
                    // value from an earlier call.
                    lastQueryText = queryItems[0].getBio();



                }


                // Update path: the same fields as the create path, plus the stored bio both inside
                // the tag object and beside it in the wrapper.
                if((lastQueryText != null) && (!lastQueryText.isEmpty())){

                    mobj.put(Record.keyName(""), cid);
                    mobj.put(ConfigStrings.configString(""), ct);
                    mobj.put(Record.keyName(""), mediaId);
                    mobj.put(ConfigStrings.configString(""), rpk);
                    mobj.put(Record.keyName(""), userId);

                    // An empty comment is sent as an explicit JSON null rather than left out.
                    String text = commentInput.getText().toString();

                    if(!text.isEmpty()){
                        mobj.put(ConfigStrings.configString(""), text);
                    }

                    else {
                        mobj.put(Record.keyName(""), JSONObject.NULL);
                    }

                    mobj.put(ConfigStrings.configString(""), ln);

                    mobj.put(Record.keyName(""), contentId);

                    long timing = player.getCurrentPosition();


                    // Position 0 is sent as JSON null; any other position is turned into text by
                    // formatTime, for example 0 ms gives null.
                    if(timing != 0) {

                        String timemedia = formatTime(player.getCurrentPosition());
                        mobj.put(ConfigStrings.configString(""), timemedia);
                    }
                    else {

                        mobj.put(Record.keyName(""), JSONObject.NULL);
                    }

                    mobj.put(ConfigStrings.configString(""), lastQueryText);


                    JSONObject originalData = new JSONObject();

                    // The tag fields are nested one level down inside the outer object that forms
                    // the request body.
                    originalData.put(Record.keyName(""), mobj);
                    originalData.put(ConfigStrings.configString(""), lastQueryText);



                    // The auth value is a prefix joined to the stored token; a missing token
                    // becomes the text "null" by Java string joining.
                    NRAC.updateContentQuery(originalData.toString(), Record.keyName("") + token)
                            .enqueue(new ServiceResponseCallback3(NewRioActivity_Audio_Local.this));
                }

                else{

                    // Create path: the result comes back to handleAddResponse through
                    // ServiceResponseCallback.
                    mobj.put(ConfigStrings.configString(""), cid);
                    mobj.put(Record.keyName(""), ct);
                    mobj.put(ConfigStrings.configString(""), mediaId);
                    mobj.put(Record.keyName(""), rpk);
                    mobj.put(ConfigStrings.configString(""), userId);

                    String text = commentInput.getText().toString();

                    if(!text.isEmpty()){
                        mobj.put(Record.keyName(""), text);
                    }

                    else {
                        mobj.put(ConfigStrings.configString(""), JSONObject.NULL);
                    }

                    mobj.put(Record.keyName(""), ln);

                    mobj.put(ConfigStrings.configString(""), contentId);

                    long timing = player.getCurrentPosition();


                    if(timing != 0) {

                        String timemedia = formatTime(player.getCurrentPosition());
                        mobj.put(Record.keyName(""), timemedia);
                    }
                    else {

                        mobj.put(ConfigStrings.configString(""), JSONObject.NULL);
                    }


                    JSONObject originalData = new JSONObject();

                    originalData.put(Record.keyName(""), mobj);



                    NRAC.createContentQuery(originalData.toString(), ConfigStrings.configString("") + token)
                            .enqueue(new ServiceResponseCallback(NewRioActivity_Audio_Local.this));

                }



            }



        } catch (Exception e) {


            e.printStackTrace();
        }


    }

    /**
     * Clears the per-session counters, and when playback is running saves progress, stops the old
     * player, clears the shared stream and cancels the timers. It then always builds a new player
     * on the surface and loads the track again.
     */
    private void resetPlayer() {

        try {

            history = 0;

            pendingPosition = 0;

            elapsedTime = 0;
            currentFilePath = null;

            lastSequence = 0;
            deviceDate = new Date();

            wasPlaying = player.getPlayWhenReady();


            if (wasPlaying) {

                // These are zeroed before saving, so the rows written by saveRecord2 and
                // saveRecord carry course id 0, duration 0 and last position 0.
                courseId = 0;
                durationMs = 0;
                lastPosition2 = 0;
                lastLabel = null;

                saveRecord2();
                saveRecord();
                titleText.setText("");
                prefsEditor.remove(Record.keyName(""));
                // commit writes at once, so the key is gone before the player is stopped.
                prefsEditor.commit();
                player.stop();
                player.release();
                player.seekTo(0);
                playIndex = 0;



                playButton.setBackgroundResource(R.drawable.button_bg_round);
                playButton.setImageResource(R.drawable.ic_new_video_40);

                // Clears the shared stream so later reads cannot reach the stream of the stopped
                // track.
                StreamHolder.setStream((CBFSStorageStream) null);


                attachSurface(surfaceView);
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                }
                if (clockTimer != null) {
                    clockTimer.cancel();
                    clockTimer = null;
                }
                if (progressTimer != null) {
                    progressTimer.cancel();
                    progressTimer = null;
                }

                if (refreshTimer != null) {
                    refreshTimer.cancel();
                    refreshTimer = null;
                }
                if (expiryTimer != null) {
                    expiryTimer.cancel();
                    expiryTimer = null;
                }
                isPaused = true;



                isStopped = true;


            }
            try{

                // A new player is built on every call, whether or not the block above stopped the
                // old one.
                player = new ExoPlayer.Builder(this).build();

                player.setVideoSurfaceView(surfaceView);

                // The listener gets this activity, so player events can reach its fields.
                player.addListener(new PlayerStateListener(this));

                player.seekTo(0);

                playIndex = 0;

                lastPosition = 0;
                // The track is loaded only after the position and play index are reset, so it
                // starts from the beginning.
                loadVaultTrack();

            }

            catch (Exception e){

                e.printStackTrace();
            }

        }

        catch(Exception | OutOfMemoryError e){

            e.printStackTrace();

        }
    }

    /**
     * The dialog cannot be cancelled by touch or back; it closes only through its Cancel button,
     * handled by AudioDialogDismissListener.
     */
    public void showMessage(String message) {

        try{

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(resources.getString(R.string.MainActivity_Message))
                    .setMessage(message).setCancelable(false).setNegativeButton(resources.getString(R.string.MainActivity_Cancel), new AudioDialogDismissListener(this));

            AlertDialog alert = builder.create();

            alert.show();

        } catch (Exception e) {


            e.printStackTrace();
        }

    }

    /**
     * Takes the total from the last stored row for this batch, adds pendingAmount and inserts a
     * new ProgressRecord. Example: stored totals 10 and 25 with pendingAmount 5 write 30, then
     * both fields return to 0.
     */
    public void saveRecord() {

        try {


            this.contentTitle = prefs.getString(Record.keyName(""), null);
            long ppc = prefs.getLong(ConfigStrings.configString(""), 0);
            // A plain int cast, so a stored value above the int range wraps to a different number.
            int serialCounter = (int) ppc;
            long unitsKey = prefs.getLong(Record.keyName(""), 0);

            this.records = repository.queryRecordsForBatch(durationMs, ppc, bookingId, unitsKey, batchId, contentTitle);

            // Each pass overwrites totalValue, so only the last row counts; with no rows the field
            // keeps its value, which is 0 after any completed call.
            for (int i = 0; i < records.length; i++) {

                this.totalValue = this.records[i].getTotal();

            }


            Date date = new Date();
            // The English locale keeps month and day names the same on every device.
            SimpleDateFormat sdf = new SimpleDateFormat(ConfigStrings.configString(""), Locale.ENGLISH);
            String ts = sdf.format(date);


            totalValue = totalValue + pendingAmount;


            ProgressRecord record = new ProgressRecord();
            record.setTotal(totalValue);
            record.setDateText(ts);
            record.setLabel(currentDateText);


            record.setBookingId(bookingId);
            record.setSequence(serialCounter);
            record.setUnits(unitsKey);
            record.setBookingRef(bookingId);
            record.setCourseId(courseId);
            record.setLastPosition(lastPosition2);
            record.setDurationMs(durationMs);
            record.setTitle(contentTitle);
            record.setBatchId(batchId);

            repository.insertProgressRecord(record);




            pendingAmount = 0;
            totalValue = 0;



        } catch (Exception e) {

            e.printStackTrace();


        }

    }



    /**
     * The phone listener is removed first so call-state events stop reaching the activity while it
     * is paused.
     */
    @Override
    protected void onPause() {

        try {


            telephonyManager = (TelephonyManager) getSystemService(ConfigStrings.configString(""));
            if (telephonyManager != null) {
                telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            }
            super.onPause();

            // A secure surface keeps its content out of screenshots and screen recordings.
            surfaceView.setSecure(true);


            wasPlaying = player.getPlayWhenReady();
            // Pauses and saves only when playback was running; this path cancels four timers and
            // leaves expiryTimer as it is.
            if (wasPlaying) {

                playButton.setBackgroundResource(R.drawable.button_bg_round);
                playButton.setImageResource(R.drawable.ic_new_video_40);


                player.setPlayWhenReady(false);
                savedPosition = player.getCurrentPosition();




                isPaused = true;
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer.purge();
                    countdownTimer = null;
                }
                if (clockTimer != null) {
                    clockTimer.cancel();
                    clockTimer.purge();
                    clockTimer = null;
                }
                if (progressTimer != null) {
                    progressTimer.cancel();
                    progressTimer.purge();
                    progressTimer = null;
                }

                if (refreshTimer != null) {
                    refreshTimer.cancel();
                    refreshTimer.purge();
                    refreshTimer = null;
                }


                saveRecord2();
                saveRecord();
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Runs after a create request. With status 200 and a non-empty id in the body, it stores a
     * MediaInfo row built from preferences, the tag text and the player position, then confirms. A
     * null or empty body or another status shows a not-found message; a valid body with an empty
     * id shows nothing.
     */
    public void handleAddResponse(String response) {

        try {


            if (responseCode2 == 200) {

                if(response != null){
                    if(!response.isEmpty()){




                        JSONObject object = new JSONObject(response);
                        String id = object.optString(Record.keyName(""));

                        if(!id.isEmpty()){



                            long cid = prefs.getLong(ConfigStrings.configString(""), 0);
                            long lessonId = prefs.getLong(Record.keyName(""), 0);
                            String ct = prefs.getString(ConfigStrings.configString(""), null);
                            String ln = prefs.getString(Record.keyName(""), null);
                            long contentId= prefs.getLong(ConfigStrings.configString(""), 0);
                            long mediaId = prefs.getLong(Record.keyName(""), 0);
                            String userName = prefs.getString(ConfigStrings.configString(""), null);
                            String text = tagEditText.getText().toString();



                            MediaInfo storage = new MediaInfo();
                            storage.setCategoryId(lessonId);
                            storage.setArtworkUrl(ct);
                            storage.setSize(mediaId);
                            storage.setUpdatedTime(contentId);
                            storage.setDuration(cid);
                            storage.setTitle(userName);
                            storage.setName(ln);
                            storage.setCoverUrl(text);
                            long timing = player.getCurrentPosition();
                            // Same rule as the upload: position 0 gives a null time text.
                            String timingStr = timing != 0 ? formatTime(player.getCurrentPosition()) : null;


                            storage.setAuthor(timingStr);
                            storage.setSubtitle("");
                            storage.setImageUrl(id);
                            // The raw position in milliseconds is kept beside the formatted text.
                            storage.setPublishedTime(timing);


                            // The id returned by the server is saved with the row, so the local
                            // copy links to the server tag.
                            repository.insertRecord(storage);


                            showMessage(resources.getString(R.string.NewRioActivity_Tag_Added));

                        }

                    }

                    else {

                        showMessage(resources.getString(R.string.MainActivity_Record_not_found));
                    }

                }

                else{

                    showMessage(resources.getString(R.string.MainActivity_Record_not_found));
                }

            } else {


                showMessage(resources.getString(R.string.MainActivity_Record_not_found));
            }

        }

        catch(Exception e){

            e.printStackTrace();
        }

    }

}
