/*
 * Retrofit callback for an account request made by MyAccountPage. A successful body goes to the
 * page's handleAccountResponse. An error body is parsed as JSON to pick the text for
 * showMessageDialog, and a transport failure shows a short toast. Both onResponse and onFailure
 * end by hiding the page's spinner, including when the error body cannot be parsed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.TheoryPapers.TouchUtils.TouchText;
import com.weldelio.antargyan.ZoomRio.ui.UiMessages;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AccountResponseCallback implements Callback<String> {

    final MyAccountPage owner;

    AccountResponseCallback(MyAccountPage activity) {
        owner = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String data = response.body();
            owner.handleAccountResponse(data);
        }
        else {
            ResponseBody errorBody = response.errorBody();
            String errorMessage;
            // The error body is read only for unsuccessful responses, where Retrofit supplies one;
            // the assert is checked only when assertions are enabled.
            assert errorBody != null;
            try {
                errorMessage = errorBody.string();
                JSONObject message = new JSONObject(errorMessage);
                // The error JSON must hold a nested object under the decoded key; getJSONObject
                // throws JSONException if it is missing, which lands in the catch and shows no
                // dialog.
                JSONObject remoteMessage = message.getJSONObject(TouchText.decode(""));
                // optString returns an empty string for a missing field, which sends control to
                // the fallback message below.
                String errorValue = remoteMessage.optString(UiMessages.decode(""));
                if (!errorValue.isEmpty()) {
                    owner.showMessageDialog(errorValue);
                }
                else {
                    owner.showMessageDialog(TouchText.decode(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        owner.spinner.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(owner, UiMessages.decode(""), Toast.LENGTH_SHORT).show();
        owner.spinner.setVisibility(View.INVISIBLE);
    }
}
