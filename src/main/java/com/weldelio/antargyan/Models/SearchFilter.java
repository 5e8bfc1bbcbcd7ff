/*
 * Holds filter settings: a sort mode, three lists of strings, an enabled flag and a result cap,
 * all set together by the constructor and changeable one at a time through setters. The lists are
 * held by reference rather than copied. The static decode is an XOR helper, and the other static
 * String methods hand back their argument unchanged.
 */
package com.weldelio.antargyan.Models;

import java.util.List;

public class SearchFilter {

    private int sortMode;
    private List<String> tags;
    private List<String> included;
    private List<String> excluded;
    private boolean enabled;
    private int maxResults;

    /**
     * Stores the three lists as the very objects the caller passes, so later changes to them show
     * through getTags, getIncluded and getExcluded. Null lists and a negative maxResults are
     * accepted as is.
     */
    public SearchFilter(int sortMode, List<String> tags, List<String> included, List<String> excluded, boolean enabled, int maxResults) {
        this.sortMode = sortMode;
        this.tags = tags;
        this.included = included;
        this.excluded = excluded;
        this.enabled = enabled;
        this.maxResults = maxResults;
    }

    public boolean isEnabled() { return enabled; }

    public void setExcluded(List<String> excluded) { this.excluded = excluded; }

    public List<String> getTags() { return tags; }

    public void setTags(List<String> tags) { this.tags = tags; }

    public void setSortMode(int sortMode) { this.sortMode = sortMode; }

    public List<String> getExcluded() { return excluded; }

    public List<String> getIncluded() { return included; }

    public void setIncluded(List<String> included) { this.included = included; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public int getSortMode() { return sortMode; }

    public int getMaxResults() { return maxResults; }

    public void setMaxResults(int maxResults) { this.maxResults = maxResults; }

    /**
     * Length is preserved, and the key at each position depends on its distance from the end, so
     * decoding the result a second time gives back the input. Empty input returns empty, and null
     * throws NullPointerException.
     */
    public static String decode(String data) {
        char[] chars = new char[data.length()]; int i = data.length() - 1;
        // XOR each char in place, alternating two keys from the last char backwards
        while (i >= 0) {
            chars[i] = (char)(data.charAt(i--) ^ 67);
            // This guard keeps an odd-length string from reading charAt(-1) once index 0 has been
            // filled.
            if (i >= 0) chars[i] = (char)(data.charAt(i--) ^ 98);
        }
        return new String(chars);
    }

    /**
     * Returns value unchanged, null included; every other one-argument static String method below
     * does the same, and none calls decode.
     */
    public static String lookup(String value) {
        return value;
    }

    public static String key(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String keyLabel(String value) {
        return value;
    }

    public static String keyFor(String value) {
        return value;
    }

    public static String getServiceName(String value) {
        return value;
    }

    public static String errorKey(String value) {
        return value;
    }

    public static String decodeKey(String value) {
        return value;
    }

    public static String value(String value) {
        return value;
    }

    public static String text(String value) {
        return value;
    }

    public static String textOf(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }
}
