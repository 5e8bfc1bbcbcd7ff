/*
 * On click, prefixes the first record's share link with a decoded string, shows the result through
 * showMessageDialog, then dismisses the sheet; records must not be empty.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;

import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys;

class ShareClickListener implements View.OnClickListener {
    final SerialKeySheet owner;

    @Override
    public void onClick(View v) {
        String Sharelink = DataKeys.decodeString("") + owner.records.get(0).getShareLink();
        owner.showMessageDialog(Sharelink);
        owner.dismiss();
    }

    ShareClickListener(SerialKeySheet owner) {
        this.owner = owner;
    }

}
