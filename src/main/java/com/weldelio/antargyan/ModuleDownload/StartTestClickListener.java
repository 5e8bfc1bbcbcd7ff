/*
 * Starts or resumes a downloaded test when its button is clicked. It reads ids from shared
 * preferences and checks the current date against the validity window of the matching downloaded
 * items. It then stores the first download item's file details in preferences. Depending on
 * database lookups, it shows the adapter's category dialog, shows a warning toast, fetches the
 * download list, or opens one of two test activities. The loading dialog is dismissed only when
 * the method runs to its end.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Activities.particularTestActivity;
import com.weldelio.antargyan.Activities.renderTest;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.common.util.PrefKeys;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.support.DebugLabels;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class StartTestClickListener implements View.OnClickListener{

    final DownloadAdapter2 holder;
    final DatabaseHelper dbHelper;

    StartTestClickListener(DownloadAdapter2 owner, DatabaseHelper dbHelper){
        holder = owner;
        this.dbHelper = dbHelper;
    }

    @Override
    public void onClick(View v){
        try{

            long studentId = holder.prefs.getLong(PrefKeys.key(""), 0);
            long examId = holder.prefs.getLong(DebugLabels.label(""), 0);
            int courseId, version, len;
            String fileName, path;
            long sectionId = holder.prefs.getLong(PrefKeys.key(""), 0);
            String reference = holder.prefs.getString(DebugLabels.label(""), null);
            long course_id = holder.prefs.getLong(PrefKeys.key(""), 0);
            ContentItem[] examItemsDownloaded = dbHelper.queryItems(studentId, reference, examId, course_id);
            String validity_from="",validity_to="";
            // Each pass overwrites both dates, so the window checked below belongs to the last
            // item returned. With no items both stay empty and the check is skipped.
            for (int i = 0; i < examItemsDownloaded.length; i++) {

                validity_from=examItemsDownloaded[i].getStartDate();        // to check validity
                validity_to=examItemsDownloaded[i].getEndDate();

            }

            // An empty or missing start date skips the validity check entirely, and the click goes
            // on to the steps below.
            if((validity_from==null) || (validity_from.isEmpty())){

            }
            else {
                validity_from = validity_from.replace(DebugLabels.label(""), PrefKeys.key(""));
                validity_to = validity_to.replace(DebugLabels.label(""), PrefKeys.key(""));
                validity_to = validity_to + DebugLabels.label("");

                Date currentTime = new Date();
                String date_conversion = PrefKeys.key("");
                SimpleDateFormat dateFormat = new SimpleDateFormat(date_conversion, Locale.ENGLISH);
                // Formatting now and parsing it back drops any precision the pattern lacks, so the
                // current time is compared at the same granularity as the stored dates.
                String new_one = dateFormat.format(currentTime);

                Date do_validity_from = dateFormat.parse(validity_from);
                Date do_validity_to = dateFormat.parse(validity_to);
                Date do_new_date = dateFormat.parse(new_one);
                assert do_new_date != null;
                // Both bounds are exclusive: a current time equal to the start or the end after
                // reformatting fails the check and shows the validity dialog.
                if (do_new_date.after(do_validity_from) && do_new_date.before(do_validity_to)) {

                } else {
                    holder.showMessageDialog(holder.resources.getString(R.string.MainActivity_Product_Validity_Expired));
                    return;
                }
            }

            // Only the first download item is used. An empty array throws here, and the catch
            // leaves the loading dialog open.
            courseId = holder.downloadItems[0].getCourseId();
            examId = holder.prefs.getLong(DebugLabels.label(""), 0);
            sectionId = holder.prefs.getLong(PrefKeys.key(""), 0);
            version = holder.downloadItems[0].getVersion();
            len = holder.downloadItems[0].getLength();
            fileName = holder.downloadItems[0].getFileName();
            path = holder.downloadItems[0].getPath();
            holder.prefsEditor.putString(DebugLabels.label(""), fileName);
            holder.prefsEditor.putString(PrefKeys.key(""), path);
            holder.prefsEditor.putInt(DebugLabels.label(""), version);
            holder.prefsEditor.putInt(PrefKeys.key(""), len);
            holder.prefsEditor.putInt(DebugLabels.label(""), courseId);
            holder.prefsEditor.apply();
            // When this lookup is non-zero, an empty category list ends the click with no dialog.
            // Only the zero case goes on to attempts and launching.
            if(dbHelper.lookupIntByTwoIds(examId,sectionId)!=0) {

                holder.categories2 = dbHelper.queryCategories(examId, sectionId);
                if (holder.categories2.length != 0) {
                    holder.prefsEditor.putString(PrefKeys.key(""), holder.examTitle);
                    holder.prefsEditor.apply();
                    holder.showDialog();
                }
            }
            else
            {
                holder.categories2= dbHelper.queryCategories(examId,sectionId);

                if(holder.categories2.length != 0){
                    holder.prefsEditor.putString(DebugLabels.label(""), holder.examTitle);
                    holder.prefsEditor.apply();
                    holder.showDialog();
                }
                else{
                    // Zero attempts shows a warning toast and returns before the loading dialog is
                    // dismissed.
                    int attempts = dbHelper.countAttempts(examId, sectionId);
                    if(attempts == 0) {
                        FancyToast.makeText(holder.activity, holder.resources.getString(R.string.Content_Adapter_Attempts), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
                        return;
                    }
                    int ret = dbHelper.findAttemptStatus(examId, sectionId, attempts);
                    // Status 0 either fetches the download list, when no questions are stored
                    // locally and the network is up, or opens renderTest. Status 1 saves the
                    // attempt count and opens particularTestActivity. Any other value opens
                    // nothing.
                    if (ret == 0) {
                        if (dbHelper.countDownloadedQuestions(examId, sectionId) == 0) {
                            if (holder.isNetworkAvailable())
                                holder.fetchDownloadList();
                        } else {
                            holder.prefsEditor.putInt(PrefKeys.key(""), 1);
                            holder.prefsEditor.apply();
                            Intent intent = new Intent(holder.activity, renderTest.class);
                            holder.activity.startActivity(intent);
                        }
                    }
                    if (ret == 1) {
                        holder.prefsEditor.putInt(DebugLabels.label(""), attempts);
                        holder.prefsEditor.apply();
                        holder.prefsEditor.putInt(PrefKeys.key(""), 1);
                        holder.prefsEditor.apply();
                        Intent intent = new Intent(holder.activity, particularTestActivity.class);
                        holder.activity.startActivity(intent);
                    }

                }
            }

            // Reached after every branch that neither returns early nor throws.
            holder.loadingDialog.dismiss();
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
}
