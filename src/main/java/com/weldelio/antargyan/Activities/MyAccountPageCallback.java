/*
 * Retrofit callback for the account page that parses the JSON body and picks the next request.
 * When a flag field is false it fetches the customer. Otherwise it stores a message taken from a
 * nested JSON string in preferences and fetches user data. Both follow-ups run only when the
 * session is still valid. Error statuses show the body text, and failures show a toast.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.weldelio.antargyan.Models.PlaybackState;
import com.weldelio.antargyan.ZoomRio.keys.errors.ErrorMessageKeys;

class MyAccountPageCallback implements Callback<String> {
    final MyAccountPage page;

    MyAccountPageCallback(MyAccountPage accountPage) {
        page = accountPage;
    }

    @Override
    public void onResponse(Call<String> unusedCall, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String body = response.body();
                assert body != null;
                JSONObject jsonObject = new JSONObject(body);
                // optBoolean yields false for a missing or non-boolean field, so such bodies take
                // the customer path.
                if (!jsonObject.optBoolean(PlaybackState.decode(""))) {

                    if (page.hasValidSession()) {
                        page.fetchCustomer();
                    }
                    return;
                }
                String errorJson = jsonObject.optString(ErrorMessageKeys.decode(""));
                // The field holds JSON as a string, so it is parsed a second time; a missing field
                // gives an empty string, whose parse throws JSONException and is caught below.
                String errMsg = new JSONObject(errorJson).optString(PlaybackState.decode(""));
                page.prefsEditor.putString(ErrorMessageKeys.decode(""), errMsg);
                page.prefsEditor.apply();
                if (page.hasValidSession()) {
                    page.fetchUserData();
                }
                // Success paths return before the spinner is hidden at the end, so the spinner is
                // left visible here.
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        ResponseBody errorBody = response.errorBody();
        try {
            assert errorBody != null;
            String enc = errorBody.string();
            if (!enc.isEmpty()) {
                page.showMessageDialog(enc);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        page.spinner.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> unusedCall, Throwable unusedT) {
        Toast.makeText(page, PlaybackState.decode(""), Toast.LENGTH_SHORT).show();
        page.spinner.setVisibility(View.INVISIBLE);
    }
}
