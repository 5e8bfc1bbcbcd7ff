/*
 * Retrofit callback that saves a successful response body to a new file under the app's external
 * downloads directory. It records the file's path through the owner's preferences editor and then
 * hands that path to the owner for local playback. On an HTTP error it reads the error body as
 * text, hides the owner's progress dialog if it is showing, and shows the text in a message
 * dialog. On a transport failure it shows a short generic toast and hides the same dialog. All the
 * state it touches belongs to the DownloadAdapter passed in.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.os.Environment;
import android.widget.Toast;

import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.crypto.StreamHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DownloadCallback implements Callback<ResponseBody> {
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                if (response.body() != null) {
                    File path = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    // An upper-cased random UUID gives each download its own file name, so
                    // repeated downloads do not overwrite one another.
                    String storageVar = UUID.randomUUID().toString().toUpperCase();
                    storageVar = new StringBuilder().insert(0, storageVar).append(Profile.decode("")).toString();
                    String filePathVar = path + StreamHolder.decode("") + storageVar;
                    owner.prefsEditor.putString(Profile.decode(""), filePathVar);
                    // The path is saved with apply before any bytes are written, so the preference
                    // is already set even if the write below throws.
                    owner.prefsEditor.apply();
                    File dummyFile = new File(filePathVar);
                    FileOutputStream fo = new FileOutputStream(dummyFile);
                    // The whole body is read into memory as one byte array, and playback starts
                    // only after the write returns.
                    IOUtils.write(response.body().bytes(), fo);
                    owner.playLocalFile(filePathVar);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                if ((!assertionsOff) && (responseBody == null)) {
                    throw new AssertionError();
                }
                // Any HTTP error text is shown as is; an IOException while reading it skips the
                // dialog handling below.
                String errorText = responseBody.string();
                if (owner.progressDialog2.isShowing())
                    owner.progressDialog2.dismiss();

                owner.showMessageDialog2(errorText);


            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast toast = Toast.makeText(owner.activity, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT);
        toast.show();
        if (owner.progressDialog2.isShowing())
            owner.progressDialog2.dismiss();
    }

    final DownloadAdapter owner;

    DownloadCallback(DownloadAdapter owner) {
        super();
        this.owner = owner;
    }
}
