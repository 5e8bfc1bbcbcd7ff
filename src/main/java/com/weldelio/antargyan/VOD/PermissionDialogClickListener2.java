/*
 * Handles a click on a permission dialog by picking an action from the activity's permissionType:
 * type 1 restarts playback directly, and type 2 first checks stored access records for the lesson
 * and plan. With no records it shows a toast and a permission error instead. The dialog is
 * dismissed after either branch, and also when the type matches neither.
 */
package com.weldelio.antargyan.VOD;

import android.content.DialogInterface;

import com.weldelio.antargyan.R;
import com.shashank.sony.fancytoastlib.FancyToast;

class PermissionDialogClickListener2 implements DialogInterface.OnClickListener {
    final AntMediaLiveVideoPlayerActivity owner;

    @Override
    public void onClick(DialogInterface dialog, int permit) {


        if (owner.permissionType == 1) {
            owner.restartPlayback();


        }
        if (owner.permissionType == 2) {
            owner.accessRecords = owner.repository.findRecords(owner.lessonId, owner.planId);
            if (owner.accessRecords.length != 0) {
                // Records exist, but playback restarts only for key status 3 or 0; any other
                // status leaves the player as it is.
                if ((owner.keyStatus == 3)|| (owner.keyStatus == 0)) {
                    owner.restartPlayback();
                }

            } else {
                FancyToast.makeText(owner.getApplicationContext(), owner.resources.getString(R.string.AntVP_Activity_Permission), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                owner.showPermissionError(owner.resources.getString(R.string.AntVP_Activity_Permission));
            }
        }


        dialog.dismiss();
    }

    PermissionDialogClickListener2( AntMediaLiveVideoPlayerActivity activity) {
        this.owner = activity;
    }
}
