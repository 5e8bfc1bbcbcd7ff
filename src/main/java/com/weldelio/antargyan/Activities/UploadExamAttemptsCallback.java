/*
 * Retrofit callback for uploading exam attempts from the test screen. A successful response makes
 * the activity refresh the test details. An HTTP error parses the error body as JSON, shows its
 * nested message or a generic service error, then closes progressDialog; a network failure shows a
 * toast and closes it as well.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.Models.Choice;
import com.weldelio.antargyan.Models.Statistics;
import com.weldelio.antargyan.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadExamAttemptsCallback implements Callback<String> {
        final particularTestActivity testActivity;

        UploadExamAttemptsCallback(particularTestActivity testActivity) {
            this.testActivity = testActivity;
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (response.isSuccessful()) {

                String flagDetails = response.body();
                // Only the error and failure paths below close progressDialog; this success path
                // leaves it as it is.
                testActivity.refreshTestDetails();

            } else {
                ResponseBody errorBody = response.errorBody();
                try {
                    assert errorBody != null;
                    String err = errorBody.string();
                    JSONObject jsonObject = new JSONObject(err);
                    // A missing or non-object error entry throws JSONException; it is printed and
                    // no message dialog appears.
                    JSONObject error = jsonObject.getJSONObject(Choice.errorKey(""));
                    // optString returns "" when the message field is absent, which selects the
                    // generic service error instead.
                    String message = error.optString(Statistics.messageKey(""));
                    if (!message.isEmpty()) {
                        testActivity.showMessageDialog(message);
                    } else {
                        testActivity.showMessageDialog(testActivity.resources.getString(R.string.MainActivity_Error_In_Service));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                // The dismissal sits outside the try block, so the loading dialog closes even when
                // reading or parsing the error body fails.
                if (testActivity.progressDialog.isShowing()) {
                    testActivity.progressDialog.dismiss();
                }
            }

        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {

            // The activity itself serves as the Toast context here.
            Toast.makeText(testActivity, testActivity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
            // Same cleanup as the HTTP error path, so a dropped connection also ends the loading
            // state.
            if (testActivity.progressDialog.isShowing()) {
                testActivity.progressDialog.dismiss();
            }
        }
    }
