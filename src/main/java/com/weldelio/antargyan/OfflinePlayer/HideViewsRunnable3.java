/*
 * Runnable that sets the owner class's static header, footer and overlay views to GONE, which also
 * frees their layout space. Any exception, such as from a view not yet assigned, is printed and
 * ignored.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class HideViewsRunnable3 implements Runnable {
    final NewRioActivity_Local owner;

    HideViewsRunnable3(NewRioActivity_Local owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            NewRioActivity_Local.headerView.setVisibility(View.GONE);
            NewRioActivity_Local.footerView.setVisibility(View.GONE);
            NewRioActivity_Local.overlayView.setVisibility(View.GONE);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
