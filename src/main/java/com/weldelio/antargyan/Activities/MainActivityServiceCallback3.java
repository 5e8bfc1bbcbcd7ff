/*
 * Retrofit callback for a profile update. Success passes the body to onProfileUpdated. An HTTP
 * error hides progressBar and shows the server's nested message in the info dialog, or
 * Error_In_Service when that message is empty. A failed request shows the An_Error_Occurred toast
 * and hides the bar.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.ResponseModel;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityServiceCallback3 implements Callback<String> {

    MainActivity mainActivity;

    MainActivityServiceCallback3(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String responseText;
        if (response.isSuccessful()) {
            responseText = response.body();
            // progressBar is left unchanged on this path.
            mainActivity.onProfileUpdated(responseText);
        } else {
            // The bar is hidden before parsing, so it goes away even if reading or parsing the
            // error body fails.
            mainActivity.progressBar.setVisibility(View.INVISIBLE);
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                responseText = errorBody.string();
                JSONObject jsonObject = new JSONObject(responseText);
                String errorMsg = jsonObject.getJSONObject(RawDataUtil.decode("")).optString(ResponseModel.decode(""));

                if (!errorMsg.isEmpty()) {
                    mainActivity.showInfoDialog(errorMsg);
                } else {
                    mainActivity.showInfoDialog(mainActivity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException exception) {
                // A read or JSON error leaves no dialog on screen; only the trace is printed.
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(mainActivity, mainActivity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        mainActivity.progressBar.setVisibility(View.INVISIBLE);
    }
}
