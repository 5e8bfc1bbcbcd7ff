/*
 * Retrofit callback for a MainActivity service request that returns a JSON string. Success hands
 * the raw body to importJsonItems. An HTTP error parses the error body, takes a nested message
 * string and shows it in an info dialog, or a localized generic error when that string is empty,
 * then closes progressDialog2. Every response and the failure path hide progressBar2, so the
 * caller is expected to have shown it.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.Settings2;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.PDFCreater.CollageBuilder;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityServiceCallback2 implements Callback<String> {
    final MainActivity activity;

    MainActivityServiceCallback2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String message;
        if (response.isSuccessful()) {
            String responseString = response.body();
            this.activity.importJsonItems(responseString);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                JSONObject jsonObject = new JSONObject(errorBody.string());
                // getJSONObject throws if the outer key is absent, which skips the dialog
                // entirely; optString returns an empty string when the inner key is missing, which
                // selects the fallback message.
                message = jsonObject.getJSONObject(Settings2.decode("")).optString(CollageBuilder.decode(""));
                if (!message.isEmpty()) {
                    this.activity.showInfoDialog(message);
                } else {
                    this.activity.showInfoDialog(this.activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // progressDialog2 can be null, unlike progressBar2, so it is checked before isShowing.
            if (this.activity.progressDialog2 != null && this.activity.progressDialog2.isShowing()) {
                this.activity.progressDialog2.dismiss();
            }
        }
        this.activity.progressBar2.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (this.activity.progressDialog2 != null && this.activity.progressDialog2.isShowing()) {
            this.activity.progressDialog2.dismiss();
        }
        Toast.makeText(this.activity, this.activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        this.activity.progressBar2.setVisibility(View.INVISIBLE);
    }
}
