package com.weldelio.antargyan.ZoomRio.ui;

import android.util.Base64;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import com.weldelio.antargyan.Models.LayoutConfig;
import com.weldelio.antargyan.Models.TaskRecord;

public class ApiClient {

    protected String requestToken(OkHttpClient client, String account)
            throws IOException {
        String encodedKey = Base64.encodeToString(TaskRecord.lookup("").getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
        Request request = new Request.Builder()
                .addHeader(LayoutConfig.lookup(""), TaskRecord.lookup("") + encodedKey)
                .addHeader(LayoutConfig.lookup(""), TaskRecord.lookup(""))
                .url(this.buildUrl(account))
                .post(RequestBody.create(LayoutConfig.lookup("").getBytes())).build();
        Response response = client.newCall(request).execute();
        Gson gson = new Gson();
        TokenResponse tokenResponse = gson.fromJson(response.body().string(), TokenResponse.class);
        return tokenResponse.token;
    }

    protected String fetchValue(OkHttpClient client, String token) throws IOException {
        Request request = new Request.Builder()
                .addHeader(TaskRecord.lookup(""), LayoutConfig.lookup("") + token)
                .url(this.buildBaseUrl())
                .get()
                .build();
        try {
            return new JSONObject(client.newCall(request).execute().body().string()).getString(TaskRecord.lookup(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String sendData(OkHttpClient httpClient, String token){
        try {
            HttpUrl pathUrl = new HttpUrl.Builder()
                    .scheme(TaskRecord.lookup(""))
                    .host(LayoutConfig.lookup(""))
                    .addPathSegment(TaskRecord.lookup(""))
                    .addPathSegment(LayoutConfig.lookup(""))
                    .addPathSegment(TaskRecord.lookup(""))
                    .addPathSegment(LayoutConfig.lookup(""))
                    .build();

            JSONObject body = new JSONObject();
            body.put(TaskRecord.lookup(""), 2);
            Base64.encodeToString(LayoutConfig.lookup("").getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
            Request request= new Request.Builder()
                    .addHeader(TaskRecord.lookup(""), LayoutConfig.lookup("") + token)
                    .addHeader(TaskRecord.lookup(""), LayoutConfig.lookup(""))
                    .url(pathUrl)
                    .post(RequestBody.create(body.toString().getBytes())).build();
            httpClient.newCall(request).execute();
            return token;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e){
            e.printStackTrace();

        }
        return token;
    }

    private HttpUrl buildBaseUrl() {
        return new HttpUrl.Builder()
                .scheme(TaskRecord.lookup(""))
                .host(LayoutConfig.lookup(""))
                .addPathSegment(TaskRecord.lookup(""))
                .addPathSegment(LayoutConfig.lookup(""))
                .addPathSegment(TaskRecord.lookup(""))
                .addPathSegment(LayoutConfig.lookup(""))
                .addQueryParameter(TaskRecord.lookup(""), LayoutConfig.lookup(""))
                .build();
    }

    private HttpUrl buildUrl(String account) {
        return new HttpUrl.Builder()
                .scheme(TaskRecord.lookup(""))
                .host("")
                .addPathSegment(LayoutConfig.lookup(""))
                .addPathSegment(TaskRecord.lookup(""))
                .addQueryParameter(LayoutConfig.lookup(""), TaskRecord.lookup(""))
                .addQueryParameter(LayoutConfig.lookup(""), account)
                .addQueryParameter(TaskRecord.lookup(""), "")
                .addQueryParameter(LayoutConfig.lookup(""), Timestamps.timestamp())
                .build();
    }

    // Decodes a string by XOR-ing its characters from the end with 9 and 0x4e in turn
    public static String unscramble(String str){
        int length = str.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            chars[i] = (char) (str.charAt(i) ^ 9);
            int prev = i - 1;
            if (prev < 0) {
                break;
            }
            i = prev - 1;
            chars[prev] = (char) (str.charAt(prev) ^ 0x4e);
        }
        return new String(chars);
    }

    public static String resolve(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String ALLATORIxDEMO_3(String value) {
        return value;
    }
}
