/*
 * Grid adapter that shows one labelled cell per map in its list, colouring each cell by whether
 * its value field matches a pattern. Each getView call inflates a fresh layout, and the view types
 * equal the positions, so no cell view is reused at another position.
 */
package com.weldelio.antargyan.Activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.weldelio.antargyan.Models.ItemKeys;
import com.weldelio.antargyan.Models.ItemPatterns;
import com.weldelio.antargyan.R;

import java.util.ArrayList;
import java.util.HashMap;

public class QuestionGridAdapter extends BaseAdapter {
    private AppCompatActivity activity;
    private ArrayList<HashMap<String, String>> items;
    private LayoutInflater inflater = null;

    public Object getItem(int i) {
        // Returns the position itself, not the map at that position.
        return Integer.valueOf(i);
    }

    public QuestionGridAdapter(AppCompatActivity activity, ArrayList<HashMap<String, String>> fileList) {
        this.activity = activity;
        this.items = fileList;
        // The inflater is fetched once here and reused by every getView call.
        this.inflater = (LayoutInflater) this.activity.getSystemService(ItemKeys.decrypt(""));
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = this.inflater.inflate(R.layout.for_question_no_display, null);
        TextView itemCheckBox = (TextView) itemView.findViewById(R.id.grid_text);
        HashMap<String, String> itemsMap = new HashMap<>();
        try {
            // When the list is empty, getCount still reports one cell, so get(0) throws here; the
            // catch leaves that cell blank.
            itemsMap = this.items.get(position);
            itemCheckBox.setText(itemsMap.get(ItemPatterns.decrypt("")));
            String itemCheckBoxValue = itemsMap.get(ItemKeys.decrypt(""));
            // A missing or empty value leaves the layout's default background.
            if (!(itemCheckBoxValue == null || itemCheckBoxValue.isEmpty())) {
                // matches requires the whole string to fit the pattern, not just a part of it.
                if (!itemCheckBoxValue.matches(ItemPatterns.decrypt(""))) {
                    itemCheckBox.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.option_selected));
                } else {
                    itemCheckBox.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.option_not_selected));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemView;
    }

    // An empty list still reports one cell.
    public int getCount() {
        if (this.items.size() > 0) {
            return this.items.size();
        }
        return 1;
    }

    public long getItemId(int position) {
        return position;
    }

    public int getViewTypeCount() {
        // One view type per position pairs with getItemViewType returning the position; the
        // minimum of one covers an empty list, since the framework needs at least one type.
        if (this.items.size() > 0) {
            return this.items.size();
        }
        return 1;
    }

    public int getItemViewType(int position) {
        return position;
    }
}
