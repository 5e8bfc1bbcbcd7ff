/*
 * Dialog button handler that starts a view intent whose URI is a decoded prefix followed by the
 * activity's package name. If that start fails, it tries an intent with only a decoded action. It
 * then dismisses the dialog.
 */
package com.weldelio.antargyan.adapters;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.weldelio.antargyan.Models.Quota;
import com.weldelio.antargyan.Models.RatingDao;

class RateAppListener implements DialogInterface.OnClickListener {
    final RecordSyncAdapter owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {

            // Below API level R (30), no intent is started and the dialog is only dismissed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    Uri uri = Uri.parse(Quota.decodeText("") + owner.activity.getPackageName());
                    Intent goToMarket = new Intent(RatingDao.decodeText(""), uri);
                    owner.activity.startActivity(goToMarket);

                } catch (Exception e) {
                    // If this fallback also throws, the outer catch skips dialog.dismiss(), so the
                    // dialog stays open.
                    Intent intent = new Intent();
                    intent.setAction(Quota.decodeText(""));
                    owner.activity.startActivity(intent);
                }

            }

            dialog.dismiss();
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    RateAppListener(RecordSyncAdapter owner) {
        this.owner = owner;
    }
}
