/*
 * Downloads an image over HTTP on an AsyncTask background thread and decodes it into a Bitmap. The
 * URL comes from the constructor, not from the arguments given to execute. The title, text,
 * context and service are only stored, and onPostExecute just hands the result to the superclass.
 */
package com.weldelio.antargyan.Network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BitmapDownloadTask extends AsyncTask<String, Void, Bitmap> {
  private Context context;
  private String title;
  private String text;
  private String url;

  final MyFireBaseMessagingServiceNew1 service;

  /**
   * Ignores params and reads the url field instead. A malformed URL or any I/O failure is printed
   * and yields null. decodeStream also returns null when it cannot decode the bytes.
   */
  @Override
  protected Bitmap doInBackground(String... params) {

    try {
      URL myUrl = new URL(url);
      HttpURLConnection connection = (HttpURLConnection) myUrl.openConnection();
      connection.setDoInput(true);
      connection.connect();
      InputStream inputStream = connection.getInputStream();
      return BitmapFactory.decodeStream(inputStream);
    } catch (MalformedURLException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;

  }

  public BitmapDownloadTask(MyFireBaseMessagingServiceNew1 service, Context context, String title, String text, String url) {
    this.service = service;
    this.context = context;
    this.title = title;
    this.text = text;
    this.url = url;

  }

  @Override
  protected void onPostExecute(Bitmap result) {
    super.onPostExecute(result);
  }

}
