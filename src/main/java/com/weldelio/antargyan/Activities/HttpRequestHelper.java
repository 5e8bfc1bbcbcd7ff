/*
 * Sends blocking HTTP requests through the Apache client and keeps each outcome in shared static
 * fields as well as returning the body. Every method first resets its status and body fields, then
 * builds a fresh DefaultHttpClient and executes the request. It then records the status code and
 * reads the entity into a string. After a caught exception the body stays null and the status
 * stays 0, so callers can tell a failed exchange from a real reply. POST methods share
 * postResponse and postStatusCode, and GET methods share getResponse and getStatusCode, so a later
 * call of the same kind overwrites what an earlier one left.
 */
package com.weldelio.antargyan.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.weldelio.antargyan.Models.NetworkStrings;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.request.RequestStrings;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpRequestHelper {
    /**
     * Replaced on every call, so it holds only the client of the most recent request.
     */
    public static HttpClient httpClient;
    /**
     * Filled only by postJsonWithHeaders, from the private preferences file named by prefsName.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public static String prefsName = "";
    /**
     * Body of the latest POST, or null if that POST failed before a body was read.
     */
    public static String postResponse;
    /**
     * HTTP status of the latest POST, or 0 when no response arrived.
     */
    public static int postStatusCode;
    public static String getResponse;
    public static int getStatusCode;

    /**
     * Posts json as the request entity and returns the response body as text, also leaving it and
     * the status in the shared POST fields.
     */
    public static String postJson(Context context, String url, String json) {
        postStatusCode = 0;
        postResponse = null;
        try {
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            StringEntity entity = new StringEntity(json);
            // The content type set on the entity is what the client sends as the request's
            // Content-Type header.
            entity.setContentType(RequestStrings.decode(""));
            httpPost.setEntity(entity);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            postStatusCode = httpResponse.getStatusLine().getStatusCode();
            postResponse = EntityUtils.toString(httpResponse.getEntity());
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        } catch (ClientProtocolException e3) {
            e3.printStackTrace();
        } catch (IOException e4) {
            e4.printStackTrace();
            // Only I/O failures are also written to the Android log; the other caught exceptions
            // are just printed.
            Log.e(NetworkStrings.decode(""), e4.toString());
        }
        return postResponse;
    }

    /**
     * Sends the same request as the Context overload, for callers that have no Context.
     */
    public static String postJson(String url, String json) {
        postStatusCode = 0;
        postResponse = null;
        try {
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            StringEntity entity = new StringEntity(json);
            entity.setContentType(RequestStrings.decode(""));
            httpPost.setEntity(entity);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            postStatusCode = httpResponse.getStatusLine().getStatusCode();
            postResponse = EntityUtils.toString(httpResponse.getEntity());
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        } catch (ClientProtocolException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
            Log.e(NetworkStrings.decode(""), e3.toString());
        }
        return postResponse;
    }

    /**
     * Differs from postJson by opening the preferences under prefsName and by setting two extra
     * request headers before sending.
     */
    public static String postJsonWithHeaders(Context context, String url, String json) {
        postStatusCode = 0;
        postResponse = null;
        try {
            httpClient = new DefaultHttpClient();
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            prefsEditor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            prefs.getString(RequestStrings.decode(""), null);
            HttpPost httpPost = new HttpPost(url);
            StringEntity entity = new StringEntity(json);
            entity.setContentType(NetworkStrings.decode(""));
            httpPost.setHeader(RequestStrings.decode(""), NetworkStrings.decode(""));
            httpPost.setHeader(RequestStrings.decode(""), NetworkStrings.decode(""));
            httpPost.setEntity(entity);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            postStatusCode = httpResponse.getStatusLine().getStatusCode();
            postResponse = EntityUtils.toString(httpResponse.getEntity());
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        } catch (ClientProtocolException e3) {
            e3.printStackTrace();
        } catch (IOException e4) {
            e4.printStackTrace();
            Log.e(RequestStrings.decode(""), e4.toString());
        }
        return postResponse;
    }

    /**
     * GETs url with one header set to the caller's value and returns the body, recording the
     * status in getStatusCode.
     */
    public static String getWithHeader(String url, String value) {
        getStatusCode = 0;
        getResponse = null;
        try {
            httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(url);
            httpGet.setHeader(NetworkStrings.decode(""), value);
            HttpResponse httpResponse = httpClient.execute(httpGet);
            getStatusCode = httpResponse.getStatusLine().getStatusCode();
            getResponse = EntityUtils.toString(httpResponse.getEntity());
        } catch (UnsupportedEncodingException | ClientProtocolException e1) {
            e1.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
            Log.e(RequestStrings.decode(""), e3.toString());
        }
        return getResponse;
    }

    public static String getWithBearerToken(String url, String bearerToken) {
        getStatusCode = 0;
        getResponse = null;
        try {
            httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(url);
            // The header value is a fixed prefix followed directly by the token: insert(0, ...) on
            // the new builder puts the prefix first, so token "abc" becomes prefix + "abc".
            httpGet.setHeader(NetworkStrings.decode(""), new StringBuilder().insert(0, RequestStrings.decode("")).append(bearerToken).toString());
            HttpResponse httpResponse = httpClient.execute(httpGet);
            getStatusCode = httpResponse.getStatusLine().getStatusCode();
            getResponse = EntityUtils.toString(httpResponse.getEntity());
        } catch (UnsupportedEncodingException | ClientProtocolException e1) {
            e1.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
            Log.e(NetworkStrings.decode(""), e3.toString());
        }
        return getResponse;
    }
}
