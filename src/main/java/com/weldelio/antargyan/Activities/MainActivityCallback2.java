/*
 * Retrofit callback for a call whose String body is a device id. On success it stores the id on
 * MainActivity and passes it to onDeviceRegistered, together with the list position given at
 * construction. On an error status it parses the error body as JSON, reads a message from a nested
 * object and shows it in an info dialog. If that message is empty it shows a fixed fallback text
 * instead. Both the error-status path and the network-failure path dismiss the progress indicator.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.Models.Answer2;
import com.weldelio.antargyan.ZoomRio.ui.UiStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityCallback2 implements Callback<String> {
    final MainActivity mainActivity;
    final int position;

    MainActivityCallback2(MainActivity mainActivity, int position) {
        this.mainActivity = mainActivity;
        this.position = position;
    }
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if(response.isSuccessful()) {
            mainActivity.deviceId = response.body();
            mainActivity.onDeviceRegistered(mainActivity.deviceId, position);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String msgJson = errorBody.string();
                JSONObject json = new JSONObject(msgJson);
                JSONObject err_content = json.getJSONObject(UiStrings.decode(""));
                String msg = err_content.optString(Answer2.decodeString(""));
                if(!msg.isEmpty()) {
                    mainActivity.showInfoDialog(msg);
                } else {
                    msg = UiStrings.decode("");
                    mainActivity.showInfoDialog(msg);
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                mainActivity.dismissProgress();
            }


            // This call runs after the try block whether or not a dialog was shown, so the
            // progress indicator is cleared on error responses that reach this point.
            mainActivity.dismissProgress();


        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A network or conversion failure produces only a short toast, and no dialog is shown.
        Toast.makeText(mainActivity, Answer2.decodeString(""), Toast.LENGTH_SHORT).show();


        mainActivity.dismissProgress();
    }
}
