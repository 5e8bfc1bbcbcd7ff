package com.weldelio.antargyan.Models;

/**
 * Storage settings of a live class (bucket, endpoint, keys).
 */
public class RioLiveSettings {
    String bucket;
    String endpoint;
    String accessKey;
    String secretKeyValue;
    String bucketName;
    String secretKey;

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getSecretKeyValue() {
        return secretKeyValue;
    }

    public void setSecretKeyValue(String secretKeyValue) {
        this.secretKeyValue = secretKeyValue;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String settingKey(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String readText(String value) {
        return value;
    }

    public static String getValue(String value) {
        return value;
    }

    public static String getHtmlTag(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }

    public static String decryptString(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }
}
