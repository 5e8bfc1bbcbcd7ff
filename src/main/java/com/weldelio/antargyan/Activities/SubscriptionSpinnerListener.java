/*
 * Spinner listener that looks up the map in filterItems at the selected position and stores the
 * entry under a decoded key as selectedValue.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.weldelio.antargyan.Models.KeyCodec;

class SubscriptionSpinnerListener implements AdapterView.OnItemSelectedListener {
    final MySubscriptionActivity subscriptionActivity;

    SubscriptionSpinnerListener(MySubscriptionActivity mySubscriptionActivityRef) {
        this.subscriptionActivity = mySubscriptionActivityRef;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // A position past the end of filterItems throws and is printed, leaving the previous
            // selectedValue in place.
            this.subscriptionActivity.selectedValue = this.subscriptionActivity.filterItems.get(position).get(KeyCodec.decodeString(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the selection leaves selectedValue as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
