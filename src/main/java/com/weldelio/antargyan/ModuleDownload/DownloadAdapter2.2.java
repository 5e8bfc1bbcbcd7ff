/*
 * Binds DownloadJob items to rows and, for each row, chooses between playItem and downloadItem
 * from the job's segment index and its stored locations. It also shows two non-cancelable dialogs
 * whose buttons use listener objects built with this adapter. bindDownloadItem leaves the row's
 * folder name in the shared field cachedSource. resolveUrl later reads that field, may split it
 * and run it through normalizeUrl, and passes the result to loadData. The fields checksum,
 * cachedSource and author hold that intermediate state between calls.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.ExamSection;
import com.weldelio.antargyan.Models.ModelStrings;
import com.weldelio.antargyan.Models.Statistics;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStrings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadAdapter2 extends RecyclerView.Adapter<DownloadViewHolder2> {
    /**
     * Only the auto date/time dialog is kept here, because its listeners are built with the
     * adapter alone and not with the dialog.
     */
    Dialog activeDialog;
    List<DownloadJob> downloadItems2;
    public static int defaultCount = 1;
    ArrayList<HashMap<String, String>> dataList;
    public Statistics[] categories;
    ExamSection[] categories2;
    String fullPath;
    TextView statusView,durationView2;
    Resources resources;
    Activity activity;


    /**
     * These fields are shared across calls and have no per-row copy, so they reflect whichever row
     * was bound or resolved last.
     */
    String checksum = null;
    String cachedSource = null;
    String author = null;

    @NonNull
    @Override
    public DownloadViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //inflate list_row view from layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_download_list_vrow_new, parent, false);

        return new DownloadViewHolder2(v);
    }

    public void showConfirmDialog(String text) {
        try {
            // Without setCancelable(false), the back key or an outside touch would close the
            // dialog; with it, only the two buttons can. The transparent window background lets
            // the layout's own shape show.
            Dialog dialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.message_developer_option);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView tv = dialog.findViewById(R.id.text_msg);
            tv.setText(text);
            Button close = dialog.findViewById(R.id.cancel_btn);
            Button yes = dialog.findViewById(R.id.yes_btn);

            // Each listener receives this local dialog, so it can act on exactly this instance.
            close.setOnClickListener(new DialogDismissClickListener2(this, dialog));
            yes.setOnClickListener(new DismissSettingsClickListener(this, dialog));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Displays a custom dialog prompting the user to enable automatic date and time settings.
    public void showAutoDateTimeDialog(String string) {
        try {

            // Each call builds a new dialog and replaces the stored reference to the previous one.
            activeDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            activeDialog.setCancelable(false);
            activeDialog.setContentView(R.layout.auto_date_time_setting_dialog);
            activeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView tv = activeDialog.findViewById(R.id.text_msg);
            tv.setText(string);
            Button close = activeDialog.findViewById(R.id.cancel_btn);
            Button yes = activeDialog.findViewById(R.id.yes_btn);

            close.setOnClickListener(new DismissDialogClickListener(this));
            yes.setOnClickListener(new OpenSettingsClickListener(this));
            activeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Parses and processes a content source string
    public void resolveUrl() {
        try {
            // author keeps the source as it was before any split, so a source without the
            // separator is loaded unchanged.
            author = cachedSource;
            if (!author.contains(RawDataStrings.decode(""))) {
                loadData(author);
                return;
            }
            // The text after the first separator replaces cachedSource. If nothing follows the
            // separator, parts has one element, and the index throws into the catch below.
            String[] parts = cachedSource.split(ModelStrings.decode(""));
            String prefix = parts[0];
            cachedSource = parts[1];
            checksum = normalizeUrl(cachedSource);
            // A null result shows a long toast and skips loadData.
            if (checksum == null) {
                Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Url_Not_Generated), Toast.LENGTH_LONG).show();
                return;
            }
            loadData(checksum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Chooses between playing and downloading an item depending on its segment index
    public void bindDownloadItem(DownloadJob item, DownloadViewHolder2 holder, int position) {
        try {
            // A segment index of exactly 1 plays the item, and any other value downloads it. The
            // job is read by position, not from the item argument.
            int length = downloadItems2.get(position).getSegmentIndex();
            cachedSource = downloadItems2.get(position).getFolderName();
            // The folder name wins when it is non-empty. cachedSource is still overwritten when
            // the name is null or empty.
            if (cachedSource != null) {
                if (!cachedSource.isEmpty()) {
                    if (length == 1) {
                        playItem(item, holder, position);
                    } else {
                        downloadItem(item, holder, position);
                    }
                    return;
                }
            }


            // The full path is checked only when there is no usable folder name, and it follows
            // the same index rule.
            fullPath = downloadItems2.get(position).getFullPath();
            if (fullPath != null) {
                if (!fullPath.isEmpty()) {
                    if (length == 1) {
                        playItem(item, holder, position);
                    } else {
                        downloadItem(item, holder, position);
                    }
                    return;
                }
            }
            // With no folder name and no path, the item downloads even when the index is 1.
            downloadItem(item, holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // downloadItems2 must be set before the adapter is attached, because a null list throws
        // here.
        return downloadItems2.size();
    }


}
