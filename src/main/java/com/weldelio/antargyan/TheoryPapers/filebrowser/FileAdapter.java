/*
 * Shows a list of File objects in a RecyclerView, one row per file with its name, last-modified
 * date, a size string and a fixed icon, and tracks which rows the user has selected. Rows are
 * inflated into FileViewHolder. Each bind attaches click and long-click listener objects that
 * carry this adapter, the file and its bind-time position; the long-click one forwards to the
 * OnFileItemListener set through setOnFileItemListener. Selection is kept in selectedItems keyed
 * by position, so toggleSelection, selectAll and clearSelection notify RecyclerView, and the
 * resulting rebinds recolour the rows.
 */
package com.weldelio.antargyan.TheoryPapers.filebrowser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weldelio.antargyan.Models.Record;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.keys.ZoomResponseKeys;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor stores the caller's list reference itself, so removals made through
     * removeItem show up in the caller's list too.
     */
    public List<File> files = new ArrayList<>();
    /**
     * Holds only selected positions as true entries, because toggleSelection deletes a key rather
     * than storing false; that is why size() equals the selected count.
     */
    private SparseBooleanArray selectedItems;
    OnFileItemListener fileItemListener;
    private OnPositionChangedListener selectionListener;
    private Context context;
    /**
     * Last position passed to toggleSelection, or -1; reset when that row is rebound and by
     * removeItem.
     */
    private int focusPosition = -1;
    public FileAdapter(Context context, List<File> list) {
        this.files = list;
        this.context = context;
        selectedItems = new SparseBooleanArray();
    }

    /**
     * Divides by 1024 until the value drops below 1024, counting the steps to pick a unit label.
     * Example: 1536 becomes 1.5 after one step, so unit index 1 is used. A long can be divided at
     * most six times, and zero or negative sizes keep unit 0.
     */
    public String formatFileSize(long size) {
        String[] units = {ZoomResponseKeys.lookup(""), Record.lookupAlt(""), ZoomResponseKeys.lookup(""), Record.lookupAlt(""), ZoomResponseKeys.lookup(""), Record.lookupAlt(""), ZoomResponseKeys.lookup(""), Record.lookupAlt(""), ZoomResponseKeys.lookup("")};
        double value = size;
        DecimalFormat decimalFormat = new DecimalFormat(Record.lookupAlt(""));
        int unit = 0;
        while (unit < 9 && value >= 1024.0d) {
            value /= 1024.0d;
            unit++;
        }
        // Result is the formatted number, then another looked-up string, then the chosen unit
        // label.
        return decimalFormat.format(value).concat(new StringBuilder().insert(0, ZoomResponseKeys.lookup("")).append(units[unit]).toString());
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This position is the one RecyclerView passes at bind time; the listener objects built
        // below keep it until the row is next rebound.
        File file = files.get(position);
        if (viewHolder instanceof FileViewHolder) {
            FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;
            fileViewHolder.nameView.setText(file.getName());
            Date date = new Date(file.lastModified());
            // A new formatter is built on every bind, with its pattern taken from
            // Record.lookupAlt.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Record.lookupAlt(""));
            String format = simpleDateFormat.format(date);
            fileViewHolder.dateView.setText(format);
            fileViewHolder.sizeView.setText(formatFileSize(file.length()));

            // Set item click listener
            fileViewHolder.itemLayout.setOnClickListener(new FileClickListener(this, file, position));

            // Set long click listener
            fileViewHolder.itemLayout.setOnLongClickListener(new FileLongClickListener(this, file, position));

            // Update item background and selection state
            updateItemBackground(viewHolder, position);
            // Every row gets the same icon, whatever the file type.
            fileViewHolder.fileIcon.setImageResource(R.drawable.ic_iconfinder_24_2133056);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new FileViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_file, viewGroup, false));
    }

    private void updateItemBackground(RecyclerView.ViewHolder viewHolder, int position) {
        FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;
        // A missing key reads as false, so unselected rows take the else branch.
        boolean isSelected = selectedItems.get(position, false);
        if (isSelected) {
            fileViewHolder.itemLayout.setBackgroundColor(Color.parseColor(ZoomResponseKeys.lookup("")));
            // Both branches clear focus when the focused row is rebound, so after
            // toggleSelection's notifyItemChanged the rebind returns focusPosition to -1.
            if (focusPosition == position) {
                clearFocus();
            }
        } else {
            fileViewHolder.itemLayout.setBackgroundColor(Color.parseColor(Record.lookupAlt("")));
            if (focusPosition == position) {
                clearFocus();
            }
        }
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * Keys come out in ascending order because SparseBooleanArray keeps them sorted; selecting 5
     * and then 2 yields [2, 5].
     */
    public List<Integer> getSelectedItems() {
        List<Integer> selectedItemsList = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            selectedItemsList.add(selectedItems.keyAt(i));
        }
        return selectedItemsList;
    }

    public List<Integer> getSelectedPositions() {
        return getSelectedItems();
    }

    public void clearSelection() {
        selectedItems.clear();
        // A full refresh, so every visible row rebinds with the unselected background.
        notifyDataSetChanged();
    }

    /**
     * Flips one row's selection and rebinds only that row.
     */
    public void toggleSelection(int position) {
        focusPosition = position;
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    /**
     * Only drops the file from the list: it sends no change notification and leaves the
     * selectedItems keys as they were, so any RecyclerView notification has to come from the
     * caller.
     */
    public void removeItem(int position) {
        files.remove(position);
        focusPosition = -1; // Clear focus here
    }

    /**
     * Marks indices 0 through size-1 as selected and notifies each row; on an empty list nothing
     * happens.
     */
    public void selectAll() {
        for (int i = 0; i < files.size(); i++) {
            selectedItems.put(i, true);
            notifyItemChanged(i);
        }
    }

    public void setOnPositionChangedListener(OnPositionChangedListener onPositionChangedListener) {
        this.selectionListener = onPositionChangedListener;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public void setOnFileItemListener(OnFileItemListener onFileItemListener) {
        this.fileItemListener = onFileItemListener;
    }
    private void clearFocus() {
        focusPosition = -1;
    }
}
