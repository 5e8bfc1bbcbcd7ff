/*
 * Dialog button handler that decides whether playback restarts after a permission prompt, based on
 * the player's permissionType, then dismisses the dialog.
 */
package com.weldelio.antargyan.VOD;

import android.content.DialogInterface;
import android.widget.Toast;

import com.weldelio.antargyan.R;
import com.shashank.sony.fancytoastlib.FancyToast;

class PermissionDialogClickListener implements DialogInterface.OnClickListener {
  final AntMediaLiveVideoPlayerActivity player;

  PermissionDialogClickListener(AntMediaLiveVideoPlayerActivity player) {
    this.player = player;
  }

  public void onClick(DialogInterface dialog, int which) {
    try {
      // Type 1 restarts unconditionally; types other than 1 and 2 only dismiss.
      if (player.permissionType == 1)
        player.restartPlayback();
      if (player.permissionType == 2) {
        // Type 2 reloads the access records for the lesson and plan. Playback restarts only when
        // some records exist and keyStatus is 0 or 3; otherwise the user is told and
        // onAccessDenied is called.
        player.accessRecords = player.repository.getAccessRecords(player.lessonId, player.planId);
        if (player.accessRecords.length != 0) {
          if (player.keyStatus == 3 || player.keyStatus == 0)
            player.restartPlayback();
        } else {
          FancyToast.makeText(
              player.getApplicationContext(),
              player.resources.getString(R.string.AntVP_Activity_Permission),
              Toast.LENGTH_LONG,
              FancyToast.INFO,
              true)
              .show();
          player.onAccessDenied(
              player.resources.getString(R.string.AntVP_Activity_Permission));
        }
      }
      dialog.dismiss();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
