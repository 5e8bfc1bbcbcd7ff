/*
 * Dialog button listener that closes the dialog whose button was clicked, whichever button it was.
 */
package com.weldelio.antargyan.adapters;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
   final DetailFragment host;

   @Override
   public void onClick(final DialogInterface dialog, final int which) {
      dialog.dismiss();
   }

   DialogDismissListener(final DetailFragment host) {
      this.host = host;
   }
}
