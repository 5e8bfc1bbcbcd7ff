/*
 * Interprets the server reply to account creation in NopCreateAccountActivity. A successful status
 * is parsed as JSON. A true flag field leads to reading a user id into the activity and, when that
 * id is non-zero, showing the registration message from resources; a false flag shows a message
 * string from the body. An error status has its error body parsed for a nested message, with a
 * fixed text used when that message is empty. A transport failure shows a short toast.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.Network.StreamUtils;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.constants.JsonKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RegistrationResponseCallback implements Callback<String> {
    private static final boolean assertionsDisabled;
    final NopCreateAccountActivity activity;

    static {
        assertionsDisabled = true;
    }

    RegistrationResponseCallback(NopCreateAccountActivity nopCreateAccount) {
        this.activity = nopCreateAccount;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            if (!assertionsDisabled && body == null) {
                throw new AssertionError();
            }
            try {
                JSONObject json = new JSONObject(body);
                if (json.optBoolean(JsonKeys.decodeString(""))) {
                    // optInt returns 0 when the field is missing or not a number. So 0 means no id
                    // and skips the registration message, though it is still stored in userId.
                    activity.userId = json.optInt(StreamUtils.decodeString(""));
                    if (activity.userId != 0) {
                        String message = activity.resources.getString(R.string.registration_msg);
                        activity.showRegistrationMessage(message);
                    }
                } else if (!body.isEmpty()) {
                    activity.showMessage(json.optString(JsonKeys.decodeString("")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (!assertionsDisabled && errorBody == null) {
                    throw new AssertionError();
                }
                String errorResponse = errorBody.string();
                // getJSONObject throws JSONException when the nested object is missing. In that
                // case no message is shown and the error is only logged.
                String errorMsg = new JSONObject(errorResponse).getJSONObject(StreamUtils.decodeString("")).optString(JsonKeys.decodeString(""));
                if (!errorMsg.isEmpty()) {
                    activity.showMessage(errorMsg);
                } else {
                    activity.showMessage(StreamUtils.decodeString(""));
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        Toast.makeText(this.activity, JsonKeys.decodeString(""), Toast.LENGTH_SHORT).show();
    }
}
