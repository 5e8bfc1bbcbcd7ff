/*
 * Retrofit callback for a string request made on behalf of ContentListActivity1. A successful body
 * goes to owner.loadContent(String). An error body is parsed as JSON for a message shown in a
 * dialog. A transport failure stores tomorrow's formatted date in the owner's preferences and then
 * calls the no-argument loadContent(). The callback works only through the owner's progressBar,
 * prefs, prefsEditor and resources, so these must be set up before the request is enqueued.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

import com.weldelio.antargyan.Models.Choice;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.common.util.ConfigStrings;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentListFetchCallback implements Callback<String> {
    final ContentListActivity1 owner;

    ContentListFetchCallback(ContentListActivity1 activity) {
        owner = activity;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        owner.progressBar.setVisibility(View.INVISIBLE);
        owner.prefs.getInt(Choice.decodeName(""), 7);
        SimpleDateFormat formatter = new SimpleDateFormat(ConfigStrings.decodeText(""), Locale.ENGLISH);
        Calendar cal = Calendar.getInstance();
        // Field 5 is Calendar.DATE, so this moves the current time one day forward; on the 31st of
        // a month it rolls over to the 1st of the next.
        cal.add(5, 1);
        String host = formatter.format(cal.getTime());
        owner.prefsEditor.putString(Choice.decodeName(""), host);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so loadContent() below already sees the new value.
        owner.prefsEditor.apply();
        owner.loadContent();
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String categoryUrl = response.body();
            assert categoryUrl != null;
            owner.loadContent(categoryUrl);
            return;
        }
        ResponseBody responseBody = response.errorBody();

        try {
            assert responseBody != null;
            String jsonString = responseBody.string();
            // The error body must be a JSON object that holds a nested object. optString returns
            // an empty string when the inner key is absent, which selects the generic
            // service-error text. A non-JSON body, or one without the outer object, throws
            // JSONException, and then no dialog is shown.
            String session_status = new JSONObject(jsonString).getJSONObject(Choice.decodeName("")).optString(ConfigStrings.decodeText(""));
            if (!session_status.isEmpty())

                owner.showMessageDialog(session_status);
            else
                owner.showMessageDialog(owner.resources.getString(R.string.MainActivity_Error_In_Service));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        // This is reached after both the dialog path and the exception path, so the spinner is
        // hidden however parsing went; the success path returns earlier and leaves it as it was.
        owner.progressBar.setVisibility(View.INVISIBLE);

    }
}
