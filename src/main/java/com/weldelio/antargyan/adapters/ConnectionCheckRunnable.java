/*
 * Runnable that checks the status code last stored in HttpRequestHelper.getStatusCode: on 200 it
 * opens the host fragment's chat screen with its accessKey; on any other code it closes the
 * progress dialog if it is showing and shows an error dialog.
 */
package com.weldelio.antargyan.adapters;

import com.weldelio.antargyan.Activities.HttpRequestHelper;
import com.weldelio.antargyan.ZoomRio.util.errors.ErrorMessageKeys;

class ConnectionCheckRunnable implements Runnable {
   final DetailFragment host;

   @Override
   public void run() {
      if(HttpRequestHelper.getStatusCode == 200) {
         this.host.openChatActivity(this.host.accessKey);
      } else {
         if(this.host.progressDialog.isShowing()) {
            this.host.progressDialog.dismiss();
         }

         this.host.showMessageDialog2(ErrorMessageKeys.decode(""));
      }
   }

   ConnectionCheckRunnable(final DetailFragment host) {
      this.host = host;
   }
}
