/*
 * A chat message carrying a bitmap: parse fills only the shared sender and date fields from JSON,
 * and the bitmap is attached separately through setBitmap, so it stays null until set. Body and
 * kind are never filled here.
 */
package com.weldelio.antargyan.messages;

import android.graphics.Bitmap;
import android.util.Log;

import org.json.JSONObject;

public class ImageMessage extends Message2 {
    private Bitmap bitmap;

    @Override
    public void parse( String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            super.parseJson(json);

        } catch (Exception e) {
            // Parse failures are only logged, leaving fields as they were.
            Log.e(getClass().getSimpleName(), e.getMessage());
        }

    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
