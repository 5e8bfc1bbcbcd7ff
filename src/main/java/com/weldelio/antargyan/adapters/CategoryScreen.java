package com.weldelio.antargyan.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.HttpMethod;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.weldelio.antargyan.Models.LessonItem;
import com.weldelio.antargyan.Models.Quota;
import com.weldelio.antargyan.Models.RioLiveSettings;
import com.weldelio.antargyan.Models.TaskRecord;
import com.weldelio.antargyan.Models.TopicInfo;
import com.weldelio.antargyan.Network.RioApiService;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.crypto.AesStringCipher;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * List of the content items of a course (one HashMap of fields per row). A row opens its content
 * (OpenContentClickListener), shows its details (copy, rate, delete) and starts its test (SavePrefsClickListener).
 */
public class CategoryScreen extends BaseAdapter {
    public static final String MY_PREF_NAME = "";

    final Activity activity;
    ArrayList<HashMap<String, String>> filteredItems;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    DatabaseHelper localDb;
    String downloadDir;

    Dialog infoDialog;
    Dialog ratingDialog;
    Dialog examSectionDialog;
    Dialog messageDialog;
    Dialog screenCastDialog;
    ProgressDialog loadingDialog;
    RatingBar ratingBar;
    private EditText ratingComment;

    String ratingText;
    int statusCode;
    String selectedType;
    String pendingDownload;
    String secretKey;
    String contentType;
    String pendingId;
    long lastSyncTime;
    private int selectedPosition = -1;

    public CategoryScreen(Activity activity, ArrayList<HashMap<String, String>> items) {
        this.activity = activity;
        this.filteredItems = items;
        this.prefs = activity.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE);
        this.prefsEditor = prefs.edit();
        this.localDb = new DatabaseHelper(activity);
        this.downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    @Override
    public int getCount() {
        return filteredItems == null ? 0 : filteredItems.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        try {
            TextView titleView = new TextView(activity);
            titleView.setText(filteredItems.get(position).get(TopicInfo.decryptString("")));
            row.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            ImageButton infoButton = new ImageButton(activity);
            infoButton.setImageResource(android.R.drawable.ic_menu_info_details);
            infoButton.setOnClickListener(v -> showInfoDialog(position));
            row.addView(infoButton);

            ImageButton testButton = new ImageButton(activity);
            testButton.setImageResource(android.R.drawable.ic_menu_agenda);
            testButton.setOnClickListener(new SavePrefsClickListener(this, position));
            row.addView(testButton);

            row.setOnClickListener(new OpenContentClickListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }

    // Details of a row: copy its text, rate it, delete its downloaded file.
    public void showInfoDialog(int position) {
        try {
            selectedPosition = position;
            infoDialog = new Dialog(activity);
            infoDialog.setCancelable(true);
            infoDialog.setContentView(R.layout.display_info_content);
            TextView description = infoDialog.findViewById(R.id.long_desc);
            description.setText(filteredItems.get(position).get(LessonItem.value("")));
            infoDialog.findViewById(R.id.copy_content_).setOnClickListener(new CopyTextListener(this, position));
            infoDialog.findViewById(R.id.rate_content_).setOnClickListener(new DismissAndRefreshClickListener(this));
            infoDialog.findViewById(R.id.report_).setOnClickListener(new DeletePaperClickListener(this, position));
            infoDialog.findViewById(R.id.cancel1_btnc).setOnClickListener(v -> infoDialog.dismiss());
            infoDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showRatingDialog() {
        try {
            ratingDialog = new Dialog(activity);
            ratingDialog.setCancelable(false);
            ratingDialog.setContentView(R.layout.rating_for_booking);
            ratingBar = ratingDialog.findViewById(R.id.ratingBar1);
            ratingComment = ratingDialog.findViewById(R.id.tech_comment_enter);
            Button confirm = ratingDialog.findViewById(R.id.ratingconfirm);
            confirm.setOnClickListener(new RatingSubmitClickListener(this));
            Button cancel = ratingDialog.findViewById(R.id.ratingcancel);
            cancel.setOnClickListener(new RatingCancelClickListener(this));
            ratingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A rating is sent only when stars were given and the network is there.
    public boolean canSubmit() {
        return ratingText != null && ratingBar != null && ratingBar.getRating() > 0 && isConnected();
    }

    public void submitRating() {
        try {
            JSONObject body = new JSONObject();
            if (selectedPosition >= 0) {
                body.put(TaskRecord.key(""), filteredItems.get(selectedPosition).get(TaskRecord.key("")));
            }
            body.put(TaskRecord.key(""), ratingText);
            body.put(TaskRecord.key(""), ratingComment == null ? "" : ratingComment.getText().toString());
            body.put(TaskRecord.key(""), prefs.getLong(TaskRecord.key(""), 0));
            String token = prefs.getString(TaskRecord.key(""), null);
            Call<String> call = createService().addRating(body.toString(), TaskRecord.key("") + token);
            call.enqueue(new RatingCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the answer of the rating call.
    public void saveRating(String response) {
        try {
            if (statusCode != 200 || response == null) {
                showMessageDialog(activity.getString(R.string.MainActivity_Error_In_Service));
                return;
            }
            String message = new JSONObject(response).optString(TaskRecord.key(""));
            if (!message.isEmpty()) {
                showMessageDialog(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the sections of the test chosen in a row.
    public void selectItem(int position) {
        try {
            examSectionDialog = new Dialog(activity);
            examSectionDialog.setCancelable(false);
            examSectionDialog.setContentView(R.layout.display_exam_section_list);
            TextView name = examSectionDialog.findViewById(R.id.display_exam_name_mcq);
            name.setText(filteredItems.get(position).get(Quota.lookup("")));
            ListView sections = examSectionDialog.findViewById(R.id.sublist);
            sections.setAdapter(new SimpleAdapter(activity,
                    Collections.singletonList(filteredItems.get(position)),
                    android.R.layout.simple_list_item_2,
                    new String[]{Quota.lookup(""), Quota.lookup("")},
                    new int[]{android.R.id.text1, android.R.id.text2}));
            sections.setOnItemClickListener(new EmptyItemClickListener(this));
            examSectionDialog.findViewById(R.id.back_btn).setOnClickListener(new ReportDismissClickListener(this));
            examSectionDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Presigned S3 address of a document, from the storage settings kept in the database.
    public String getPresignedUrl(String fileName) {
        String urlString = null;
        try {
            AesStringCipher cipher = new AesStringCipher();
            long modelId = prefs.getLong(TaskRecord.key(""), 0);
            long deviceId = prefs.getLong(TaskRecord.key(""), 0);
            long brandId = prefs.getLong(TaskRecord.key(""), 0);
            RioLiveSettings[] settings = localDb.querySettingsRange(modelId, deviceId, brandId);
            if (settings.length != 0) {
                String bucketName = cipher.decrypt(settings[0].getBucketName(), TaskRecord.key(""), false).trim();
                String endpoint = cipher.decrypt(settings[0].getEndpoint(), TaskRecord.key(""), false).trim();
                String accessKey = cipher.decrypt(settings[0].getAccessKey(), TaskRecord.key(""), false).trim();
                String secret = cipher.decrypt(settings[0].getSecretKey(), TaskRecord.key(""), false).trim();
                try {
                    AmazonS3 s3Client = new AmazonS3Client(new BasicAWSCredentials(accessKey, secret),
                            Region.getRegion(Regions.AP_SOUTH_1));
                    s3Client.setEndpoint(endpoint);
                    // the link stays valid for one minute
                    Date expiration = new Date(System.currentTimeMillis() + 60 * 1000);
                    GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(bucketName, fileName)
                            .withMethod(HttpMethod.GET).withExpiration(expiration);
                    URL url = s3Client.generatePresignedUrl(request);
                    urlString = url.toString();
                } catch (AmazonServiceException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(activity, activity.getString(R.string.Content_Adapter_Vod_Settings), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlString;
    }

    // Downloads the document at the presigned address; DownloadCallback2 stores and opens it.
    public void submitFeedback(String url) {
        try {
            loadingDialog = new ProgressDialog(activity);
            loadingDialog.setMessage(activity.getString(R.string.please_wait));
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            createService().downloadFile(url).enqueue(new DownloadCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    // Opens a downloaded document with the viewer app of its type.
    public void handleDownloadedFile(File file) {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (!file.exists()) {
                Toast.makeText(activity, activity.getString(R.string.Content_Adapter_Download_Not_Complete), Toast.LENGTH_LONG).show();
                return;
            }
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + TaskRecord.key(""), file);
            String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Asks for a session token for the content and opens it with that token.
    public void requestLoginToken() {
        try {
            JSONObject body = new JSONObject();
            body.put(TaskRecord.key(""), prefs.getLong(TaskRecord.key(""), 0));
            body.put(TaskRecord.key(""), contentType);
            Call<String> call = createService().generateToken(TaskRecord.key(""), body.toString());
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        String token = response.body();
                        prefsEditor.putString(TaskRecord.key(""), token);
                        prefsEditor.apply();
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(contentType)));
                    } else {
                        showMessageDialog(activity.getString(R.string.MainActivity_Error_In_Service));
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Toast.makeText(activity, activity.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessageDialog(String message) {
        try {
            if (messageDialog != null && messageDialog.isShowing()) {
                messageDialog.dismiss();
            }
            messageDialog = new Dialog(activity, R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(R.layout.message_dialog_for_all);
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView text = messageDialog.findViewById(R.id.text_msg);
            text.setText(message);
            Button ok = messageDialog.findViewById(R.id.resend_ok_btn);
            ok.setOnClickListener(v -> messageDialog.dismiss());
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shown when the screen is cast or mirrored to another display.
    public void showScreenCastDialog() {
        try {
            screenCastDialog = new Dialog(activity, R.style.Theme_AppCompat_Dialog);
            screenCastDialog.setCancelable(false);
            screenCastDialog.setContentView(R.layout.screen_cast_dialog);
            Button cancel = screenCastDialog.findViewById(R.id.cancel_);
            cancel.setOnClickListener(v -> screenCastDialog.dismiss());
            screenCastDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(activity, activity.getString(R.string.MainActivity_No_Internet_connection), Toast.LENGTH_LONG).show();
        return false;
    }

    public boolean isWithinRange(Date testTime, Date startTime, Date endTime) {
        return testTime.compareTo(startTime) >= 0 && testTime.compareTo(endTime) <= 0;
    }

    private RioApiService createService() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(5, TimeUnit.MINUTES);
        httpClient.readTimeout(5, TimeUnit.MINUTES);
        return new Retrofit.Builder()
                .baseUrl(MY_PREF_NAME)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build()
                .create(RioApiService.class);
    }
}
