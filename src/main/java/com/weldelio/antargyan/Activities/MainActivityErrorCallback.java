/*
 * Retrofit callback that passes a successful body to handleLoginResponse. On an HTTP error it
 * parses the error body as JSON and shows a nested message in the info dialog. When that message
 * is empty, it shows the Error_In_Service string instead. progressDialog2 is closed only on the
 * error and failure paths, and it is null-checked before use. progressBar2 is hidden at the end of
 * both methods, whatever the outcome.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.Utils.AnimationUtils;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.widget.WidgetUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityErrorCallback implements Callback<String> {

    MainActivity mainActivity;

    MainActivityErrorCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String responseText;
        if (response.isSuccessful()) {
            responseText = response.body();
            mainActivity.handleLoginResponse(responseText);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                responseText = errorBody.string();
                JSONObject jsonObject = new JSONObject(responseText);
                // The outer key must exist or JSONException is thrown; a missing inner key only
                // yields an empty string.
                String errorMsg = jsonObject.getJSONObject(AnimationUtils.decode("")).optString(WidgetUtil.decode(""));

                if (!errorMsg.isEmpty()) {
                    mainActivity.showInfoDialog(errorMsg);
                } else {
                    mainActivity.showInfoDialog(mainActivity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException exception) {
                // A read or JSON error prints the trace and shows no dialog, but the dialog
                // dismissal below still runs.
                exception.printStackTrace();
            }

            if (mainActivity.progressDialog2 != null && mainActivity.progressDialog2.isShowing()) {
                mainActivity.progressDialog2.dismiss();
            }
        }
        // This runs after both branches, so the bar is also hidden on success.
        mainActivity.progressBar2.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (mainActivity.progressDialog2 != null && mainActivity.progressDialog2.isShowing()) {
            mainActivity.progressDialog2.dismiss();
        }
        // A network failure shows a toast rather than the info dialog.
        Toast.makeText(mainActivity, mainActivity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        mainActivity.progressBar2.setVisibility(View.INVISIBLE);
    }
}
