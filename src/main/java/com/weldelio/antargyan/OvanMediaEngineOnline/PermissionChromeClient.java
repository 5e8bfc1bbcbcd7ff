package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import com.weldelio.antargyan.Network.PermissionStrings;

// Keep a reference to the current permission request
class PermissionChromeClient extends WebChromeClient {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    PermissionChromeClient(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Store the current permission request
        activity.pendingPermission = request;

        for (String resource : request.getResources()) {
            if (resource.equals(PermissionStrings.decode(""))) {
                // Request the native permission from Android
                activity.grantPermission(request.getOrigin().toString(), RequestSigner.unscramble(""), 101);
            }
        }
    }
}
