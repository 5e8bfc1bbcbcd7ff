/*
 * Grid adapter that renders one cell per map in items, showing one text value from each map and
 * tinting the cell by a second value. When items is empty it still reports one cell, drawn from
 * the layout with no text or colour applied. Every position has its own view type and a freshly
 * inflated view, so cells are never recycled.
 */
package com.weldelio.antargyan.Activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStringDecoder;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingTextDecoder;

import java.util.ArrayList;
import java.util.HashMap;

public class OptionGridAdapter extends BaseAdapter {
    private AppCompatActivity activity;
    private ArrayList<HashMap<String, String>> items;
    private LayoutInflater inflater = null;

    public OptionGridAdapter(AppCompatActivity activity, ArrayList<HashMap<String, String>> items) {
        this.activity = activity;
        this.items = items;
        // The decoded service name must refer to the layout inflater service, otherwise this cast
        // fails in the constructor.
        this.inflater = (LayoutInflater)activity.getSystemService(MeetingStringDecoder.decode(""));
    }

    @Override
    public int getCount() {
        // A single cell is shown when there are no items
        if (this.items.size() <= 0) {
            return 1;
        }

        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns one view type per item, or 1 when empty, to match getCount. List views read this
     * once when the adapter is set, so the item count should not change afterwards.
     */
    public int getViewTypeCount() {
        if (this.items.size() > 0) {
            return this.items.size();
        }

        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position keeps each type within 0..getViewTypeCount()-1. For example, with
        // 3 items positions 0 to 2 map to types 0 to 2, and when empty position 0 maps to type 0.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new view is inflated on every call. With a null root, the
        // XML root's layout params are not applied.
        convertView = this.inflater.inflate(R.layout.for_question_no_display, null);
        TextView gridText = (TextView)convertView.findViewById(R.id.grid_text);
        // With an empty list no item is read, so position 0 is never used to index the empty list.
        HashMap<String, String> item = new HashMap<>();
        if (this.items.size() > 0) {
            item = this.items.get(position);
            try {
                gridText.setText(item.get(MeetingTextDecoder.decode("")));
                String value = item.get(MeetingStringDecoder.decode(""));
                if (value != null && !value.isEmpty()) {
                    // matches tests the whole string against the decoded pattern. A non-matching
                    // value gets option_selected, a matching one gets option_not_selected, and a
                    // null or empty value keeps the layout's background.
                    if (!value.matches(MeetingTextDecoder.decode(""))) {
                        gridText.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.option_selected));
                    } else {
                        gridText.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.option_not_selected));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return convertView;
    }
}
