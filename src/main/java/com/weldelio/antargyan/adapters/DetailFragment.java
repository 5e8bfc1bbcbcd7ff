package com.weldelio.antargyan.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldelio.antargyan.Activities.HttpRequestHelper;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.RioLiveSettings;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.Activities.MainActivity;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.RocketChat.DataChannel_RocketActivity;
import com.weldelio.antargyan.RocketChat.HLSVideoPlayer_Rocket_Activity;
import com.weldelio.antargyan.RocketChat.Web_Rocket_ChatActivity;
import com.weldelio.antargyan.database.DatabaseHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The live-class list, loaded from the server when it shows (UrlResponseCallback). Each row starts its
 * class (after the time, root, emulator and developer-option checks of {@link StartCheckClickListener})
 * or shares its meeting link; a tap on the row opens the class menu (data channel, live stream with
 * chat, web classroom, then joining the class, its papers and its report). The request helpers of this
 * package report back to the methods below.
 */
public class DetailFragment extends Fragment {

    static ProgressBar progressBar;

    public List<ContentItem> items = new ArrayList<>();
    Activity activity;
    Activity hostActivity;
    Resources resources;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences.Editor editor;

    AlertDialog alertDialog;
    Dialog dialog;
    Dialog dialog2;
    Dialog dialog4;
    Dialog dialogB;
    Dialog confirmDialog2;
    Dialog confirmDialog3;
    ProgressDialog requestDialog;
    ProgressDialog progressDialog;
    ProgressDialog progressDialog2;

    int selectedPosition;
    ContentItem currentItem;
    DownloadJob[] settings;
    boolean enabled;
    String imageUrl;
    String accessKey;
    String keyword;
    String signature;
    String jwtToken;

    private RecyclerView listView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = requireActivity();
        hostActivity = activity;
        resources = activity.getResources();
        prefs = activity.getSharedPreferences("", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        editor = prefsEditor;
        jwtToken = prefs.getString(RioLiveSettings.lookup(""), null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(activity);
        listView = new RecyclerView(activity);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setAdapter(new ItemAdapter());
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(activity);
        progressBar.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.gravity = android.view.Gravity.CENTER;
        root.addView(progressBar, barParams);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadClasses();
    }

    /** Sends a call of the app's server; Retrofit's refusal of the (hidden) base URL reaches the callback as its failure. */
    static <S, T> void enqueue(Class<S> service, Function<S, Call<T>> request, Callback<T> callback) {
        MainActivity.send(() -> request.apply(new Retrofit.Builder().baseUrl(RioLiveSettings.lookup(""))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(service)), callback);
    }

    /** Asks a live server on a thread; the next step reads HttpRequestHelper's status on the UI thread. */
    static void ask(Activity activity, String url, String token, Consumer<String> answer, Runnable next) {
        new Thread(() -> {
            try {
                answer.accept(HttpRequestHelper.getWithHeader(url, token));
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.runOnUiThread(next);
        }).start();
    }

    private void ask(String path, Consumer<String> answer, Runnable next) {
        ask(activity, prefs.getString(RioLiveSettings.lookup(""), null) + path, jwtToken, answer, next);
    }

    static String authHeader(SharedPreferences prefs) {
        return RioLiveSettings.lookup("") + prefs.getString(RioLiveSettings.lookup(""), null);
    }

    static String classBody(SharedPreferences prefs, ContentItem item) {
        try {
            JSONObject body = new JSONObject().put(RioLiveSettings.lookup(""), prefs.getLong(RioLiveSettings.lookup(""), 0L));
            if (item != null) {
                body.put(RioLiveSettings.lookup(""), item.getLowerId()).put(RioLiveSettings.lookup(""), item.getUpperId());
            }
            return body.toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    // The user's live classes; UrlResponseCallback hands the answer to importRecords
    void loadClasses() {
        String url = RioLiveSettings.lookup("");
        enqueue(RioApiService.class, api -> api.postToDynamicUrlSecured(url, classBody(prefs, null), authHeader(prefs)), new UrlResponseCallback(this, url));
    }

    // A request about one class (can it be joined, the link of a paper or of its report); the callback hands the answer on
    void requestClass(ContentItem item, Callback<String> callback) {
        progressBar.setVisibility(View.VISIBLE);
        enqueue(RioApiService.class, api -> api.postToDynamicUrlSecured(RioLiveSettings.lookup(""), classBody(prefs, item), authHeader(prefs)), callback);
    }

    /** Adapter of the list: one {@link ContentViewHolder} per live class. */
    private final class ItemAdapter extends RecyclerView.Adapter<ContentViewHolder> {
        @NonNull
        @Override
        public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(parent.getContext());
            ImageButton start = new ImageButton(parent.getContext());
            start.setImageResource(R.drawable.ic_new_video_40);
            ImageButton share = new ImageButton(parent.getContext());
            share.setImageResource(android.R.drawable.ic_menu_share);
            row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(start);
            row.addView(share);
            return new ContentViewHolder(row, title, start, share);
        }

        @Override
        public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
            ContentItem item = items.get(position);
            holder.titleView.setText(item.getName());
            holder.startButton.setOnClickListener(new StartCheckClickListener(DetailFragment.this, holder));
            holder.shareButton.setOnClickListener(new ShareMeetingClickListener(DetailFragment.this, holder));
            holder.itemView.setOnClickListener(v -> showLiveMenu(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /** The class menu: data channel (1), live stream with chat (2), web classroom (3), then the class's join, papers and report; DialogDismissListener closes it. */
    void showLiveMenu(int position) {
        try {
            ContentItem item = items.get(position);
            LinearLayout options = new LinearLayout(activity);
            options.setOrientation(LinearLayout.VERTICAL);
            int[] icons = {android.R.drawable.ic_dialog_email, R.drawable.ic_new_video_40, android.R.drawable.ic_dialog_info};
            for (int option = 1; option <= 3; option++) {
                ImageButton button = new ImageButton(activity);
                button.setImageResource(icons[option - 1]);
                button.setOnClickListener(new RocketMenuClickListener(this, option));
                options.addView(button);
            }
            int[] labels = {R.string.Live_Class_Join, R.string.Content_Adapter_Question_Paper, R.string.Content_Adapter_Model_Paper, R.string.Content_Adapter_Report};
            Runnable[] actions = {() -> requestClass(item, new ApiCallback3(this, item)),
                    () -> requestClass(item, new PaperFetchCallback(this, position)),
                    () -> requestClass(item, new PaperDownloadCallback(this, position)),
                    () -> requestClass(item, new ContentResponseHandler(this, position))};
            for (int i = 0; i < labels.length; i++) {
                Button entry = new Button(activity);
                entry.setText(labels[i]);
                Runnable action = actions[i];
                entry.setOnClickListener(v -> {
                    alertDialog.dismiss();
                    action.run();
                });
                options.addView(entry);
            }
            alertDialog = new AlertDialog.Builder(activity).setView(options).setNegativeButton(R.string.MainActivity_Cancel, new DialogDismissListener(this)).create();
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

    public boolean isReady() {
        return isAdded() && isConnected();
    }

    public boolean isReadyToSend() {
        return isConnected();
    }

    public void dismissSpinner() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (progressDialog2 != null && progressDialog2.isShowing()) {
                progressDialog2.dismiss();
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
        TextView text = d.findViewById(R.id.text_msg);
        text.setText(message);
        return d;
    }

    public void showMessageDialog2(String message) {
        try {
            dismissSpinner();
            dialog2 = messageDialog(R.layout.message_dialog_for_all, message);
            ((Button) dialog2.findViewById(R.id.resend_ok_btn)).setOnClickListener(new DialogDismissListener4(this));
            dialog2.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Developer options are on: offers their settings page. */
    public void showMessageDialog4(String message) {
        try {
            confirmDialog2 = messageDialog(R.layout.message_developer_option, message);
            ((Button) confirmDialog2.findViewById(R.id.cancel_btn)).setOnClickListener(new CloseDialogClickListener2(this));
            ((Button) confirmDialog2.findViewById(R.id.yes_btn)).setOnClickListener(new DownloadClickListener2(this));
            confirmDialog2.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Automatic date and time is off. */
    public void showMessageDialog6(String message) {
        try {
            confirmDialog3 = messageDialog(R.layout.message_dialog_for_all, message);
            ((Button) confirmDialog3.findViewById(R.id.resend_ok_btn)).setOnClickListener(new DismissDialogClickListener3(this));
            confirmDialog3.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showImage(Bitmap bitmap) {
        try {
            dialogB = new Dialog(activity);
            ImageView image = new ImageView(activity);
            image.setImageBitmap(bitmap);
            image.setOnClickListener(new DialogDismissClickListener(this));
            dialogB.setContentView(image);
            dialogB.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refresh() {
        dismissSpinner();
        if (listView != null && listView.getAdapter() != null) {
            listView.getAdapter().notifyDataSetChanged();
        }
    }

    public void uploadRecords() {
        if (isConnected()) {
            refresh();
        }
    }

    // Asks the server whether the class is broadcasting; StreamStatusRunnable goes on with launchPlayer
    public void requestCertificate(String params) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(resources.getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        ask(params, answer -> { }, new StreamStatusRunnable(this));
    }

    // Asks the server for the access key of a class; ConnectionCheckRunnable goes on with openChatActivity
    public void sendRecordUpdate(long timestamp) {
        progressDialog = progressDialog2;
        ask(String.valueOf(timestamp), answer -> accessKey = answer, new ConnectionCheckRunnable(this));
    }

    private void open(Class<?> screen) {
        dismissSpinner();
        Intent intent = new Intent(activity, screen);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    // The class is broadcasting: its play token is asked for first (ResponseCheckRunnable goes on with onTokenResponse)
    public void launchPlayer() {
        ask(RioLiveSettings.lookup(""), answer -> signature = answer, new ResponseCheckRunnable(this));
    }

    // The access key of the class came: it is kept, and the classroom's token is asked for (ResponseRunnable goes on with prepareToken)
    public void openChatActivity(String key) {
        prefsEditor.putString(RioLiveSettings.lookup(""), key);
        prefsEditor.apply();
        ask(RioLiveSettings.lookup(""), answer -> signature = answer, new ResponseRunnable(this));
    }

    public void handleLoginResponse(String response) {
        prefsEditor.putString(RioLiveSettings.lookup(""), response);
        prefsEditor.apply();
        open(DataChannel_RocketActivity.class);
    }

    // The play token came: the signed address of the broadcast is asked for next (ServiceCheckRunnable goes on with onBroadcastResponse)
    public void onTokenResponse(String response) {
        if (answered(response)) {
            jwtToken = response;
            ask(RioLiveSettings.lookup(""), answer -> signature = answer, new ServiceCheckRunnable(this));
        }
    }

    // The classroom's token came: the web classroom opens
    public void prepareToken(String response) {
        if (answered(response)) {
            jwtToken = response;
            open(Web_Rocket_ChatActivity.class);
        }
    }

    // The broadcast's address came: it is kept for the player, the start is reported (SimpleErrorCallback) and the player opens
    public void onBroadcastResponse(String response) {
        if (answered(response)) {
            prefsEditor.putString(RioLiveSettings.lookup(""), response);
            prefsEditor.apply();
            enqueue(RioApiService.class, api -> api.postSessionStatus(classBody(prefs, currentItem), prefs.getLong(RioLiveSettings.lookup(""), 0L),
                    prefs.getString(RioLiveSettings.lookup(""), null)), new SimpleErrorCallback(this));
            open(HLSVideoPlayer_Rocket_Activity.class);
        }
    }

    private boolean answered(String response) {
        if (response == null || response.isEmpty()) {
            showMessageDialog2(resources.getString(R.string.Server_Not_Responding));
            return false;
        }
        return true;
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
            refresh();
        }
    }

    // The link of a JSON answer (a paper, a report, a record); without one its message shows
    private String linkOf(String json) {
        JSONObject answer = readAnswer(json);
        if (answer == null) {
            return null;
        }
        String url = answer.optString(RioLiveSettings.lookup(""));
        if (url.isEmpty()) {
            showMessageDialog2(answer.optString(RioLiveSettings.lookup("")));
            return null;
        }
        return url;
    }

    private void openAnswerLink(String json) {
        String url = linkOf(json);
        if (url != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public void handleRecordResponse(String json) {
        openAnswerLink(json);
    }

    public void handleRecordResult(String json, int index) {
        selectedPosition = index;
        openAnswerLink(json);
    }

    // The link of a paper came: it is kept, and the paper is fetched and shown (ImageLoadCallback)
    public void saveRecord(String json, int index) {
        selectedPosition = index;
        String url = linkOf(json);
        if (url != null) {
            prefsEditor.putString(RioLiveSettings.lookup(""), url);
            prefsEditor.apply();
            enqueue(RioApiService.class, api -> api.downloadFile(url), new ImageLoadCallback(this));
        }
    }

    public void saveRecordByType(String json, int index) {
        saveRecord(json, index);
    }

    public void saveRecordFromJson(String json) {
        prefsEditor.putString(RioLiveSettings.lookup(""), json);
        prefsEditor.apply();
        openAnswerLink(json);
    }

    // The class list came: it is stored, kept under the address it came from, and shown
    public void importRecords(String json, String url) {
        JSONObject answer = readAnswer(json);
        JSONArray list = answer == null ? null : answer.optJSONArray(RioLiveSettings.lookup(""));
        if (list == null) {
            return;
        }
        new DatabaseHelper(activity).importRecords(list);
        prefsEditor.putString(url, json);
        prefsEditor.apply();
        items.clear();
        for (int i = 0; i < list.length(); i++) {
            JSONObject row = list.optJSONObject(i);
            if (row != null) {
                ContentItem item = new ContentItem();
                item.setName(row.optString(RioLiveSettings.lookup("")));
                item.setUrl(row.optString(RioLiveSettings.lookup("")));
                item.setValue(row.optString(RioLiveSettings.lookup("")));
                item.setState(row.optInt(RioLiveSettings.lookup("")));
                item.setTimestamp(row.optLong(RioLiveSettings.lookup("")));
                item.setLowerId(row.optLong(RioLiveSettings.lookup("")));
                item.setUpperId(row.optLong(RioLiveSettings.lookup("")));
                items.add(item);
            }
        }
        refresh();
    }

    // The class can be joined: once the dialogs are gone, DialogDismissRunnable shows its join dialog
    public void handleResponse(String json, ContentItem item) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (readAnswer(json) != null) {
            listView.post(new DialogDismissRunnable(this, item));
        }
    }

    public void loadItems(String json, ContentItem item, int index) {
        selectedPosition = index;
        handleResponse(json, item);
    }

    // The join dialog of a class: PageLoadListener joins its web classroom, CancelDialogClickListener closes it
    public void processItem(ContentItem item) {
        currentItem = item;
        dialog = messageDialog(R.layout.message_developer_option, item.getName());
        dialog.findViewById(R.id.yes_btn).setOnClickListener(new PageLoadListener(this, item));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new CancelDialogClickListener(this));
        dialog.show();
    }

    public void handleUploadResponse(String json) {
        showAnswer(json);
    }

    public void onRegisterResponse(String json) {
        if (requestDialog != null && requestDialog.isShowing()) {
            requestDialog.dismiss();
        }
        showAnswer(json);
    }

    public void handleRegisterResponse2(String json) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        showAnswer(json);
    }

    public void handleDeregisterResponse2(String json) {
        showAnswer(json);
    }
}
