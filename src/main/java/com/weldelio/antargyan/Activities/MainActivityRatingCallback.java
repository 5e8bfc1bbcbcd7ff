/*
 * Retrofit callback for a MainActivity rating request. On success it reads an integer field from
 * the JSON body; when it is non-zero it inserts a ProgressRecord with id 1 through dataStore, and
 * in either case it then calls submitProgress. On an HTTP error it joins the error body, text from
 * RatingDao.decode and the status code, passes that to handleError and closes progressDialog3. A
 * transport failure only closes that dialog.
 */
package com.weldelio.antargyan.Activities;

import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.RatingDao;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.util.PrefKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityRatingCallback implements Callback<String> {
    final MainActivity activity;

    MainActivityRatingCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String ratingResponse = response.body();
                assert ratingResponse != null;
                // getInt throws if the field is missing or not numeric, and the catch then skips
                // both the insert and submitProgress.
                if (new JSONObject(ratingResponse).getInt(PrefKeys.decode("")) != 0) {
                    ProgressRecord progress = new ProgressRecord();
                    progress.setId(1L);
                    this.activity.dataStore.insert(progress);
                }
                this.activity.submitProgress();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String errorString = "";
            ResponseBody body = response.errorBody();
            try {
                assert body != null;
                errorString = body.string();
                errorString = errorString + RatingDao.decode("") + response.code();
                this.activity.handleError(errorString);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            // This check sits outside the try, so the dialog closes even when reading the error
            // body threw.
            if (this.activity.progressDialog3.isShowing()) {
                this.activity.progressDialog3.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (this.activity.progressDialog3.isShowing()) {
            this.activity.progressDialog3.dismiss();
        }
    }
}
