/*
 * Retrofit callback for a NewRioActivity request that stores the HTTP status in recordStatus for
 * both success and error statuses. It then passes the body to submitQuery, or shows the server's
 * JSON error message, or a default service-error string, in a message dialog. A transport failure
 * shows only a short toast and leaves recordStatus unchanged.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.Utils.AnimationUtils;
import com.weldelio.antargyan.ZoomRio.common.messages.ErrorMessageKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewRioResponseCallback2 implements Callback<String> {
    private final NewRioActivity activity;

    NewRioResponseCallback2(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String record = response.body();
            activity.recordStatus = response.code();

            activity.submitQuery(record);
        } else {
            ResponseBody errorBody = response.errorBody();

            try {
                assert errorBody != null;

                // The status is stored before the body is read, so it is set even when reading or
                // parsing fails.
                activity.recordStatus = response.code();
                String error = errorBody.string();

                JSONObject jObjError = new JSONObject(error);
                // A missing outer object throws and no dialog appears; a missing inner field gives
                // an empty string and the default text.
                String errorMessage = jObjError.getJSONObject(AnimationUtils.lookup("")).optString(ErrorMessageKeys.lookup(""));

                if (!errorMessage.isEmpty())
                    activity.showMessageDialog(errorMessage);
                else
                    activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
