package com.weldelio.antargyan.Models;

/**
 * A rating the user gave to a content item.
 */
public class RatingDao {
    String comment;
    String userPass;
    String contentId;
    long userId;
    int rating;
    long constId;
    String userName;
    long unicalUserId;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setUserPass(String userPass) {
        this.userPass = userPass;
    }

    public String getUserPass() {
        return userPass;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setConstId(long constId) {
        this.constId = constId;
    }

    public long getConstId() {
        return constId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUnicalUserId(long unicalUserId) {
        this.unicalUserId = unicalUserId;
    }

    public long getUnicalUserId() {
        return unicalUserId;
    }

    public static String resolve(String value) {
        return value;
    }

    public static String marker(String value) {
        return value;
    }

    public static String key(String value) {
        return value;
    }

    public static String keyName(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String ALLATORIxDEMO_5(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }
}
