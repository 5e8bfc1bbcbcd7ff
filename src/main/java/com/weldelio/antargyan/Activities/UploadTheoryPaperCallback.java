package com.weldelio.antargyan.Activities;

import android.content.Context;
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
        Upload_TheoryPaper currentPaper = this.paper;
        Context context = currentPaper;
        CharSequence message = currentPaper.resources.getString(R.string.MainActivity_An_Error_Occurred);
        short duration = 0;
        Toast.makeText(context, message, duration).show();
        short visibility = 4;
        this.paper.progressBar.setVisibility(visibility);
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
                JSONObject nestedObject = jsonObject.getJSONObject(TextDecoder.decode(""));
                String message = nestedObject.optString(PaperStringDecoder.decode(""));
                boolean isEmpty = message.isEmpty();
                if (!isEmpty) {
                    this.paper.showMessageDialog(message);
                } else {
                    Upload_TheoryPaper currentPaper = this.paper;
                    String serviceError = currentPaper.resources.getString(R.string.MainActivity_Error_In_Service);
                    currentPaper.showMessageDialog(serviceError);
                }
            } catch (JSONException | IOException ex) {
                ex.printStackTrace();
            }
        }

        short visibility = 4;
        this.paper.progressBar.setVisibility(visibility);
    }
}
