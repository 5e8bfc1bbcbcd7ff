/*
 * Click listener that dismisses DownloadAdapter's current loadingDialog, read when clicked. Any
 * exception, such as a null field, is printed and swallowed.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class ProgressDialogDismissListener implements View.OnClickListener {

        final DownloadAdapter owner;

        ProgressDialogDismissListener(DownloadAdapter owner) {
      this.owner = owner;
        }

        @Override
        public void onClick(View view) {
         try {
          owner.loadingDialog.dismiss();
         } catch (Exception e) {
          e.printStackTrace();
         }
         }
       }
