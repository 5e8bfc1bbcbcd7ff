/*
 * Retrofit callback for a DisplayPDF request that returns a string body. On success it records the
 * HTTP code on the owner and passes the body to submitQuery. On an error status it records the
 * code, parses the error body as JSON and shows an error dialog with the nested message, or with a
 * generic service-error string when that message is empty. A transport failure shows a short toast
 * instead.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.common.util.ErrorMessageKeys;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingUiStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DisplayPdfCallback implements Callback<String>
{
    final DisplayPDF owner;

    DisplayPdfCallback(DisplayPDF owner)
    {   this.owner = owner;  }

    @Override
    public void onResponse(Call<String> call, Response<String> response)
    {
        String result;
        if (response.isSuccessful())
        {
            result = response.body();
            owner.responseCode = response.code();
            // responseCode is set before submitQuery, so it is already current when the body is
            // processed.
            owner.submitQuery(result);
        }
        else
        {
            ResponseBody errorBody = response.errorBody();
            assert errorBody != null;

            String string;
            JSONObject childObject, errDispObj;
            String crmErrMsg;
            try
            {
                owner.responseCode = response.code();
                // An error body that is not JSON, or that lacks the nested object, throws
                // JSONException; the exception is only printed and no dialog appears.
                string = errorBody.string();
                childObject = new JSONObject(string);
                errDispObj = childObject.getJSONObject(MeetingUiStrings.decode(""));
                // optString returns an empty string for a missing key, which selects the generic
                // message below.
                crmErrMsg = errDispObj.optString(
                        ErrorMessageKeys.decode(""));
                if (!crmErrMsg.isEmpty())
                {   owner.showErrorDialog(crmErrMsg);   }
                else
                {
                    crmErrMsg = owner.resources.getString(R.string.MainActivity_Error_In_Service);
                    owner.showErrorDialog(crmErrMsg);
                }
            }
            catch (IOException | JSONException ex)
            {   ex.printStackTrace();  }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t)
    {
        // onFailure covers network or conversion failures, where no HTTP code exists, so
        // responseCode keeps its previous value.
        String errMsg = owner.resources.getString(R.string.MainActivity_An_Error_Occurred);
        Toast.makeText(owner.getApplicationContext(),errMsg,Toast.LENGTH_SHORT).show();
    }
}
