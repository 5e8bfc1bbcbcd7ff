package com.weldelio.antargyan.Activities;

/**
 * Static HTTP helper of the player, chat and account screens. It is the same client as
 * {@link HttpRequestHelper} (GET with a header or a bearer token, JSON POST, last status codes);
 * {@link #post(String, String)} and {@link #postJson(String, String)} also keep the status of the
 * last POST in {@link #lastResponseCode}, which the account screens read after posting.
 */
public class HttpHelper extends HttpRequestHelper {
    public static int lastResponseCode;

    public static String postJson(String url, String json) {
        String response = HttpRequestHelper.postJson(url, json);
        lastResponseCode = postStatusCode;
        return response;
    }

    public static String post(String url, String json) {
        String response = postJson(url, json);
        getStatusCode = postStatusCode;
        return response;
    }
}
