/*
 * Builds and shows a non-cancelable full-screen dialog that lists exam sections and then download
 * jobs for the exam ids stored in shared preferences. showDialog closes loadingDialog, reads the
 * ids from prefs, and loads sections from DatabaseHelper. Each section becomes a string map in the
 * static moduleList. When the section count is nonzero, one map per download job is appended after
 * the sections. The finished list goes to ExamSectionsAdapter2, and the item and back-button
 * listeners receive this instance. The fields activity, prefs, resources and loadingDialog are
 * dereferenced without checks, so they must be set before showDialog runs.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.SearchFilter;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.util.ArrayList;
import java.util.HashMap;

public class ContentDownloadActivity extends RecyclerView.Adapter<DownloadViewHolder2> {

    /**
     * Used as the context for the dialog, the database helper, the toast and the list adapter.
     */
    Activity activity;
    Dialog confirmDialog;
    /**
     * Static, so it is shared across instances; each showDialog call replaces it with a new list
     * rather than reusing the old one.
     */
    public static ArrayList<HashMap<String, String>> moduleList;
    ListView listView;
    SharedPreferences prefs;
    DownloadJob[] secondaryItems;
    Resources resources;
    public com.weldelio.antargyan.Models.ExamSection[] categories2;
    Dialog loadingDialog;
    TextView statusView;

    // Replaces the current dialog with a full-screen list of exam sections and downloadable items.
    public void showDialog() {
        try {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            confirmDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            // The back key cannot close the dialog, so the back_btn listener is its exit path.
            confirmDialog.setCancelable(false);
            confirmDialog.setContentView(R.layout.display_exam_section_list);
            DatabaseHelper databaseHelper = new DatabaseHelper(activity);
            listView = confirmDialog.findViewById(R.id.sublist);
            TextView display_num_exam_name = confirmDialog.findViewById(R.id.display_exam_name_mcq);
            // Missing ids default to 0, and a missing exam name is passed to setText as null.
            long category_id = prefs.getLong(SearchFilter.decode(""), 0);
            long Mock_exam_id = prefs.getLong(PrefKeys.decode(""), 0);
            String exam_name = prefs.getString(SearchFilter.decode(""), null);
            display_num_exam_name.setText(exam_name);
            moduleList = new ArrayList<>();
            categories2 = databaseHelper.getExamSections(category_id, Mock_exam_id);
            // When there are no sections, only a toast appears: the dialog is never shown and
            // download jobs are not queried, even if some exist.
            if (categories2.length == 0) {
                FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Data_Not_Available), 1, FancyToast.DEFAULT, true).show();
                return;
            }
            if (moduleList.size() > 0) {
                moduleList.clear();
            }
            // Numeric fields are stored as text through string concatenation, so a question count
            // of 25 becomes "25".
            for (int i = 0; i < categories2.length; i++) {

                HashMap<String, String> map = new HashMap<>();

                map.put(PrefKeys.decode(""), categories2[i].getName());
                map.put(SearchFilter.decode(""), categories2[i].getDescription());
                map.put(PrefKeys.decode(""), "" + categories2[i].getQuestionCount());
                map.put(SearchFilter.decode(""), "" + categories2[i].getDuration());
                map.put(PrefKeys.decode(""), "" + categories2[i].getMarks());
                map.put(SearchFilter.decode(""), categories2[i].getCreatedAt());
                map.put(PrefKeys.decode(""), categories2[i].getUpdatedAt());
                map.put(SearchFilter.decode(""), PrefKeys.decode(""));

                // The status is read with the same preference key for every section, so all
                // section rows get the same value; zero takes the else branch instead.
                int section_download_status = prefs.getInt(SearchFilter.decode(""), 0);
                if (section_download_status != 0) {
                    map.put(PrefKeys.decode(""), "" + section_download_status);
                } else {
                    map.put(SearchFilter.decode(""), PrefKeys.decode(""));
                }
                moduleList.add(map);
            }


            // Download-job rows are added only when this count is nonzero, and every job row
            // carries it, e.g. a count of 3 puts "3" on each one.
            long section_count = databaseHelper.getSectionCount(category_id, Mock_exam_id);
            if (section_count != 0) {
                secondaryItems = databaseHelper.getDownloadJobs(Mock_exam_id, category_id, prefs.getLong(SearchFilter.decode(""), 0));
                for (int i = 0; i < secondaryItems.length; i++) {

                    HashMap<String, String> map = new HashMap<>();

                    // The same constant 9999 is written on every job row.
                    map.put(PrefKeys.decode(""), 9999 + "");
                    map.put(SearchFilter.decode(""), "" + section_count);
                    map.put(PrefKeys.decode(""), secondaryItems[i].getTitle());
                    map.put(SearchFilter.decode(""), secondaryItems[i].getSubtitle());

                    int section_download_status = prefs.getInt(PrefKeys.decode(""), 0);
                    if (section_download_status != 0) {
                        map.put(SearchFilter.decode(""), "" + section_download_status);
                    } else {
                        map.put(PrefKeys.decode(""), SearchFilter.decode(""));
                    }
                    moduleList.add(map);
                }

            }
            // The adapter receives the list only after all rows are added, with sections first and
            // jobs after.
            listView.setAdapter(new ExamSectionsAdapter2(ContentDownloadActivity.this, activity, moduleList));

            listView.setOnItemClickListener(new NoOpItemClickListener5(this));

            Button btn = confirmDialog.findViewById(R.id.back_btn);
            btn.setOnClickListener(new DismissMainDialogListener(this));


            confirmDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
