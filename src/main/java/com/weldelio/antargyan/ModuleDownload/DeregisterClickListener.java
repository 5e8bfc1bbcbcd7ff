/*
 * Handles the deregister click in the product dialog. It loads the account's content record for
 * the id saved in preferences, then either shows a refusal message or copies that record's device,
 * version and category fields into the list activity. It also saves the category name and expiry
 * to preferences and, when the network is connected, fetches remote content. Afterwards the
 * product dialog is dismissed, except when status 4 returns early, which skips the dismiss.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.Preferences;
import com.weldelio.antargyan.Models.Choice;

class DeregisterClickListener implements View.OnClickListener {
    final ContentListActivity1 listActivity;

    DeregisterClickListener(ContentListActivity1 contentListActivity1) {
        this.listActivity = contentListActivity1;
    }

    @Override
    public void onClick(View view) {
        try {
            // The stored id defaults to 0; get(0) takes the first record and throws on an empty
            // list, which the catch below prints before the dialog is still dismissed.
            long id = listActivity.prefs.getLong(Choice.decodeString(""), 0L);
            ContentItem ci = listActivity.repository.loadAccountContents(listActivity.accountId,id).get(0);
            int deviceCount = ci.getDeviceCount();
            // A device count of 0 ends with the message only; no fields or preferences change.
            if (deviceCount == 0) {
                listActivity.showMessageDialog(listActivity.resources.getString(R.string.CategaoryAdptorDear_can_not_Deregister_device));
            } else {
                int registeredCount = ci.getRegisteredCount();
                int maxDevices = ci.getMaxDevices();
                int status = ci.getStatusCode();

                if (status==2){
                    // For status 2 a full registration, e.g. 3 registered of 3 allowed, shows the
                    // over-limit message; below the limit the fields are stored and a fetch may
                    // start.
                    if (registeredCount >= maxDevices) {
                        listActivity.showMessageDialog(listActivity.resources.getString(R.string.CategaoryAdptorDear_can_not_Deregister_device_register_count_over));
                    } else {
                        listActivity.deviceId2 = ci.getDeviceId();
                        listActivity.appVersion = ci.getAppVersion();
                        listActivity.appVersion2 = ci.getAppVersion2();
                        listActivity.categoryName = ci.getCategoryName();
                        // sessionToken is given the device id, the same value stored in deviceId2.
                        listActivity.sessionToken = ci.getDeviceId();

                        long expiryTime2 = ci.getExpiryTime();
                        listActivity.prefsEditor.putString(Preferences.decodeString(""), listActivity.categoryName);
                        listActivity.prefsEditor.putLong(Choice.decodeString(""), expiryTime2);
                        // apply() queues the preference writes asynchronously, so the fetch below
                        // does not wait for them to reach disk.
                        listActivity.prefsEditor.apply();
                        if (listActivity.isNetworkConnected()) {
                            listActivity.fetchRemoteContent();
                        }
                    }
                }
                // This check runs after the status 2 block rather than instead of it, so status 2
                // also reaches the else branch below. Status 4 passes the record to
                // handleItemAction with 2 and returns.
                if (status==4){

                    listActivity.handleItemAction(ci,2);
                    return;
                }else {
                    listActivity.deviceId2 = ci.getDeviceId();
                    listActivity.appVersion = ci.getAppVersion();
                    listActivity.appVersion2 = ci.getAppVersion2();
                    listActivity.categoryName = ci.getCategoryName();
                    listActivity.sessionToken = ci.getDeviceId();

                    long expiryTime2 = ci.getExpiryTime();
                    listActivity.prefsEditor.putString(Preferences.decodeString(""), listActivity.categoryName);
                    listActivity.prefsEditor.putLong(Choice.decodeString(""), expiryTime2);
                    listActivity.prefsEditor.apply();
                    if (listActivity.isNetworkConnected()) {
                        listActivity.fetchRemoteContent();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Reached after every path except the status 4 return, including after an exception in
            // the block above.
            listActivity.productDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
