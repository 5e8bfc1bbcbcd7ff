/*
 * Click handler for one RecordSyncAdapter row, picked by its stored position, that chooses an
 * action from the item's mode and register type. Mode 0, and type 2 at or over its maximum
 * register count, only show a message. Type 4 calls deregisterItem and returns. Other cases copy
 * the item's codes, names and cover into adapter fields, save the account key and timestamp to
 * preferences, and call loadRemoteContent when isRegistered holds. Apart from the type-4 return,
 * dialogB is dismissed afterwards.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;

import com.weldelio.antargyan.R;

class DeregisterClickListener implements View.OnClickListener {
    final RecordSyncAdapter outer;
    final int position;

    DeregisterClickListener(RecordSyncAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    public void onClick(View view) {
        try {
            com.weldelio.antargyan.Models.ContentItem item = outer.items.get(position);
            // Mode 0 blocks the action before any register counts are read.
            if (item.getMode() == 0) {
                outer.showMessageDialog2(outer.resources.getString(R.string.CategaoryAdptorDear_can_not_Deregister_device));
            } else {
                int registerCount = item.getRegisterCount();
                int maxRegisterCount = item.getMaxRegisterCount();
                int registerType = item.getRegisterType();
                if (registerType == 2) {
                    // A count equal to the maximum already blocks, for example 3 of 3.
                    if (registerCount >= maxRegisterCount) {
                        outer.showMessageDialog2(outer.resources.getString(R.string.CategaoryAdptorDear_can_not_Deregister_device_register_count_over));
                    } else {
                        outer.activationCode = item.getActivationCode();
                        outer.accountName = item.getAccountName();
                        outer.coverUrl = item.getCoverUrl();
                        outer.accountName2 = item.getAccountKey();
                        // channelId2 receives the same activation code as activationCode.
                        outer.channelId2 = item.getActivationCode();
                        long timestamp = item.getTimestamp();

                        // The account key and timestamp are written through apply() before
                        // isRegistered is checked.
                        outer.prefsEditor.putString(com.weldelio.antargyan.Models.AppKeys.decode(""), outer.accountName2);
                        outer.prefsEditor.putLong(com.weldelio.antargyan.Models.TaskRecord.decode(""), timestamp);
                        outer.prefsEditor.apply();
                        if (outer.isRegistered()) {
                            outer.loadRemoteContent();
                        }
                    }
                } else if (registerType == 4) {
                    // Type 4 hands off with argument 2 and returns early, so dialogB is not
                    // dismissed on this path.
                    outer.deregisterItem(item, 2);
                    return;
                } else {
                    // Any type other than 2 and 4 takes the same steps as the allowed type-2
                    // branch, but without a count check.
                    outer.activationCode = item.getActivationCode();
                    outer.accountName = item.getAccountName();
                    outer.coverUrl = item.getCoverUrl();
                    outer.accountName2 = item.getAccountKey();
                    outer.channelId2 = item.getActivationCode();
                    long timestamp = item.getTimestamp();

                    outer.prefsEditor.putString(com.weldelio.antargyan.Models.AppKeys.decode(""), outer.accountName2);
                    outer.prefsEditor.putLong(com.weldelio.antargyan.Models.TaskRecord.decode(""), timestamp);
                    outer.prefsEditor.apply();
                    if (outer.isRegistered()) {
                        outer.loadRemoteContent();
                    }
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }
        try {
            // Reached after every branch but type 4, and after a caught exception unless printing
            // it fails; a failure here is only printed.
            outer.dialogB.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
