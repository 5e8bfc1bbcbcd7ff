/*
 * Handles the Retrofit reply to the content list request. A successful body goes to
 * ContentListActivity1.parseContentList. An error body is parsed as JSON, and a message from a
 * nested object is shown through the activity's message dialog. A transport failure shows a short
 * toast and hides the activity's progress bar.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.MessageKeys;
import com.weldelio.antargyan.Models.RatingDao;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentListResponseCallback implements Callback<String> {

    /**
     * The activity that both receives the parsed list and shows dialogs and toasts; the callbacks
     * reach into its views directly.
     */
    final ContentListActivity1 activity;

    ContentListResponseCallback(ContentListActivity1 activity)
    {
        this.activity=activity;
    }
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseText = response.body();
            activity.parseContentList(responseText);
        }
        else
        {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errBody = errorBody.string();
                String errMessage=null;
                JSONObject jsonObject1 = new JSONObject(errBody);
                // getJSONObject throws JSONException when the nested object is absent, which skips
                // both dialogs and only prints the trace.
                JSONObject jsonObject2 = jsonObject1.getJSONObject(RatingDao.key(""));
                errMessage = jsonObject2.optString(MessageKeys.key(""));
                // optString returns an empty string, not null, for a missing field, so this check
                // is what selects the fallback message.
                if(!errMessage.isEmpty())
                {
                    activity.showMessageDialog(errMessage);
                }
                else
                {
                    activity.showMessageDialog(RatingDao.key(""));
                }

            }
            catch (IOException | JSONException ex)
            {
                // Error bodies that cannot be read or are not JSON end here, and no message
                // reaches the user.
                ex.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, MessageKeys.key(""), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
