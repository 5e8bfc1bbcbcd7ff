/*
 * Retrofit callback for a MyAccountPage request that reports server errors to the user. On an
 * error status, the JSON error body's nested message, or a fallback from
 * NotificationPayload.lookup, goes to showMessage. Success and transport failure show nothing, and
 * both callbacks hide the page's spinner.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.Models.Statistics;
import com.weldelio.antargyan.Network.NotificationPayload;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handle Service Response.
 */
class MyAccountResponseCallback implements Callback<String> {
    private final MyAccountPage page;

    MyAccountResponseCallback(MyAccountPage page) {
        this.page = page;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String user = response.body();
        } else {
            ResponseBody errorBody = response.errorBody();

            try {
                assert errorBody != null;

                // string() consumes the body, so a second read is not possible.
                String error = errorBody.string();

                JSONObject jObjError = new JSONObject(error);
                // A missing outer object throws and skips showMessage. A missing inner field
                // yields an empty string, which selects the fallback text.
                String errorMessage = jObjError.getJSONObject(NotificationPayload.lookup("")).optString(Statistics.lookup(""));

                if (!errorMessage.isEmpty())
                    page.showMessage(errorMessage);
                else
                    page.showMessage(NotificationPayload.lookup(""));
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

        page.spinner.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A network or conversion failure gives the user no message; only the spinner is hidden.
        page.spinner.setVisibility(View.INVISIBLE);
    }
}
