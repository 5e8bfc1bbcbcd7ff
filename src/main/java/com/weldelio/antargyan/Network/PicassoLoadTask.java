/*
 * Runnable that asks Picasso to load the image at url into the service's shared target; Picasso
 * requires this call on the main thread.
 */
package com.weldelio.antargyan.Network;

import com.squareup.picasso.Picasso;

class PicassoLoadTask implements Runnable {
    final MyFireBaseMessagingServiceNew1 service;
    final String url;

    PicassoLoadTask(MyFireBaseMessagingServiceNew1 service, String url) {
        this.service = service;
        this.url = url;
    }

    @Override
    public void run() {
        Picasso.get().load(this.url).into(this.service.picassoTarget);
    }
}
