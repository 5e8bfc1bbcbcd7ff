/*
 * Retrofit callback on MainActivity for a verification request. A successful body is stored in
 * accountId4, then restartAfterVerification runs and errorDialog is dismissed if it is showing. An
 * error response is parsed as JSON, and a message from a nested object is shown, or a generic
 * service-error string when that message is empty. progressBar2 is hidden after every response and
 * on failure.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.SearchFilter;
import com.weldelio.antargyan.Models.Settings2;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityResponseCallback2 implements Callback<String> {
    private static final  boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    final    MainActivity owner;

    MainActivityResponseCallback2(MainActivity owner) {
        this.owner = owner;
    }

    @Override
        public void onResponse(final Call<String> call, final Response<String> response) {
            if (response.isSuccessful()) {
                // accountId4 is assigned before restartAfterVerification, so it already holds the
                // new body when that method runs.
                owner.accountId4 = response.body();
                if (!assertionsOff && owner.accountId4 == null) {
                    throw new AssertionError();
                }
                owner.restartAfterVerification();
                if (owner.errorDialog.isShowing()) {
                    owner.errorDialog.dismiss();
                }
            } else {
                final ResponseBody errorResponse = response.errorBody();
                String errorString = null;
                try {
                    if (!assertionsOff && errorResponse == null) {
                        throw new AssertionError();
                    }
                    errorString = errorResponse.string();
                    final JSONObject jsonObj = new JSONObject(errorString);
                    // getJSONObject throws when the nested object is absent, while optString
                    // returns an empty string for a missing field, which selects the fallback
                    // message below.
                    final String errorMessage = jsonObj.getJSONObject(Settings2.decodeKey("")).optString(SearchFilter.decodeKey(""));
                    if (!errorMessage.isEmpty()) {
                        owner.showInfoDialog(errorMessage);
                    } else {
                        owner.showInfoDialog(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                    }
                } catch (final IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
            owner.progressBar2.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onFailure(final Call<String> call, final Throwable t) {
            owner.progressBar2.setVisibility(View.INVISIBLE);
        }
    }
