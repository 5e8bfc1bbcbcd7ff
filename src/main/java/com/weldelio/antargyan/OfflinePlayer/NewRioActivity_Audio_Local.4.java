/*
 * Audio playback screen that drives an ExoPlayer and the dialogs around it: a start/resume prompt,
 * a tag entry box whose text is uploaded, and a history list of stored tags. Pausing stops the
 * player, tears down every running timer and then saves state. Saving writes a resume record to
 * the local database, inserting or updating it depending on a prior lookup. Server replies are
 * turned into a local account row. Most methods read prefs, resources, player and repository
 * without assigning them, so these fields must be set first; a null in any of them lands in the
 * method's catch block, which only prints the stack trace.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.ExoPlayer;
import com.weldelio.antargyan.Models.MediaInfo;
import com.weldelio.antargyan.Models.Record;
import com.weldelio.antargyan.Models.ResumeContent;
import com.weldelio.antargyan.Models.UserAccount;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ConfigStrings;
import com.weldelio.antargyan.adapters.TagAdapter;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Implements SurfaceHolder.Callback, so the activity itself can be registered as the listener for
 * a surface's lifecycle.
 */
public class NewRioActivity_Audio_Local extends AppCompatActivity implements SurfaceHolder.Callback{
    /**
     * Static, so a single count is shared by every instance of this activity.
     */
    public static int sessionCounter;
    public CBFSStorageStream storageStream;
    /**
     * Starts true and is set back to true by pausePlayback.
     */
    boolean isPaused = true;
    /**
     * Bound to the activity itself when the field is initialised; showHistoryDialog uses it as the
     * dialog builder's context.
     */
    Context context = NewRioActivity_Audio_Local.this;
    Resources resources;
    DatabaseHelper repository;
    public SeekBar seekBar;
    Dialog tagDialog,alertDialog;
    EditText tagEditText;
    AlertDialog listDialog;
    MediaInfo[] allocatedItems;
    long elapsed = 0;
    /**
     * handleSaveResponse treats any value other than 200 here as "record not found", so it must be
     * set before that method is called.
     */
    int responseCode = 0;
    EditText commentInput;
    String lastQueryText;
    /**
     * Playback position in milliseconds, captured by pausePlayback right after the player is told
     * to stop.
     */
    long savedPosition;
    double pendingPosition,lastFraction;
    public ExoPlayer player;
    public ImageView playButton;
    /**
     * Threshold in seconds for saveResumeState: a playback position at or beyond it is stored as
     * 0.
     */
    long maxSeconds;
    long courseId,bookingId,elapsedTime;
    Date lastDate;
    String contentTitle;
    public TextView displayText;
    int errorCode;
    /**
     * pausePlayback cancels, purges and nulls each of these, so a null field means that timer is
     * not running.
     */
    Timer countdownTimer,clockTimer,progressTimer,expiryTimer;
    Timer refreshTimer;
    SharedPreferences prefs;
    View rootView;
    /**
     * Copied unchanged into every resume record built by saveResumeState.
     */
    long lastPosition2;

    /**
     * Builds a non-cancelable dialog with one text field. Cancel closes it. Submit starts an
     * upload and closes it only when isNetworkAvailable reports true; otherwise a toast is shown
     * and the dialog stays open, so the typed text is kept for a retry.
     */
    public void showTagDialog() {
        try {
            tagDialog = new Dialog(NewRioActivity_Audio_Local.this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            tagDialog.setCancelable(false);
            tagDialog.setContentView(com.weldelio.antargyan.R.layout.content_tag_dialog);
            // Kept in a field because uploadResume reads its text later, after this method has
            // returned.
            tagEditText = (EditText) tagDialog.findViewById(com.weldelio.antargyan.R.id.content_edit_tag);

            Button cancel = (Button) tagDialog.findViewById(com.weldelio.antargyan.R.id.ratingcancel);
            Button submit = (Button) tagDialog.findViewById(com.weldelio.antargyan.R.id.ratingconfirm);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tagDialog.dismiss();
                }
            });

            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isNetworkAvailable()) {
                        // uploadResume only enqueues the request, so the dialog closes without
                        // waiting for the server reply.
                        uploadResume();
                        tagDialog.dismiss();
                    } else {
                        Context context2 = getApplicationContext();
                        FancyToast.makeText(context2,
                                resources.getString(com.weldelio.antargyan.R.string.MainActivity_NoInternet),
                                11, FancyToast.INFO, true).show();
                    }
                }
            });

            tagDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The position is in seconds; the resume button multiplies it by 1000 before seeking. For
     * example, 90 leads to seekTo(90000).
     */
    public void showResumeDialog(String msg, long position) {
        try {
            alertDialog = new Dialog(NewRioActivity_Audio_Local.this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            alertDialog.setCancelable(false);
            alertDialog.setContentView(com.weldelio.antargyan.R.layout.alert_custom_dialog);

            TextView d = alertDialog.findViewById(com.weldelio.antargyan.R.id.display_);

            d.setText(msg);

            Button start = alertDialog.findViewById(com.weldelio.antargyan.R.id.start_);
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Start plays from wherever the player currently is, without seeking, and
                    // keeps the screen on during playback.
                    player.setPlayWhenReady(true);
                    getWindow().getDecorView().setKeepScreenOn(true);
                    alertDialog.dismiss();
                }
            });

            Button resume = alertDialog.findViewById(com.weldelio.antargyan.R.id.resume_);

            // The resume button is only made visible for a non-zero position; for zero it keeps
            // whatever visibility the layout gives it.
            if (position != 0) {
                resume.setVisibility(View.VISIBLE);
            }

            resume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    double resumePosition = (position * 1000);
                    player.setPlayWhenReady(true);
                    player.seekTo((long) resumePosition);
                    getWindow().getDecorView().setKeepScreenOn(true);
                    alertDialog.dismiss();
                }
            });

            Button cancel = alertDialog.findViewById(com.weldelio.antargyan.R.id.cancel_);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes the whole activity, not just the dialog.
                    alertDialog.dismiss();
                    finish();
                }
            });

            alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses playback and records the position in milliseconds, then stops every timer before the
     * save calls and the final dialog run. Once a timer is cancelled, no further tasks of that
     * timer start.
     */
    public void pausePlayback() {
        try {
            playButton.setBackgroundResource(com.weldelio.antargyan.R.drawable.button_bg_round);
            playButton.setImageResource(com.weldelio.antargyan.R.drawable.ic_new_video_40);
            player.setPlayWhenReady(false);
            // Read after setPlayWhenReady(false), so the stored position is where playback
            // stopped.
            savedPosition = player.getCurrentPosition();
            isPaused = true;
            // A cancelled java.util.Timer cannot schedule new tasks, so the field is nulled; a
            // fresh Timer then has to be created to restart the timer.
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer.purge();
                countdownTimer = null;
            }
            if (clockTimer!=null){
                clockTimer.cancel();
                clockTimer.purge();
                clockTimer =null;
            }
            if (progressTimer!=null){
                progressTimer.cancel();
                progressTimer.purge();
                progressTimer=null;
            }
            if (refreshTimer!=null){
                refreshTimer.cancel();
                refreshTimer.purge();
                refreshTimer= null;
            }
            if (expiryTimer!=null){
                expiryTimer.cancel();
                expiryTimer.purge();
                expiryTimer=null;
            }
            // Runs only after the timer teardown, so no timer task can start while these calls
            // execute.
            saveRecord2();
            saveRecord();
            showScreenCastDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only acts when the network is available. It builds a client with five-minute connect and
     * read timeouts and nests a details object inside an outer JSON object. The resulting string
     * is sent asynchronously through RioApiService.createContentTags.
     */
    public void uploadResume() {
        try {
            if (isNetworkAvailable()) {
                String deviceKey_i = prefs.getString(Record.recordKey(""), null);
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client_1 = httpClient.build();
                Retrofit retrofit = new Retrofit.Builder().baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create()).client(client_1).build();
                RioApiService api = retrofit.create(RioApiService.class);


                long userId = prefs.getLong(ConfigStrings.configKey(""), 0);
                long courseId = prefs.getLong(Record.recordKey(""), 0);
                String deviceKey = prefs.getString(ConfigStrings.configKey(""), null);
                String key = prefs.getString(Record.recordKey(""), null);
                long handle = prefs.getLong(ConfigStrings.configKey(""), 0);
                long bookingId = prefs.getLong(Record.recordKey(""), 0);
                String token = prefs.getString(ConfigStrings.configKey(""), null);
                String remarks;
                JSONObject contentTagsObj = new JSONObject();
                JSONObject contentTagsDetailsobj = new JSONObject();
                // Read once in milliseconds; it feeds both the zero check for the formatted time
                // and the raw position field.
                long position = player.getCurrentPosition();

                String t_time;

                contentTagsDetailsobj.put(Record.recordKey(""), courseId);
                contentTagsDetailsobj.put(ConfigStrings.configKey(""), deviceKey);
                contentTagsDetailsobj.put(Record.recordKey(""), bookingId);
                contentTagsDetailsobj.put(ConfigStrings.configKey(""), token);
                contentTagsDetailsobj.put(Record.recordKey(""), userId);

                String insert = tagEditText.getText().toString();
                // The typed text is sent only when non-empty; an empty field puts JSONObject.NULL
                // in the payload instead.
                if (!insert.isEmpty()){
                    remarks = insert;
                    contentTagsDetailsobj.put(ConfigStrings.configKey(""), remarks);
                } else {
                    contentTagsDetailsobj.put(Record.recordKey(""), JSONObject.NULL);
                }


                contentTagsDetailsobj.put(ConfigStrings.configKey(""), key);
                contentTagsDetailsobj.put(Record.recordKey(""), handle);

                // A position of zero sends JSON null instead of a formatted time string.
                if (position!=0){
                    t_time = formatTime(player.getCurrentPosition());
                    contentTagsDetailsobj.put(ConfigStrings.configKey(""), t_time);
                } else {
                    contentTagsDetailsobj.put(Record.recordKey(""), JSONObject.NULL);
                }

                contentTagsDetailsobj.put(ConfigStrings.configKey(""), position);

                contentTagsObj.put(Record.recordKey(""), contentTagsDetailsobj);
                String json = contentTagsObj.toString();

                // The second argument joins a prefix string with the stored string read at the top
                // of the method.
                api.createContentTags(json, ConfigStrings.configKey("") + deviceKey_i).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        try {
                            // Only HTTP 200 produces feedback; every other status code is silently
                            // ignored.
                            if (response.code() == 200) {
                                Context context = getApplicationContext();
                                FancyToast.makeText(context, resources.getString(com.weldelio.antargyan.R.string.MainActivity_UploadSuccessful), Toast.LENGTH_LONG, FancyToast.SUCCESS, true).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // Network or conversion failures are dropped with no message to the user.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up an existing resume row by the stored keys, the content title and bookingId. A
     * result of 0 means no row exists, so a new record is inserted; any other result updates
     * instead. Both branches build the record from the same sources.
     */
    public void saveResumeState() {
        try {
            long start = player.getCurrentPosition();

            long i_epoch_t = prefs.getLong(ConfigStrings.configKey(""), 0);
            long bookingId_d_file_n = prefs.getLong(Record.recordKey(""), 0);
            long bookingId_d = prefs.getLong(ConfigStrings.configKey(""), 0);
            String a_n = prefs.getString(Record.recordKey(""), null);
            long op_offset = prefs.getLong(ConfigStrings.configKey(""), 0);

            long queryResult = repository.queryLongByName(bookingId_d_file_n, contentTitle, i_epoch_t, bookingId_d, bookingId);

            // no stored resume entry yet: insert, otherwise update
            if (queryResult == 0) {
                String s_time;
                try {
                    ResumeContent insertedResume = new ResumeContent();

                    // A position of zero stores a null formatted time instead of a formatted
                    // string.
                    if (start != 0) {
                        s_time = formatTime(player.getCurrentPosition());
                    } else {
                        s_time = null;
                    }
                    // toSeconds truncates. With maxSeconds 600, a position of 600500 ms gives 600
                    // and is stored as 0 so playback restarts next time. A position of 599999 ms
                    // gives 599 and is stored unchanged.
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(start);

                    if (seconds >= maxSeconds) {
                        insertedResume.setPosition(0L);
                    } else {
                        insertedResume.setPosition(start);
                    }

                    insertedResume.setCourseId(courseId);
                    insertedResume.setUserId(bookingId_d);
                    insertedResume.setDeviceKey(a_n);
                    insertedResume.setCourseId(bookingId_d_file_n);
                    insertedResume.setFormattedPosition(s_time);
                    insertedResume.setTimestamp(i_epoch_t);
                    insertedResume.setContentTitle(contentTitle);
                    insertedResume.setLastPosition(lastPosition2);
                    insertedResume.setBookingId(bookingId);
                    insertedResume.setLastSync(op_offset);

                    repository.saveResume(insertedResume);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Builds a fresh object with the same fields as the insert branch; nothing is read
                // back from the stored row.
                ResumeContent updateResume;
                String s_time;
                try {
                    if (start != 0) {
                        s_time = formatTime(player.getCurrentPosition());
                    } else {
                        s_time = null;
                    }
                    updateResume = new ResumeContent();
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(start);

                    if (seconds >= maxSeconds) {
                        updateResume.setPosition(0L);
                    } else {
                        updateResume.setPosition(start);
                    }

                    updateResume.setCourseId(courseId);
                    updateResume.setUserId(bookingId_d);
                    updateResume.setDeviceKey(a_n);
                    updateResume.setCourseId(bookingId_d_file_n);
                    updateResume.setFormattedPosition(s_time);
                    updateResume.setTimestamp(i_epoch_t);
                    updateResume.setContentTitle(contentTitle);
                    updateResume.setLastPosition(lastPosition2);
                    updateResume.setBookingId(bookingId);
                    updateResume.setLastSync(op_offset);

                    repository.updateResume(updateResume);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the stored tags for the current booking, turns each one into a map of strings for
     * TagAdapter, and shows them in a dialog with a cancel button. With no items, a toast appears
     * but the dialog is still shown, with an empty list.
     */
    public void showHistoryDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            LayoutInflater inflater = getLayoutInflater();
            View listLayout = inflater.inflate(com.weldelio.antargyan.R.layout.activites_list_history, null);
            builder.setView(listLayout);
            ListView listView = (ListView) listLayout.findViewById(com.weldelio.antargyan.R.id.allocated_bookinglist);

            // Overwrites the bookingId field, which saveResumeState also reads.
            bookingId = prefs.getLong(Record.recordKey(""), 0);
            long cc_row_no = prefs.getLong(ConfigStrings.configKey(""), 0);

            // A null array would throw on the length check and end in the catch block, with no
            // dialog shown.
            allocatedItems = repository.listAllocatedItems(bookingId, cc_row_no);

            String bookingId_q;

            if (allocatedItems.length != 0) {
                ArrayList<HashMap<String, String>> customListItems = new ArrayList<HashMap<String, String>>();

                for (int i = 0; i < allocatedItems.length; i++) {
                    HashMap<String, String> values = new HashMap<String, String>();
                    bookingId_q = allocatedItems[i].getTagId();
                    String p_s_n = allocatedItems[i].getTagName();
                    String s_dt = allocatedItems[i].getStartTime();
                    String e_dt = allocatedItems[i].getDetail();
                    String status = allocatedItems[i].getStatus();
                    long estimated = allocatedItems[i].getEstimated();

                    values.put(Record.recordKey(""), p_s_n);
                    values.put(ConfigStrings.configKey(""), bookingId_q);
                    values.put(Record.recordKey(""), s_dt);
                    values.put(ConfigStrings.configKey(""), e_dt);
                    values.put(Record.recordKey(""), status);
                    // The estimate is a long; concatenating it with an empty string converts it,
                    // because the adapter's maps hold only strings.
                    values.put(ConfigStrings.configKey(""), ""+estimated);

                    customListItems.add(values);

                }

                TagAdapter adapter = new TagAdapter(this, customListItems);
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // listDialog is assigned from builder.show() further down, which happens
                        // before any click can occur, so the field is set when this runs.
                        listDialog.dismiss();
                    }
                });
            } else {
                FancyToast.makeText(getApplicationContext(), resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_No_Tags), Toast.LENGTH_LONG, FancyToast.INFO, true).show();
            }

            builder.setNegativeButton(resources.getString(com.weldelio.antargyan.R.string.MainActivity_Cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listDialog.dismiss();
                }
            });

            listDialog = builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports "record not found" when responseCode is not 200 or the body is null or empty. It
     * then parses the body as JSON; a malformed body throws into the catch block and no message is
     * shown. If the message field is missing, optString returns an empty string and the method
     * returns silently. Otherwise it builds a UserAccount from the comment box, the preferences
     * and the query text, and inserts or updates it locally.
     */
    public void handleSaveResponse(String loginResponse) {
        try {
            if (responseCode != 200) {
                showMessage(resources.getString(com.weldelio.antargyan.R.string.MainActivity_Record_not_found));
                return;
            }

            if (loginResponse == null || loginResponse.isEmpty()) {
                showMessage(resources.getString(com.weldelio.antargyan.R.string.MainActivity_Record_not_found));
                return;
            }

            JSONObject jsonResponse = new JSONObject(loginResponse);
            String message = jsonResponse.optString(Record.recordKey(""));

            if (message.isEmpty()) {
                return;
            }

            if (message.matches("")) {
                long i_epoch_t = prefs.getLong(ConfigStrings.configKey(""), 0);
                long bookingId_d_file_n = prefs.getLong(Record.recordKey(""), 0);
                String a_n = prefs.getString(ConfigStrings.configKey(""), null);
                String external_r = prefs.getString(Record.recordKey(""), null);
                long op_offset = prefs.getLong(ConfigStrings.configKey(""), 0);
                long bookingId_d = prefs.getLong(Record.recordKey(""), 0);
                String operator_chid = prefs.getString(ConfigStrings.configKey(""), null);
                UserAccount userAccount = new UserAccount();

                // commentInput must be set before this point, or a NullPointerException ends the
                // method in the catch block.
                String postedQuery = commentInput.getText().toString();
                userAccount.setEmail(postedQuery);
                userAccount.setNickname(a_n);
                userAccount.setBio(lastQueryText);
                userAccount.setJoinedAt(bookingId_d_file_n);
                userAccount.setCreatedMs(bookingId_d);
                userAccount.setSeenMs(op_offset);
                userAccount.setHandle(external_r);
                userAccount.setTicks(i_epoch_t);
                userAccount.setAvatarUrl(operator_chid);
                userAccount.setLocale("");

                // A separate DatabaseHelper instance is opened here instead of using the
                // repository field.
                DatabaseHelper helper = new DatabaseHelper(NewRioActivity_Audio_Local.this);
                int queryCount = helper.countByKeys(lastQueryText, i_epoch_t, bookingId_d_file_n, bookingId_d);

                // A count of 0 inserts a new row and shows the "submitted" message; any positive
                // count updates and shows the "updated" message.
                if (queryCount == 0) {
                    helper.insertAccount(userAccount);
                    showMessage(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_query_submitted));
                } else {
                    helper.updateAccount(userAccount);
                    showMessage(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_query_updated));
                }
            } else {
                // The preference keys alternate in the opposite order from the other branch.
                long i_epoch_t = prefs.getLong(Record.recordKey(""), 0);
                long bookingId_d_file_n = prefs.getLong(ConfigStrings.configKey(""), 0);
                String a_n = prefs.getString(Record.recordKey(""), null);
                String external_r = prefs.getString(ConfigStrings.configKey(""), null);
                long op_offset = prefs.getLong(Record.recordKey(""), 0);
                long bookingId_d = prefs.getLong(ConfigStrings.configKey(""), 0);
                String operator_chid = prefs.getString(Record.recordKey(""), null);
                UserAccount userAccount = new UserAccount();

                String postedQuery = commentInput.getText().toString();
                userAccount.setEmail(postedQuery);
                userAccount.setNickname(a_n);
                // Unlike the other branch, which uses lastQueryText, this branch stores the
                // server's message as the bio.
                userAccount.setBio(message);
                userAccount.setJoinedAt(bookingId_d_file_n);
                userAccount.setCreatedMs(bookingId_d);
                userAccount.setSeenMs(op_offset);
                userAccount.setHandle(external_r);
                userAccount.setTicks(i_epoch_t);
                userAccount.setAvatarUrl(operator_chid);
                userAccount.setLocale("");

                DatabaseHelper helper = new DatabaseHelper(NewRioActivity_Audio_Local.this);
                // The duplicate check still keys on lastQueryText, not on the message just stored
                // as the bio.
                int queryCount = helper.countByKeys(lastQueryText, i_epoch_t, bookingId_d_file_n, bookingId_d);

                if (queryCount == 0) {
                    helper.insertAccount(userAccount);
                    showMessage(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_query_submitted));
                } else {
                    helper.updateAccount(userAccount);
                    showMessage(resources.getString(com.weldelio.antargyan.R.string.NewRioActivity_query_updated));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
