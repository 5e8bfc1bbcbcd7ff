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

/**
 * Answer of lookupRecord: the found record is saved as the answer sheet of the attempt;
 * a server error is shown in the message dialog.
 */
class RecordLookupCallback implements Callback<String> {
    final Upload_TheoryPaper paper;

    RecordLookupCallback(Upload_TheoryPaper paper) {
        this.paper = paper;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            paper.uploadAnswerSheet(response.body());
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                JSONObject jsonObject = new JSONObject(errorBody.string());
                String message = jsonObject.getJSONObject(TextDecoder.decode(""))
                        .optString(PaperStringDecoder.decode(""));
                if (!message.isEmpty()) {
                    paper.showMessageDialog(message);
                } else {
                    paper.showMessageDialog(paper.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            paper.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(paper, paper.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        paper.progressBar.setVisibility(View.INVISIBLE);
    }
}
