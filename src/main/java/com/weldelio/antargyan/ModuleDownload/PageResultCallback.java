package com.weldelio.antargyan.ModuleDownload;

public interface PageResultCallback {
    void onResult(int code, String result);
}
