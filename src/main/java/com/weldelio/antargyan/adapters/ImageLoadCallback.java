/*
 * Retrofit callback that decodes a response body into a Bitmap and hands it to the
 * DetailFragment's showImage. An error response's body text is shown with showMessageDialog2, and
 * a failed call shows a short Toast with a string from UserProfile.
 */
package com.weldelio.antargyan.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.weldelio.antargyan.Models.UserProfile;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ImageLoadCallback implements Callback<ResponseBody> {
    final DetailFragment fragment;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                if (response.body() != null) {
                    // decodeStream reads the body's byte stream; BitmapFactory returns null for
                    // data it cannot decode, and that null is passed to showImage as is.
                    Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    fragment.showImage(bitmap);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorMessage = errorBody.string();
                // The raw error body text is shown unparsed.
                fragment.showMessageDialog2(errorMessage);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(fragment.hostActivity, UserProfile.lookupString(""), Toast.LENGTH_SHORT).show();
    }

    ImageLoadCallback(DetailFragment fragment) {
        this.fragment = fragment;
    }
}
