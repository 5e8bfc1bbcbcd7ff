/*
 * Retrofit callback for an Upload_TheoryPaper request. A successful body goes to
 * handleDeleteResponse, an error response has its JSON body parsed for a nested message shown in a
 * dialog, and a network failure shows a toast. Both completion paths hide the progress bar.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.TextDecoder;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.Utils.PaperStringDecoder;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadTheoryPaperCallback implements Callback<String> {
    final Upload_TheoryPaper paper;

    UploadTheoryPaperCallback(Upload_TheoryPaper paper) {
        this.paper = paper;
    }

    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(this.paper, this.paper.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        this.paper.progressBar.setVisibility(View.INVISIBLE);
    }

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String result = response.body();
            this.paper.handleDeleteResponse(result);
        } else {
            ResponseBody errorBody = response.errorBody();

            try {
                assert errorBody != null;

                String errorText = errorBody.string();
                JSONObject jsonObject = new JSONObject(errorText);
                // getJSONObject throws JSONException when the nested key is missing, which skips
                // the dialog. optString returns an empty string for a missing message, which falls
                // back to the generic service error text.
                JSONObject nestedObject = jsonObject.getJSONObject(TextDecoder.decode(""));
                String message = nestedObject.optString(PaperStringDecoder.decode(""));
                if (!message.isEmpty()) {
                    this.paper.showMessageDialog(message);
                } else {
                    this.paper.showMessageDialog(this.paper.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (JSONException | IOException ex) {
                ex.printStackTrace();
            }
        }

        // Runs after either branch, so the spinner stops even when the error body could not be
        // read or parsed.
        this.paper.progressBar.setVisibility(View.INVISIBLE);
    }
}
