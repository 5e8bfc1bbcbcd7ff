package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class LoadingDialogDismissListener implements View.OnClickListener {

         final ContentDownloadActivity owner;

         LoadingDialogDismissListener(ContentDownloadActivity owner) {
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
