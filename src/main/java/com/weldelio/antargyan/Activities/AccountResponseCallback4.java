/*
 * Handles the result of a Retrofit call whose body is a String. A successful body goes to the
 * account page's saveLessons. An error body is parsed as JSON, and the message it holds, or a
 * fallback text, is shown in a dialog before the page's spinner is hidden.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;

class AccountResponseCallback4 implements Callback<String> {
    /**
     * Because this is true, the null check below never throws the AssertionError.
     */
    private static final boolean assertionsOff = true;

    final MyAccountPage activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {

            String id=response.body();
            activity.saveLessons(id);
        }else {
            String errorBodyString;
            ResponseBody errorBody;
            errorBody = response.errorBody();
            try {
                if (!assertionsOff && errorBody == null) {
                    throw new AssertionError();
                }
                errorBodyString = errorBody.string();
                JSONObject jsonObject = new JSONObject(errorBodyString);
                // The error JSON must hold a nested object under this key. Otherwise getJSONObject
                // throws a JSONException, which is only printed, so no dialog appears, though the
                // spinner is still hidden afterwards.
                JSONObject responseObject = jsonObject.getJSONObject(MeetingStrings.decode(""));
                String msg = responseObject.optString(PrefKeys.decode(""));
                if(!msg.isEmpty())
                {
                    activity.showMessageDialog(msg);
                }else {
                    activity.showMessageDialog(MeetingStrings.decode(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            activity.spinner.setVisibility(View.INVISIBLE);

        }

    }
    AccountResponseCallback4(MyAccountPage activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

        // A network failure only hides the spinner and shows no message.
        activity.spinner.setVisibility(View.INVISIBLE);

    }
}
