package com.weldelio.antargyan.Network;

/**
 * A push message as the app keeps it in its local database: the push services and the account
 * screen fill it and hand it to DatabaseHelper.insertRecord; the database reads it back with its
 * row id. count is 1 for a message that is already read and 0 for a new one.
 */
public class NotificationPayload {

    int id;
    String title;
    String subtitle;
    String image;
    String url;
    String tag;
    String category;
    int priority;
    int count;

    public NotificationPayload() {
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public static String decode(String value) {
        return value;
    }

    public static String key(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String decodeLabel(String value) {
        return value;
    }
}
