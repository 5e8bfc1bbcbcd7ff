package com.weldelio.antargyan.Models;

/**
 * Mutable holder. email, locale and avatarUrl are stored as given, with no format check. Unset
 * Strings read null and times read 0.
 */
public class UserAccount {
    String handle;
    String nickname;
    String bio;
    String email;
    String avatarUrl;
    String locale;
    long ticks;
    long joinedAt;
    long seenMs;
    long createdMs;

    public String getBio() {
        return bio;
    }

    public void setCreatedMs(long createdMs) {
        this.createdMs = createdMs;
    }

    public long getSeenMs() {
        return seenMs;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public void setTicks(long ticks) {
        this.ticks = ticks;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSeenMs(long seenMs) {
        this.seenMs = seenMs;
    }

    public String getEmail() {
        return email;
    }

    public void setJoinedAt(long joinedAt) {
        this.joinedAt = joinedAt;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getCreatedMs() {
        return createdMs;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public long getJoinedAt() {
        return joinedAt;
    }

    public String getHandle() {
        return handle;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public long getTicks() {
        return ticks;
    }

    public String getLocale() {
        return locale;
    }

    // XOR-decodes the string from the end, alternating two keys per character
    public static String unscramble(String s){
        // Empty input returns empty, and null throws NullPointerException.
        char[] c1 = new char[s.length()];
        // Keys are counted from the end: for length 3, indices 2, 1 and 0 take 61, 69 and 61. XOR
        // undoes itself, so a second call restores the input.
        for (int i = s.length()- 1; i>=0; i--){
            c1[i] = (char) (s.charAt(i) ^ 61);
            if(--i<0) break;
            c1[i] = (char) (s.charAt(i) ^ 69);
        }
        return new String(c1);
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String prefKey(String value) {
        return value;
    }

    public static String accountPrefKey(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String decodeKey(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String getLogSeparator(String value) {
        return value;
    }

    public static String getErrorObjectKey(String value) {
        return value;
    }

    public static String decodeLabel(String value) {
        return value;
    }
}
