/*
 * ListView adapter that shows one row per map in items, filling four text views from string keys
 * of that map. Rows are recycled: a passed-in convertView is reused, and a new row is inflated
 * only when it is null. The LayoutInflater sits in a static field that each constructor reassigns,
 * so every instance uses the inflater of the newest adapter.
 */
package com.weldelio.antargyan.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldelio.antargyan.Models.AppKeys;
import com.weldelio.antargyan.Network.NotificationPayload;
import com.weldelio.antargyan.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TagAdapter extends BaseAdapter {
    public Activity activity;
    public ArrayList<HashMap<String, String>> items;
    public static LayoutInflater inflater = null;
    TextView tagTitle;

    public TagAdapter(Activity activity, ArrayList<HashMap<String, String>> items) {
        this.activity = activity;
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService(AppKeys.decodeText(""));
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View newView = convertView;

        if (newView == null) {

            // Inflating with a null parent means the row root's layout params are not resolved
            // against a parent.
            newView = inflater.inflate(R.layout.tag_adapter_row, null);
        }

        TextView ProductName = (TextView) newView.findViewById(R.id.Product_name);
        TextView VideoName = (TextView) newView.findViewById(R.id.Video_name);
        TextView TagName = (TextView) newView.findViewById(R.id.tag_name);
        TextView TagTime= (TextView) newView.findViewById(R.id.tag_time);

        HashMap<String, String> tagitem = new HashMap<>();
        tagitem = items.get(position);

        // Two views read keys from NotificationPayload and two from AppKeys; a missing key yields
        // null, which TextView.setText shows as empty text.
        ProductName.setText(tagitem.get(NotificationPayload.decodeLabel("")));
        VideoName.setText(tagitem.get(AppKeys.decodeText("")));
        TagName.setText(tagitem.get(NotificationPayload.decodeLabel("")));
        TagTime.setText(tagitem.get(AppKeys.decodeText("")));


        return newView;
    }

    /**
     * Returns the position itself, not the map; callers that need the data must use
     * items.get(position).
     */
    public Object getItem(int position) {
        return position;
    }

    /**
     * The row count follows the live items list, so changes to it should be followed by
     * notifyDataSetChanged.
     */
    public int getCount() {
        return items.size();
    }

    public long getItemId(int position) {
        return position;
    }

}
