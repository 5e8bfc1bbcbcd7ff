/*
 * Plain holder for a URL, host, size limit, retry count, delay and send time, each stored exactly
 * as set with no validation. decode is a stateless XOR helper, and the other static String methods
 * return their argument unchanged.
 */
package com.weldelio.antargyan.Models;

public class RequestConfig {
    String url;
    String host;
    int maxSize;
    int retries;
    long sentAt;
    int delay;

    public void setHost(String host) { this.host = host; }

    public int getRetries() { return retries; }

    public long getSentAt() { return sentAt; }

    public int getDelay() { return delay; }

    public void setSentAt(long sentAt) { this.sentAt = sentAt; }

    public String getHost() { return host; }

    public String getUrl() { return url; }

    public void setRetries(int retries) { this.retries = retries; }

    public void setUrl(String url) { this.url = url; }

    public void setDelay(int delay) { this.delay = delay; }

    public int getMaxSize() { return maxSize; }

    public void setMaxSize(int maxSize) { this.maxSize = maxSize; }

    /**
     * The key at each position depends only on its distance from the last char, so running decode
     * on its own output restores the input. Empty input returns empty, and null throws
     * NullPointerException.
     */
    public static String decode(String data) {
        char[] chars = new char[data.length()]; int i = data.length() - 1;
        // XOR each char in place, alternating two keys from the last char backwards
        while (i >= 0) {
            chars[i] = (char)(data.charAt(i--) ^ 25);
            // The guard stops odd-length input at index 0 instead of reading charAt(-1).
            if (i >= 0) chars[i] = (char)(data.charAt(i--) ^ 89);
        }
        return new String(chars);
    }

    /**
     * Returns value unchanged, null included, as do lookup, getKey, keyFor, getConfigKey,
     * decodeKey and value below.
     */
    public static String text(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String keyFor(String value) {
        return value;
    }

    public static String getConfigKey(String value) {
        return value;
    }

    public static String decodeKey(String value) {
        return value;
    }

    public static String value(String value) {
        return value;
    }
}
