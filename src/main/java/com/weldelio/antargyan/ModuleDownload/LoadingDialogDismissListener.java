/*
 * Click listener that reads the owner's loadingDialog field at click time, so it dismisses
 * whichever dialog DownloadAdapter2 holds then. Exceptions, including a null dialog, are printed.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class LoadingDialogDismissListener implements View.OnClickListener {

         final DownloadAdapter2 owner;

         LoadingDialogDismissListener(DownloadAdapter2 owner) {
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
