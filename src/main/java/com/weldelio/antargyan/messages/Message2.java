/*
 * Base for chat messages that travel as JSON objects. The static builders put a sender and a
 * millisecond timestamp, and optionally a body, into a JSONObject; parseJson reads sender and
 * timestamp back and formats the time into a display string. Subclasses call parseJson from their
 * own parse before adding body, kind or other content. JSON errors are logged rather than thrown,
 * so a failed build returns what was put so far and a failed parse leaves fields unset.
 */
package com.weldelio.antargyan.messages;

import android.util.Log;

import com.weldelio.antargyan.Models.UserAccount;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DownloadFileNameProvider;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

abstract public class Message2 {

    private static String DATE_PATTERN = "";
    /**
     * Each message has its own formatter, so SimpleDateFormat, which is not thread-safe, is never
     * shared between instances.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
    private String formattedDate;
    private String sender;
    private boolean outgoing;

    /**
     * body and kind are package-private so subclasses in this package can fill them during parse.
     */
    String body;

    String kind;

    public static JSONObject createJson(String sender, Date date) {
        JSONObject json = new JSONObject();
        try {
            json.put(DownloadFileNameProvider.decode(""), sender);
            json.put(UserAccount.decode(""), date.getTime());
        } catch (JSONException e) {
            Log.e("", DownloadFileNameProvider.decode(""));
        }
        return json;
    }

    public static String toJsonString(String sender, Date date) {
        return createJson(sender, date).toString();
    }

    protected void parseJson(JSONObject json) {
        try {
            // If the sender read succeeds but the time read fails, sender is set while
            // formattedDate stays null.
            this.sender = json.getString(UserAccount.decode(""));
            long time = json.getLong(DownloadFileNameProvider.decode(""));
            Date date = new Date(time);
            this.formattedDate = dateFormat.format(date);
        } catch (JSONException e) {
            Log.e(getClass().getSimpleName(), UserAccount.decode(""));
        }
    }

    public static String createJsonString(String sender, Date date, String body) {
        JSONObject messageJson = Message2.createJson(sender, date);
        try {
            messageJson.put(UserAccount.decode(""), body);
        } catch (JSONException e) {
            Log.e("", DownloadFileNameProvider.decode(""));
        }
        return messageJson.toString();
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public void setOutgoing(boolean outgoing) {
        this.outgoing = outgoing;
    }

    public boolean isOutgoing() {
        return outgoing;
    }

    public String getBody() {
        return body;
    }

    public String getKind() {
        return kind;
    }

    public abstract void parse(String jsonString);

}
