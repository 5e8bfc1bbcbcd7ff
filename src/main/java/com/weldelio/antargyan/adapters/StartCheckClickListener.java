/*
 * Runs a chain of device checks when a content item's start control is clicked, then requests a
 * certificate for that item. The checks stop at the first problem found: a Settings.Global value
 * of 0, a rooted device, an emulator, or a Settings.Secure value of 1. Each of these shows its own
 * message dialog and returns. When all checks pass, the holder's adapter position selects the item
 * from the fragment's list. The item's name and timestamp are joined with a stored quota into one
 * parameter string, and requestCertificate is called only if isReadyToSend allows it.
 */
package com.weldelio.antargyan.adapters;

import android.provider.Settings;
import android.view.View;

import com.weldelio.antargyan.Activities.EmulatorDetector;
import com.weldelio.antargyan.Activities.RootUtil;
import com.weldelio.antargyan.AppStrings;
import com.weldelio.antargyan.Models.RioLiveSettings;
import com.weldelio.antargyan.R;

    class StartCheckClickListener implements View.OnClickListener {
        final DetailFragment host;
        final ContentViewHolder holder;

        StartCheckClickListener(DetailFragment fragment, ContentViewHolder viewHolder) {
            host = fragment;
            holder = viewHolder;
        }

        @Override
        public void onClick(View v) {
            try {
                // Refuse to continue on devices with wrong time settings, root, emulators or developer options
                if (Settings.Global.getInt(host.activity.getContentResolver(), AppStrings.lookup("")) == 0) {
                    host.showMessageDialog6(host.resources.getString(R.string.CategaoryAdptor_Auto_Timing));
                    return;
                }
                if (RootUtil.isRooted()) {
                    host.showMessageDialog2(host.resources.getString(R.string.MainActivity_Emulators));
                    return;
                }

                // The emulator result is also stored in the fragment's enabled field, so other
                // fragment code can read it after the click.
                host.enabled = EmulatorDetector.isEmulator();
                if (host.enabled) {
                    host.showMessageDialog2(host.resources.getString(R.string.MainActivity_Emulators));
                    return;
                }
                // The default of 0 means a missing setting counts as off and does not block the
                // flow.
                if (Settings.Secure.getInt(host.activity.getContentResolver(), RioLiveSettings.lookup(""), 0) == 1) {
                    host.showMessageDialog4(host.resources.getString(R.string.MainActivity_Developer_Option));
                    return;
                }
                // The position is read at click time rather than bind time, so it follows the row
                // after list changes; if it comes back as -1, items.get throws and the catch below
                // ends the click.
                host.selectedPosition = holder.getAdapterPosition();
                host.currentItem = host.items.get(holder.getAdapterPosition());
                String tokenKey = AppStrings.lookup("");
                String retrievedToken = host.prefs.getString(tokenKey, null);
                if (retrievedToken == null || retrievedToken.matches(RioLiveSettings.lookup(""))) {
                    Settings.Secure.getString(host.activity.getContentResolver(), AppStrings.lookup(""));
                }
                // reset is called on the item before its name and timestamp are read, so the
                // values sent are the ones present after the reset.
                host.currentItem.reset();
                host.prefs.getLong(RioLiveSettings.lookup(""), 0L);
                String name = host.currentItem.getName();
                long timestamp = host.currentItem.getTimestamp();

                String quotaKey = AppStrings.lookup("");
                // A quota that was never stored is read as 0 and still goes into the parameter
                // string.
                int quota = host.prefs.getInt(quotaKey, 0);
                if (host.isReadyToSend()) {
                    // The parts are concatenated in a fixed order: a lookup string, the quota, a
                    // lookup string, the timestamp, a lookup string, then the name.
                    String params = new StringBuilder().insert(0, RioLiveSettings.lookup("")).append(quota).append(AppStrings.lookup("")).append(timestamp).append(RioLiveSettings.lookup("")).append(name).toString();
                    host.requestCertificate(params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
