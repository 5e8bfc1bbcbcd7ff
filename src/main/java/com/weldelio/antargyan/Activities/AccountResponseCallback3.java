/*
 * Handles the Retrofit reply to a profile request made from MyAccountPage. A successful body goes
 * to page.saveUserProfile. An error body is parsed as JSON, a nested status object is read from
 * it, and that object's message, or a fallback text, is shown in a dialog before the spinner is
 * hidden. A network failure shows a short toast and also hides the spinner.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.ItemDetails;
import com.weldelio.antargyan.Models.PrefKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AccountResponseCallback3 implements Callback<String> {
    AccountResponseCallback3(MyAccountPage page) {
        this.page = page;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String userProfile = response.body();
            page.saveUserProfile(userProfile);
        } else {
            ResponseBody errorBody = response.errorBody();
            // Reading or parsing the error body can fail. IOException and JSONException are only
            // printed, so no dialog appears, but the spinner is still hidden below.
            try {
                assert errorBody != null;
                String apiErrorResponse = errorBody.string();
                JSONObject errorObject = new JSONObject(apiErrorResponse);
                JSONObject status = errorObject.getJSONObject(PrefKeys.decodeString(""));
                // optString returns an empty string when the field is absent, so a missing message
                // falls through to the fallback dialog.
                String display_message = status.optString(ItemDetails.decodeValue(""));
                if (!display_message.isEmpty()) {
                    page.showMessageDialog(display_message);
                } else {
                    page.showMessageDialog(PrefKeys.decodeString(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // Only the error path hides the spinner here; on success its state is left to
            // saveUserProfile.
            page.spinner.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(page, ItemDetails.decodeValue(""), Toast.LENGTH_SHORT).show();
        page.spinner.setVisibility(View.INVISIBLE);
    }

    final MyAccountPage page;
}
