/*
 * Saves the row at a fixed position in a CategoryScreen's filteredItems into shared preferences
 * and then calls selectItem for that row. Four values are read from the row map: two numeric ones
 * parsed to long and int, and two strings stored as they are. The keys come from
 * ErrorMessageKeys.lookup and Quota.lookup. A parse error or a stale position throws before apply
 * is reached, is caught and printed, and selectItem is skipped.
 */
package com.weldelio.antargyan.adapters;

import android.content.SharedPreferences;
import android.view.View;

import com.weldelio.antargyan.Models.Quota;
import com.weldelio.antargyan.ZoomRio.ZoomRioKeys.strings.ErrorMessageKeys;

class SavePrefsClickListener implements View.OnClickListener {
    final CategoryScreen host;
    final int position;

    SavePrefsClickListener(CategoryScreen screen, int position) {
        host = screen;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            SharedPreferences.Editor editor = host.prefsEditor;
            String subjectIdKey = ErrorMessageKeys.lookup("");
            String subjectId = host.filteredItems.get(position).get(subjectIdKey);
            // Null or empty text becomes 0; for example "305" is stored as 305L and "" as 0L.
            long subjectIdLong = (subjectId != null && !subjectId.isEmpty()) ? Long.parseLong(subjectId) : 0;

            String testNameKey = Quota.lookup("");
            String name = host.filteredItems.get(position).get(testNameKey);
            String subtypeIdKey = ErrorMessageKeys.lookup("");
            String subtypeId = host.filteredItems.get(position).get(subtypeIdKey);
            int subtypeIdInt = (subtypeId != null && !subtypeId.isEmpty()) ? Integer.parseInt(subtypeId) : 0;
            String statusKey = Quota.lookup("");
            String status = host.filteredItems.get(position).get(statusKey);
            String preferencesKeyLong = ErrorMessageKeys.lookup("");
            editor.putLong(preferencesKeyLong, subjectIdLong);
            String preferencesKeyInt = Quota.lookup("");
            editor.putInt(preferencesKeyInt, subtypeIdInt);
            String preferenceKeyName = ErrorMessageKeys.lookup("");
            // Strings are stored as read, so a missing map entry is passed to putString as null.
            editor.putString(preferenceKeyName, name);
            String preferenceKeyStatus = Quota.lookup("");
            editor.putString(preferenceKeyStatus, status);
            editor.apply();
            // selectItem runs only after apply, so the new values are already visible in memory
            // when it reads preferences.
            host.selectItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
