/*
 * Retrofit callback on MainActivity for a request whose body is a JSON string. On success it reads
 * an integer status field, and a nonzero status saves a ProgressRecord with value 1 to the
 * activity's data store. An error response shows the error body with the HTTP code appended. A
 * parse error is passed to onFailure. The success path, onFailure and the error path all call
 * fetchAnalyticsList, except when reading the error body throws. Every path dismisses
 * progressDialog3 if it is showing.
 */
package com.weldelio.antargyan.Activities;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.weldelio.antargyan.Models.MediaItem2;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.ZoomRio.common.config.ConfigStrings;

class MainActivityJsonResponseCallback implements Callback<String> {
    final    MainActivity owner;
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    MainActivityJsonResponseCallback(MainActivity owner) {
            this.owner = owner;
        }
        @Override
        public void onResponse(final Call<String> call, final Response<String> response) {
            if (response.isSuccessful()) {
                JSONObject obj;
                try {
                    final String jsonString = response.body();
                    if (!assertionsOff && jsonString == null) {
                        throw new AssertionError();
                    }
                    obj = new JSONObject(jsonString);
                    // getInt throws JSONException when the field is missing or not numeric, and
                    // the catch below then handles it as a failure.
                    final int status = obj.getInt(ConfigStrings.decodeKey(""));
                    // Any nonzero status counts, positive or negative; a status of 0 saves
                    // nothing.
                    if (status != 0) {
                        final ProgressRecord progress = new ProgressRecord();
                        progress.setValue(1l);
                        owner.dataStore.save(progress);
                    }
                    if (owner.progressDialog3.isShowing()) {
                        owner.progressDialog3.dismiss();
                    }
                    owner.fetchAnalyticsList();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Passing the exception to onFailure reuses its dismiss-and-fetch steps; if
                    // the dialog is already dismissed, the isShowing check skips the dismiss.
                    onFailure(call, e);
                }
            } else {
                final ResponseBody errorResponse = response.errorBody();
                String errorString = null;
                try {
                    if (!assertionsOff && errorResponse == null) {
                        throw new AssertionError();
                    }
                    // If reading the body throws IOException, the fetch and error message below
                    // are skipped, but the dialog is still dismissed after the try.
                    errorString = errorResponse.string();
                    final int code = response.code();
                    owner.fetchAnalyticsList();
                    // Builds the error body text, then a decoded string, then the numeric code;
                    // insert at 0 on an empty builder has the same effect as append.
                    owner.showError(new StringBuilder().insert(0, errorString).append(MediaItem2.decodeKey("")).append(code).toString());
                } catch (final IOException e) {
                    e.printStackTrace();
                }
                if (owner.progressDialog3.isShowing()) {
                    owner.progressDialog3.dismiss();
                }
            }
        }

        @Override
        public void onFailure(final Call<String> call, final Throwable t) {
            if (owner.progressDialog3.isShowing()) {
                owner.progressDialog3.dismiss();
            }
            owner.fetchAnalyticsList();
        }
    }
