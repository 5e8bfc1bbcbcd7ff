/*
 * List adapter that shows one row per ItemDetails, inflating the product_row1 layout and setting
 * its title text to the item's summary. The count follows the list given to the constructor, and
 * both getItem and getItemId return the row position itself.
 */
package com.weldelio.antargyan.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldelio.antargyan.Models.ItemDetails;
import com.weldelio.antargyan.Models.ModelKeys;
import com.weldelio.antargyan.R;

import java.util.ArrayList;

public class ProductRowAdapter extends BaseAdapter{


    private static LayoutInflater inflater;
    TextView titleView;

    private ArrayList<ItemDetails> items = new ArrayList<>();

    public ProductRowAdapter(Activity activity, ArrayList<ItemDetails> itemDetailsArrayList) {
        // The caller's list is kept by reference, so its later changes appear once the list view
        // refreshes.
        items = itemDetailsArrayList;
        inflater = (LayoutInflater) activity.getSystemService(ModelKeys.ALLATORIxDEMO_5(""));

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row is reused and only its title text is overwritten.
        if (convertView == null) vi = inflater.inflate(R.layout.product_row1, null);

        titleView = (TextView) vi.findViewById(R.id.title);
        String summary = items.get(position).getSummary();
        titleView.setText(summary);
        return vi;
    }
}
