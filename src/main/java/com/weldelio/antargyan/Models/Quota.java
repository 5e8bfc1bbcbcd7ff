/*
 * Holds a mutable record of a name, five long values and two int values. Each field has a plain
 * getter and setter that store and return values unchanged, so every field reads 0 or null on a
 * new object. The static helpers either XOR characters or return their argument unchanged.
 */
package com.weldelio.antargyan.Models;

public class Quota {
    String name;
    long quota,total,cursor,baseline,stamp;
    int rank,level;

    public String getName() {
        return name;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getQuota() {
        return quota;
    }

    public void setBaseline(long baseline) {
        this.baseline = baseline;
    }

    public void setRank(int rank) {

        this.rank = rank;
    }

    public long getTotal() {
        return total;
    }

    public void setCursor(long cursor) {
        this.cursor = cursor;
    }

    public int getRank() {
        return rank;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setQuota(long quota) {
        this.quota = quota;
    }

    public int getLevel() {
        return level;
    }

    public long getStamp() {
        return stamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStamp(long stamp) {
        this.stamp = stamp;
    }

    public long getBaseline() {
        return baseline;
    }

    public long getCursor() {
        return cursor;
    }

    // XOR-decodes the string from the end, alternating two keys per character
    public static String unscramble(String s){
        // The result has the input's length, so an empty string gives an empty string, and null
        // throws NullPointerException.
        char[] c1 = new char[s.length()];
        for (int i = s.length()- 1; i>=0; i--){
            // For "abc", indexes 2 and 0 are XORed with 96 and index 1 with 11. For "ab", index 1
            // takes 96 and index 0 takes 11.
            c1[i] = (char) (s.charAt(i) ^ 96);
            if(--i<0) break;
            c1[i] = (char) (s.charAt(i) ^ 11);
        }
        // Calling this again on the result restores the input.
        return new String(c1);
    }

    /**
     * Returns its argument unchanged, null included.
     */
    public static String keyFor(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decodeKey(String value) {
        return value;
    }

    public static String keyName(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }
}
