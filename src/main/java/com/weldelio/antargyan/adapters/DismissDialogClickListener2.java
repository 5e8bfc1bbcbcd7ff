/*
 * View click listener that dismisses the host fragment's dialog field; any exception, such as one
 * from a null dialog, is printed and ignored.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {
   final DetailFragment host;

   @Override
   public void onClick(final View view) {
      try {
         this.host.dialog.dismiss();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   DismissDialogClickListener2(final DetailFragment host) {
      this.host = host;
   }
}
