/*
 * Retrofit callback for a MainActivity request tied to a position index. A successful body is
 * stored as the owner's deviceId and applied through applyRecordUpdate for that index. An error
 * status is parsed as JSON, and an info dialog shows the nested message or a fallback text. The
 * error and failure paths end by dismissing the progress indicator, but the success path does not.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.Network.StreamUtils;
import com.weldelio.antargyan.OvanMediaEngineOnline.RequestSigner;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityCallback4 implements Callback<String>
{
    final MainActivity owner;
    final int index;

    MainActivityCallback4(MainActivity owner,int index)
    {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response)
    {   String result;
        if (response.isSuccessful())
        {
            result = response.body();
            owner.deviceId = result;
            owner.applyRecordUpdate(owner.deviceId,index);
            // This return skips the dismissProgress call at the end of the method.
            return;
        }
        else
        {   ResponseBody errorBody = response.errorBody();
            try
            {
                assert errorBody != null;
                result = errorBody.string();
                JSONObject reader = new JSONObject(result);
                // A body without this object throws JSONException, so the catch handles it and no
                // dialog is shown.
                JSONObject sys  = reader.getJSONObject(StreamUtils.decode(""));
                result  = sys.optString(RequestSigner.decode(""));
                if(!result.isEmpty())
                {   owner.showInfoDialog(result);   }
                else
                {   owner.showInfoDialog(StreamUtils.decode(""));   }
            }
            catch (IOException | JSONException ex)
            {
                ex.printStackTrace();
                owner.dismissProgress();
            }
        }
        // Reached on every error-status path, whether or not the body parsed.
        owner.dismissProgress();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t)
    {
        String result = RequestSigner.decode("");
        Toast.makeText(owner,result,Toast.LENGTH_SHORT).show();
        owner.dismissProgress();
    }
}
