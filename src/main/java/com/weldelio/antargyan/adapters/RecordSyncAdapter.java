package com.weldelio.antargyan.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldelio.antargyan.Activities.MainActivity;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.RioLiveSettings;
import com.weldelio.antargyan.Network.ApiService;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.RocketChat.HLSVideoPlayer_Rocket_Activity;
import com.weldelio.antargyan.database.DatabaseHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The subscribed courses (My subscriptions): one {@link CourseViewHolder} per course, with its
 * de-register button, its copy-text button, its live play button and the options menu (data channel,
 * live stream with chat, web chat). When the list shows, the user's records are synced with the server,
 * one step after the other. The request helpers of this package report back to the methods below.
 */
public class RecordSyncAdapter extends RecyclerView.Adapter<CourseViewHolder> {

    static ProgressBar progressBar;

    final Context context;
    final Activity activity;
    final List<ContentItem> items;
    final Resources resources;
    final SharedPreferences prefs;
    final SharedPreferences.Editor prefsEditor;

    AlertDialog alertDialog;
    Dialog certificateDialog;
    Dialog dialog3;
    Dialog dialogB;
    Dialog messageDialog;
    ProgressDialog loadDialog;
    ProgressDialog progressDialog;

    String imageUrl;
    String accessKey;
    String signature;
    String jwtToken;
    long activationCode;
    String accountName;
    String accountName2;
    String coverUrl;
    long channelId2;
    int syncStep;

    public RecordSyncAdapter(Context context, List<ContentItem> items, Activity activity) {
        this.context = context;
        this.items = items;
        this.activity = activity;
        this.resources = activity.getResources();
        this.prefs = activity.getSharedPreferences("", Context.MODE_PRIVATE);
        this.prefsEditor = prefs.edit();
        this.jwtToken = prefs.getString(RioLiveSettings.lookup(""), null);
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.subscription_course_row, parent, false);
        return new CourseViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        ContentItem item = items.get(position);
        holder.categoryName.setText(item.getName());
        holder.registerButton.setOnClickListener(new DeregisterClickListener(this, position));
        holder.infoButton.setOnClickListener(new CopyClickListener(this, position));
        holder.livePlayButton.setOnClickListener(v -> playLive(holder.getAdapterPosition()));
        holder.optionsButton.setOnClickListener(v -> showLiveMenu());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            syncRecords();
        }
    }

    // The record sync: the usage and task records are sent, then the progress (ApiResultCallback goes on with syncScores)
    void syncRecords() {
        String body = DetailFragment.classBody(prefs, null);
        String auth = DetailFragment.authHeader(prefs);
        DetailFragment.enqueue(RioApiService.class, api -> api.uploadUsageRecords(body, auth), new SilentErrorCallback(this));
        DetailFragment.enqueue(RioApiService.class, api -> api.uploadTaskRecords(body, auth), new ResponseLogCallback(this));
        DetailFragment.enqueue(RioApiService.class, api -> api.sendProgress(body, auth), new ApiResultCallback(this, new DatabaseHelper(activity)));
    }

    // The lists of the record sync, one per step; each step's callback stores its answer and starts the next step
    void syncStep(int step) {
        syncStep = step;
        String body = DetailFragment.classBody(prefs, null);
        String auth = DetailFragment.authHeader(prefs);
        switch (step) {
            case 0:
                DetailFragment.enqueue(ApiService.class, api -> api.listActivationV2(body, auth), new IndexedStringCallback(this, step));
                break;
            case 1:
                DetailFragment.enqueue(RioApiService.class, api -> api.postToDynamicUrlSecured(resources.getString(R.string.WithinDevicesList_List), body, auth), new PositionedStringCallback(this, step));
                break;
            case 2:
                DetailFragment.enqueue(ApiService.class, api -> api.listProducts(body, auth), new ParsedStringCallback(this, step));
                break;
            case 3:
                DetailFragment.enqueue(ApiService.class, api -> api.listModules(body, auth), new ApiCallback(this, step));
                break;
            case 4:
                DetailFragment.enqueue(RioApiService.class, api -> api.postToDynamicUrlSecured(resources.getString(R.string.GetUserData), body, auth), new DataFetchCallback(this));
                break;
            case 5:
                String url = resources.getString(R.string.Analytics_List);
                DetailFragment.enqueue(RioApiService.class, api -> api.postToDynamicUrlSecured(url, body, auth), new PayloadCallback(this, url));
                break;
            case 6:
                DetailFragment.enqueue(RioApiService.class, api -> api.listExamAttempts(body, auth), new NetworkStringCallback(this));
                break;
            default:
                dismissSpinner();
                notifyDataSetChanged();
        }
    }

    // A step of the record sync answered: its list is stored, the answer kept under its name, and the next step starts
    private void storeStep(String json, String name) {
        JSONObject answer = readAnswer(json);
        if (answer != null) {
            JSONArray list = answer.optJSONArray(RioLiveSettings.lookup(""));
            if (list != null) {
                new DatabaseHelper(activity).importRecords(list);
            }
            prefsEditor.putString(name, json);
            prefsEditor.apply();
            syncStep(syncStep + 1);
        }
    }

    private void ask(String path, Consumer<String> answer, Runnable next) {
        DetailFragment.ask(activity, prefs.getString(RioLiveSettings.lookup(""), null) + path, jwtToken, answer, next);
    }

    // Live play of a course: its stream key is asked for first (ServiceStatusRunnable goes on with startVideoPlayer)
    void playLive(int position) {
        if (!isConnected()) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(resources.getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        ask(String.valueOf(items.get(position).getActivationCode()), answer -> accessKey = answer, new ServiceStatusRunnable(this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The live-class menu: data channel (1), live stream with chat (2), web chat (3). */
    void showLiveMenu() {
        try {
            LinearLayout options = new LinearLayout(activity);
            options.setOrientation(LinearLayout.VERTICAL);
            int[] icons = {android.R.drawable.ic_dialog_email, R.drawable.ic_new_video_40, android.R.drawable.ic_dialog_info};
            for (int action = 1; action <= 3; action++) {
                ImageButton button = new ImageButton(activity);
                button.setImageResource(icons[action - 1]);
                button.setOnClickListener(new NavigateClickListener(this, action));
                options.addView(button);
            }
            Button close = new Button(activity);
            close.setText(R.string.MainActivity_Cancel);
            close.setOnClickListener(new CloseGaDialogListener(this));
            options.addView(close);
            alertDialog = new AlertDialog.Builder(activity).setView(options).create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected() && info.isAvailable()) {
            return true;
        }
        Toast.makeText(activity, resources.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
        return false;
    }

    // The device can be de-registered only online
    public boolean isRegistered() {
        return isConnected();
    }

    public void dismissSpinner() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Dialog messageDialog(int layout, String message) {
        Dialog d = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        d.setCancelable(false);
        d.setContentView(layout);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) d.findViewById(R.id.text_msg)).setText(message);
        return d;
    }

    public void showMessageDialog2(String message) {
        try {
            dismissSpinner();
            dialog3 = messageDialog(R.layout.message_dialog_for_all, message);
            ((Button) dialog3.findViewById(R.id.resend_ok_btn)).setOnClickListener(new DismissFragmentClickListener(this));
            dialog3.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessageDialog3(String message) {
        try {
            certificateDialog = messageDialog(R.layout.message_dialog_for_all, message);
            ((Button) certificateDialog.findViewById(R.id.resend_ok_btn)).setOnClickListener(new CloseUDialogListener(this));
            certificateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Asks to confirm the de-registration of this device from the chosen key. */
    public void loadRemoteContent() {
        try {
            messageDialog = messageDialog(R.layout.message_developer_option, resources.getString(R.string.Content_Adapter_DeRegister));
            dialog3 = messageDialog;
            ((Button) messageDialog.findViewById(R.id.cancel_btn)).setOnClickListener(new DismissFragmentClickListener(this));
            ((Button) messageDialog.findViewById(R.id.yes_btn)).setOnClickListener(new ConfirmDismissListener(this));
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Sends the de-registration of the chosen key; ServiceCallback reports the answer. */
    public void loadRemoteText() {
        try {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            JSONObject body = new JSONObject();
            body.put(RioLiveSettings.lookup(""), accountName2);
            body.put(RioLiveSettings.lookup(""), activationCode);
            String token = prefs.getString(RioLiveSettings.lookup(""), null);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(5, TimeUnit.MINUTES);
            builder.readTimeout(5, TimeUnit.MINUTES);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(builder.build())
                    .build();
            retrofit.create(RioApiService.class)
                    .unRegisterSerialKey(body.toString(), RioLiveSettings.lookup("") + token)
                    .enqueue(new ServiceCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            dismissSpinner();
        }
    }

    /** De-registers an item that needs no registration check. */
    public void deregisterItem(ContentItem item, int mode) {
        activationCode = item.getActivationCode();
        accountName = item.getAccountName();
        coverUrl = item.getCoverUrl();
        accountName2 = item.getAccountKey();
        channelId2 = item.getActivationCode();
        if (isRegistered()) {
            loadRemoteContent();
        }
    }

    public void handleDeregisterResponse(String json) {
        JSONObject answer = readAnswer(json);
        if (answer == null) {
            return;
        }
        if (answer.optBoolean(RioLiveSettings.lookup(""))) {
            Toast.makeText(activity, resources.getString(R.string.CategaoryAdptorDear_DeRegister_Serial_Key_Successfully), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } else {
            String reason = answer.optString(RioLiveSettings.lookup(""));
            showMessageDialog2(reason.isEmpty()
                    ? resources.getString(R.string.CategaoryAdptorDear_can_not_Deregister_device) : reason);
        }
    }

    // After the progress upload: the list shows the stored values again, and the sync goes on with its lists
    public void syncScores() {
        notifyDataSetChanged();
        syncStep(0);
    }

    public void launchHlsPlayer(String key) {
        dismissSpinner();
        prefsEditor.putString(RioLiveSettings.lookup(""), key);
        prefsEditor.apply();
        Intent intent = new Intent(activity, HLSVideoPlayer_Rocket_Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    // The stream key came: the play token is asked for (SyncSuccessTask goes on with checkTokenResponse)
    public void startVideoPlayer(String key) {
        ask(RioLiveSettings.lookup(""), answer -> signature = answer, new SyncSuccessTask(this));
    }

    // The play token came: the stream's status is asked for (ErrorMessageRunnable goes on with launchHlsPlayer)
    public void checkTokenResponse(String response) {
        if (response == null || response.isEmpty()) {
            showMessageDialog2(resources.getString(R.string.Server_Not_Responding));
            return;
        }
        jwtToken = response;
        ask(RioLiveSettings.lookup("") + accessKey, answer -> { }, new ErrorMessageRunnable(this));
    }

    // Shows the server's message of a JSON answer; returns the answer, or null when it is empty or unreadable
    private JSONObject readAnswer(String json) {
        dismissSpinner();
        try {
            if (json == null || json.isEmpty()) {
                showMessageDialog2(resources.getString(R.string.Server_Not_Responding));
                return null;
            }
            return new JSONObject(json);
        } catch (Exception e) {
            showMessageDialog2(resources.getString(R.string.MainActivity_Error_In_Service));
            return null;
        }
    }

    private void showAnswer(String json) {
        JSONObject answer = readAnswer(json);
        if (answer != null) {
            String message = answer.optString(RioLiveSettings.lookup(""));
            if (!message.isEmpty()) {
                showMessageDialog2(message);
            }
            notifyDataSetChanged();
        }
    }

    // Opens the link of a JSON answer (a certificate, an exam record), or shows its message
    private void openAnswerLink(String json) {
        JSONObject answer = readAnswer(json);
        if (answer == null) {
            return;
        }
        String url = answer.optString(RioLiveSettings.lookup(""));
        if (url.isEmpty()) {
            showMessageDialog2(answer.optString(RioLiveSettings.lookup("")));
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public void handleResponse(String json, ContentItem item) {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        showAnswer(json);
    }

    public void handleRecordResponse(String json) {
        openAnswerLink(json);
    }

    public void parseExams(String json) {
        storeStep(json, RioLiveSettings.lookup(""));
    }

    public void importRecords(String json, String url) {
        storeStep(json, url);
    }

    public void loadItems(String json, ContentItem item, int position) {
        handleResponse(json, item);
    }

    public void saveRecord(String json, int position) {
        storeStep(json, RioLiveSettings.lookup("") + position);
    }

    public void saveRecordByType(String json, int position) {
        saveRecord(json, position);
    }

    public void saveRecordFromJson(String json) {
        storeStep(json, RioLiveSettings.lookup(""));
    }
}
