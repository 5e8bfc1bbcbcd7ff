/*
 * On click, if the network check passes, builds a request string from owner.recordFlag and the
 * first record's code and value, joined by decoded pieces, and submits it; the sheet is dismissed
 * either way.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;

import com.weldelio.antargyan.Models.RioLiveSettings;
import com.weldelio.antargyan.Models.UserProfile;

class SaveClickListener implements View.OnClickListener {
    final SerialKeySheet owner;

    @Override
    public void onClick(View v) {
        if (owner.ensureNetwork()) {
            // Only records.get(0) is read, so records must hold at least one entry.
            String sendDetails = RioLiveSettings.decodeText("") + owner.recordFlag + UserProfile.decodeText("") + owner.records.get(0).getRecordCode() + RioLiveSettings.decodeText("") + owner.records.get(0).getRecordValue();

            owner.submitSerialKey(sendDetails);
        }
        owner.dismiss();

    }

    SaveClickListener(SerialKeySheet owner) {
        this.owner = owner;
    }

}
