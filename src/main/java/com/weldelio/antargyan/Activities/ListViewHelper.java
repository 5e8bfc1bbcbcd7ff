/*
 * Offers a static apply hook for a ListView that makes no change to it.
 */
package com.weldelio.antargyan.Activities;

import android.widget.ListView;

public class ListViewHelper {
    public static void apply(ListView view) {
    }
}
