/*
 * A chat message whose body is text that may carry a type marker. parse fills the base sender and
 * date, reads the body, and classifies it by the first marker found: that marker becomes kind and
 * every occurrence of it is removed from the body.
 */
package com.weldelio.antargyan.messages;

import android.content.Context;
import android.util.Log;

import com.weldelio.antargyan.Models.Preferences;

import org.json.JSONObject;

public class TextMessage extends Message2 {
    Context context;
    @Override
    public void parse( String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            super.parseJson(json);
            body = json.getString(Preferences.decode(""));
            // Markers are tested in order and only the first contained one is applied; if none
            // matches, kind stays null and body is left as read.
            if (body.contains("")) {
                kind = "";
                body = body.replace("", "");
            } else if (body.contains("")) {
                kind = "";
                body = body.replace("", "");
            } else if (body.contains("")) {
                kind = "";
                body = body.replace("", "");
            }else if (body.contains("TxtMsg")) {
                kind = "TxtMsg";
                body = body.replace("TxtMsg", "");
            }

        } catch (Exception e) {
            // Any failure, such as bad JSON or a missing key, is only logged, and fields set
            // before it keep their values.
            Log.e(getClass().getSimpleName(), e.getMessage());
        }

    }

}
