/*
 * ListView adapter that shows one text line per map in the supplied list, taking the text from the
 * map entry keyed by RootUtil.decode. The list is held by reference, not copied, so changes to it
 * appear when the list is redrawn.
 */
package com.weldelio.antargyan.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldelio.antargyan.Activities.RootUtil;
import com.weldelio.antargyan.Models.BookInfo;
import com.weldelio.antargyan.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TitleListAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<HashMap<String, String>> items;
    /**
     * The inflater is static, so each new adapter replaces the inflater shared by all instances.
     */
    private static LayoutInflater inflater = null;
    TextView titleView;


    public TitleListAdapter(Activity activity, ArrayList<HashMap<String, String>> fillData) {
        this.activity = activity;
        this.items = fillData;
        inflater = (LayoutInflater) activity.getSystemService(BookInfo.decode(""));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row's map, so callers must read the map from their
        // own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // A view is inflated only when convertView is null; recycled rows have their title
            // overwritten below.
            view = inflater.inflate(R.layout.product_row, null);
        }
        titleView = (TextView) view.findViewById(R.id.title);
        HashMap<String, String> product = new HashMap<>();
        product = items.get(position);
        titleView.setText(product.get(RootUtil.decode("")));
        return view;
    }

}
