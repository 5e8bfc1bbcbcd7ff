package com.weldelio.antargyan.ModuleDownload;

public interface PageResultCallback {
    void onResult(int code, String result);

    default void onSelectionChanged(int code, String result) {
        onResult(code, result);
    }

    // A module row of ModuleAdapter was chosen, known by its key and title.
    void onItemSelected(String key, String title);
}
