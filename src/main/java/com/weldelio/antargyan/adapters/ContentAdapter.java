package com.weldelio.antargyan.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.weldelio.antargyan.Activities.NewContentListActivity;
import com.weldelio.antargyan.Models.KeyStrings;
import com.weldelio.antargyan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Rows of the section list dialog of the offline library (NewContentListActivity.showSectionList):
 * one row per test section, plus the row of the non-MCQ part (id 9999). The start button of a row
 * opens the test (TestItemClickListener). Also shows the messages and files of the calls made for
 * these rows.
 */
public class ContentAdapter extends BaseAdapter {

    public final NewContentListActivity activity;
    final Context context;
    public ArrayList<HashMap<String, String>> filteredItems;
    private final LayoutInflater inflater;
    SharedPreferences.Editor prefsEditor;

    Dialog reportDialog;
    ProgressDialog loadingDialog;
    ProgressDialog waitDialog;
    int statusCode;
    String streamUrl;

    public ContentAdapter(NewContentListActivity activity, Activity host, ArrayList<HashMap<String, String>> items) {
        this.activity = activity;
        this.context = host;
        this.filteredItems = items;
        this.prefsEditor = activity.getSharedPreferences("", Context.MODE_PRIVATE).edit();
        this.inflater = (LayoutInflater) host.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return filteredItems.size();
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
        View row = convertView != null ? convertView : inflater.inflate(R.layout.exam_sections_vrow, parent, false);
        try {
            HashMap<String, String> item = filteredItems.get(position);
            LinearLayout sectionDetails = row.findViewById(R.id.l222);
            TextView nameView = row.findViewById(R.id.Exam_Name_Sections);
            TextView totalQuestionsView = row.findViewById(R.id.TotalQuestions);
            TextView totalMarksView = row.findViewById(R.id.Total_Marks);
            TextView timeView = row.findViewById(R.id.TimeForSection);
            TextView instructionsView = row.findViewById(R.id.exam_sections_instructions);
            TextView attemptedView = row.findViewById(R.id.Total_Sections_aatempt);

            nameView.setText(item.get(KeyStrings.decode("")));
            totalQuestionsView.setText(item.get(KeyStrings.decode("")));
            attemptedView.setText(item.get(KeyStrings.decode("")));
            String id = item.get(KeyStrings.decode(""));
            if (id != null && !id.isEmpty() && Integer.parseInt(id) == 9999) {
                // the non-MCQ part has no marks and no time of its own
                sectionDetails.setVisibility(View.GONE);
            } else {
                sectionDetails.setVisibility(View.VISIBLE);
                totalMarksView.setText(item.get(KeyStrings.decode("")));
                int secs = 0;
                String time = item.get(KeyStrings.decode(""));
                if (time != null && !time.isEmpty()) {
                    secs = (int) Float.parseFloat(time);
                }
                timeView.setText(String.format(KeyStrings.decode(""), secs / 3600, (secs % 3600) / 60, secs % 60));
            }
            String instructions = item.get(KeyStrings.decode(""));
            if (instructions != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    instructionsView.setText(Html.fromHtml(instructions, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    instructionsView.setText(Html.fromHtml(instructions));
                }
            }
            Button start = row.findViewById(R.id.start_exam_sections);
            start.setOnClickListener(new com.weldelio.antargyan.Activities.TestItemClickListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }

    public void showMessageDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message).setCancelable(false)
                    .setNegativeButton(context.getString(R.string.MainActivity_Cancel), new CloseDialogClickListener(this));
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens a downloaded paper with the viewer app of its type.
    public void openDownloadedFile(String filePath) {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            File file = new File(filePath);
            if (!file.exists()) {
                Toast.makeText(context, context.getString(R.string.Content_Adapter_Download_Not_Complete), Toast.LENGTH_LONG).show();
                return;
            }
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + KeyStrings.decode(""), file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, KeyStrings.decode(""));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens the live stream of a row once its address answered.
    public void openLiveStream(String url) {
        try {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the answer of the rating call.
    public void saveRating(String response) {
        try {
            if (statusCode != 200 || response == null) {
                showMessageDialog(context.getString(R.string.MainActivity_Error_In_Service));
                return;
            }
            String message = new JSONObject(response).optString(KeyStrings.decode(""));
            if (!message.isEmpty()) {
                showMessageDialog(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
