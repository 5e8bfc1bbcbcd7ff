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
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.RocketChat.DataChannel_RocketActivity;
import com.weldelio.antargyan.RocketChat.HLSVideoPlayer_Rocket_Activity;
import com.weldelio.antargyan.RocketChat.Web_Rocket_ChatActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The live-class list. Each row starts its class (after the time, root, emulator and developer-option
 * checks of {@link StartCheckClickListener}) or shares its meeting link; a tap on the row opens the
 * live-class menu (data channel, live stream with chat, web classroom). The request helpers of this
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

    int retryCount;
    ContentItem currentItem2;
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
            holder.itemView.setOnClickListener(v -> showLiveMenu());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /** The live-class menu: data channel (1), live stream with chat (2), web classroom (3). */
    void showLiveMenu() {
        try {
            LinearLayout options = new LinearLayout(activity);
            options.setOrientation(LinearLayout.VERTICAL);
            int[] icons = {android.R.drawable.ic_dialog_email, R.drawable.ic_new_video_40, android.R.drawable.ic_dialog_info};
            for (int option = 1; option <= 3; option++) {
                ImageButton button = new ImageButton(activity);
                button.setImageResource(icons[option - 1]);
                button.setOnClickListener(new RocketMenuClickListener(this, option));
                options.addView(button);
            }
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

    // Asks the server whether the class is broadcasting; StreamStatusRunnable then opens the player
    public void requestCertificate(String params) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(resources.getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        String serverUrl = prefs.getString(RioLiveSettings.lookup(""), null);
        new Thread(() -> {
            try {
                HttpRequestHelper.getWithHeader(serverUrl + params, jwtToken);
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.runOnUiThread(new StreamStatusRunnable(this));
        }).start();
    }

    // Asks the server for the access key of a class; ConnectionCheckRunnable then opens the web classroom
    public void sendRecordUpdate(long timestamp) {
        String serverUrl = prefs.getString(RioLiveSettings.lookup(""), null);
        progressDialog = progressDialog2;
        new Thread(() -> {
            try {
                accessKey = HttpRequestHelper.getWithHeader(serverUrl + timestamp, jwtToken);
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.runOnUiThread(new ConnectionCheckRunnable(this));
        }).start();
    }

    public void launchPlayer() {
        dismissSpinner();
        Intent intent = new Intent(activity, HLSVideoPlayer_Rocket_Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public void openChatActivity(String key) {
        dismissSpinner();
        prefsEditor.putString(RioLiveSettings.lookup(""), key);
        prefsEditor.apply();
        Intent intent = new Intent(activity, Web_Rocket_ChatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public void handleLoginResponse(String response) {
        dismissSpinner();
        prefsEditor.putString(RioLiveSettings.lookup(""), response);
        prefsEditor.apply();
        Intent intent = new Intent(activity, DataChannel_RocketActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    // The token requests answer with the signed token; the next step opens the class
    public void onTokenResponse(String response) {
        if (storeToken(response)) {
            launchPlayer();
        }
    }

    public void prepareToken(String response) {
        if (storeToken(response)) {
            openChatActivity(accessKey);
        }
    }

    public void onBroadcastResponse(String response) {
        if (storeToken(response)) {
            launchPlayer();
        }
    }

    private boolean storeToken(String response) {
        if (response == null || response.isEmpty()) {
            showMessageDialog2(resources.getString(R.string.Server_Not_Responding));
            return false;
        }
        jwtToken = response;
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

    // Opens the link of a JSON answer (a certificate, a record, a class page), or shows its message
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

    public void handleRecordResponse(String json) {
        openAnswerLink(json);
    }

    public void handleRecordResult(String json, int index) {
        retryCount = index;
        openAnswerLink(json);
    }

    public void saveRecord(String json, int index) {
        retryCount = index;
        prefsEditor.putString(RioLiveSettings.lookup(""), json);
        prefsEditor.apply();
        openAnswerLink(json);
    }

    public void saveRecordByType(String json, int index) {
        saveRecord(json, index);
    }

    public void saveRecordFromJson(String json) {
        prefsEditor.putString(RioLiveSettings.lookup(""), json);
        prefsEditor.apply();
        openAnswerLink(json);
    }

    public void importRecords(String json, String url) {
        if (readAnswer(json) != null && url != null && !url.isEmpty()) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public void handleResponse(String json, ContentItem item) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (readAnswer(json) != null) {
            processItem(item);
        }
    }

    public void loadItems(String json, ContentItem item, int index) {
        retryCount = index;
        handleResponse(json, item);
    }

    // Opens the page of a class
    public void processItem(ContentItem item) {
        currentItem2 = item;
        String url = item.getUrl();
        if (url != null && !url.isEmpty()) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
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
