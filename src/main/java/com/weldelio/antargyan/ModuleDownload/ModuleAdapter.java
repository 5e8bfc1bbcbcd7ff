/*
 * RecyclerView adapter that shows a list of ItemDetails, one inflated new_module_adapter_layout
 * row per item. It sets the title from getSummary() and, when a usable value exists, a description
 * from getImageUrl(). The list and the PageResultCallback are stored in static fields, so creating
 * a new adapter replaces them for every existing instance.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weldelio.antargyan.Models.ItemDetails;
import com.weldelio.antargyan.Models.ModelTags;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.ui.UiStrings;

import java.util.List;

public class ModuleAdapter extends RecyclerView.Adapter<ContentViewHolder> {
    public static final String PREFS_NAME = "MyStudent";
    /**
     * getItemCount reads this shared list, so a null list passed to the constructor makes
     * getItemCount throw.
     */
    static List<ItemDetails> items;
    static PageResultCallback listener;
    Context context;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences preferences;


    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewRecall = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_module_adapter_layout, parent, false);
        return new ContentViewHolder(viewRecall);
    }

    @Override
    public void onBindViewHolder(final ContentViewHolder holder, int position) {
        try {
            // Any exception while binding, including a null context or item, is caught and logged,
            // and the row is then left partly bound.
            Log.e(ModelTags.decodeName(""), UiStrings.decodeText("") + items.get(position).getWidth());
            // Both the editor and the preferences are opened again on each bind, from the same
            // private MyStudent file.
            prefsEditor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            holder.titleView.setText(items.get(position).getSummary());

            // The description is shown only for a value that is non-null, non-empty and not the
            // literal text "null"; otherwise its visibility and text are left untouched.
            if (items.get(position).getImageUrl() != null && !items.get(position).getImageUrl().isEmpty() && !items.get(position).getImageUrl().matches("null")) {
                holder.descView.setVisibility(View.VISIBLE);
                holder.descView.setText(items.get(position).getImageUrl());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ModuleAdapter(Context context, List<ItemDetails> students, PageResultCallback listener) {
        items = students;
        this.context = context;
        ModuleAdapter.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
