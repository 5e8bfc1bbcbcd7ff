/*
 * Retrofit callback for a request MainActivity makes for one ContentItem. A successful body goes
 * with that item to applyContent. On an error status, the JSON error body's nested message, or a
 * default service-error string, is shown in an info dialog. Both paths hide progressBar2, but
 * progressDialog2 is dismissed here only on an error status or a failure.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.common.ZoomResponseKeys;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.AdapterTextKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityResponseCallback3 implements Callback<String> {
    /**
     * The item this request was made for, passed back to applyContent along with the response
     * body.
     */
    private final ContentItem model;
    private final MainActivity activity;

    MainActivityResponseCallback3(MainActivity activity, ContentItem model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String itemsList = response.body();

            activity.applyContent(itemsList, model);
        } else {
            ResponseBody errorBody = response.errorBody();

            try {
                assert errorBody != null;

                // string() reads the whole error body and closes it, so it can be read only once.
                String error = errorBody.string();

                JSONObject jObjError = new JSONObject(error);
                // getJSONObject throws JSONException when the outer object is missing, and the
                // catch below then shows no dialog. optString returns an empty string when only
                // the inner field is missing, which selects the default message.
                String errorMessage = jObjError.getJSONObject(ZoomResponseKeys.lookup("")).optString(AdapterTextKeys.lookup(""));

                if (!errorMessage.isEmpty())
                    activity.showInfoDialog(errorMessage);
                else
                    activity.showInfoDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            // Placed after the try so the progress dialog closes even when reading or parsing the
            // error body failed.
            if (activity.progressDialog2 != null && activity.progressDialog2.isShowing())
                activity.progressDialog2.dismiss();
        }

        activity.progressBar2.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (activity.progressDialog2 != null && activity.progressDialog2.isShowing())
            activity.progressDialog2.dismiss();

        // A failure means no HTTP response was received or it could not be processed, so only a
        // short generic toast appears.
        Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        activity.progressBar2.setVisibility(View.INVISIBLE);
    }
}
