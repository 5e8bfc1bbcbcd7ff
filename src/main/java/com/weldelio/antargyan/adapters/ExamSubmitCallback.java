package com.weldelio.antargyan.adapters;

import android.widget.Toast;

import com.weldelio.antargyan.Network.Constants;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of the theory exam request of TheoryExamsDisplayAdapter.submitExamAttempt: the exam data
 * is parsed and stored (which then shows the report), a server error is shown in the message dialog.
 */
class ExamSubmitCallback implements Callback<String> {
    final TheoryExamsDisplayAdapter adapter;

    ExamSubmitCallback(TheoryExamsDisplayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            adapter.parseExams(response.body());
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                JSONObject errorJson = new JSONObject(errorBody.string());
                String message = errorJson.getJSONObject(Constants.decode(""))
                        .optString(MediaItem2.decode(""));
                if (!message.isEmpty()) {
                    adapter.showMessage(message);
                } else {
                    adapter.showMessage(adapter.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(adapter.activity, adapter.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
