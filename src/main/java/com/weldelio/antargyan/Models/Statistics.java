/*
 * Mutable record of summary numbers and labels, followed by a second block of history-row fields
 * such as marks, question counts and video or chapter timings. Every value is stored exactly as
 * set. average, maximum and variance are not derived from total or sampleCount, so a caller that
 * changes one must set the others to match. The marks and several time values are kept as Strings
 * while their neighbours are numeric, which leaves parsing to the reader. decode is a stateless
 * XOR helper, and the other static String methods return their argument unchanged.
 */
package com.weldelio.antargyan.Models;

public class Statistics {
    String name;
    String description;
    double ratio;
    long total;
    long average;
    long maximum;
    long variance;
    long startedAt;
    long endedAt;
    /**
     * Not tied to total or average by any code here: setSampleCount on its own leaves getAverage
     * returning the old value.
     */
    int sampleCount;
    String unit;
    String maxLabel;
    String minLabel;
    String note;

    public long getTotal() { return total; }

    public void setMinLabel(String minLabel) { this.minLabel = minLabel; }

    public void setMaxLabel(String maxLabel) { this.maxLabel = maxLabel; }

    public long getMaximum() { return maximum; }

    public String getMaxLabel() { return maxLabel; }

    public void setTotal(long total) { this.total = total; }

    public String getDescription() { return description; }

    public void setUnit(String unit) { this.unit = unit; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public void setSampleCount(int sampleCount) { this.sampleCount = sampleCount; }

    public void setMaximum(long maximum) { this.maximum = maximum; }

    public void setAverage(long average) { this.average = average; }

    public String getUnit() { return unit; }

    public String getNote() { return note; }

    public long getVariance() { return variance; }

    public String getMinLabel() { return minLabel; }

    public int getSampleCount() { return sampleCount; }

    public void setStartedAt(long startedAt) { this.startedAt = startedAt; }

    public void setEndedAt(long endedAt) { this.endedAt = endedAt; }

    public long getAverage() { return average; }

    public void setRatio(double ratio) { this.ratio = ratio; }

    public void setNote(String note) { this.note = note; }

    public double getRatio() { return ratio; }

    public void setDescription(String description) { this.description = description; }

    public long getStartedAt() { return startedAt; }

    public void setVariance(long variance) { this.variance = variance; }

    public long getEndedAt() { return endedAt; }

    /**
     * The key at each position depends only on its distance from the last char, so decoding twice
     * restores the input and the length never changes. Empty input gives empty output, and null
     * throws NullPointerException at data.length().
     */
    public static String decode(String data) {
        char[] chars = new char[data.length()]; int i = data.length() - 1;
        // XOR each char in place, alternating two keys from the last char backwards
        while (i >= 0) {
            chars[i] = (char)(data.charAt(i--) ^ 118);
            // For odd lengths the loop ends after index 0 is handled above; the guard stops this
            // line from reading charAt(-1).
            if (i >= 0) chars[i] = (char)(data.charAt(i--) ^ 36);
        }
        return new String(chars);
    }

    /**
     * Returns value unchanged, null included, as do lookup, get, decodeText, resolveSix and
     * messageKey below.
     */
    public static String text(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String get(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }

    public static String resolveSix(String value) {
        return value;
    }

    public static String messageKey(String value) {
        return value;
    }

    /**
     * Separate from name: getTitle and getName read different fields.
     */
    String title;
    String category;
    /**
     * Apart from the six fields written by the setters at the end of the class, this block's
     * fields have getters only. They read 0 or null unless code in this package assigns the
     * package-private fields directly.
     */
    long registerNumber;
    long responseSerial;
    /**
     * A String, unlike questionCount and attemptCount, so a value such as "2.5" is kept verbatim
     * and must be parsed by whoever reads it; negativeMarks is held the same way.
     */
    String positiveMarks;
    int questionCount;
    /**
     * A double, so setRegionCode and getRegionCode carry fractional values, and an exact equality
     * check between two codes is subject to floating-point rounding.
     */
    double regionCode;
    long dateKey;
    String negativeMarks;
    long attemptCount;
    int count;
    String planName;
    String validTo;
    long maxViews;
    long extraViews;
    String watchTimeFactor;
    int videoDuration;
    double watchedTime;
    long viewCount;
    String extraFactor;
    long remainingTime;
    String chapterName;
    String courseName;
    long lastSegmentTime;
    long timeOffset;
    String usedTime;
    int multiplier;
    long chapterTime;
    String extraUsedTime;
    long extra;

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public long getRegisterNumber() {
        return registerNumber;
    }

    public long getResponseSerial() {
        return responseSerial;
    }

    public String getPositiveMarks() {
        return positiveMarks;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public double getRegionCode() {
        return regionCode;
    }

    public long getDateKey() {
        return dateKey;
    }

    public String getNegativeMarks() {
        return negativeMarks;
    }

    public long getAttemptCount() {
        return attemptCount;
    }

    public int getCount() {
        return count;
    }

    public String getPlanName() {
        return planName;
    }

    public String getValidTo() {
        return validTo;
    }

    public long getMaxViews() {
        return maxViews;
    }

    public long getExtraViews() {
        return extraViews;
    }

    public String getWatchTimeFactor() {
        return watchTimeFactor;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public double getWatchedTime() {
        return watchedTime;
    }

    public long getViewCount() {
        return viewCount;
    }

    public String getExtraFactor() {
        return extraFactor;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getCourseName() {
        return courseName;
    }

    public long getLastSegmentTime() {
        return lastSegmentTime;
    }

    public long getTimeOffset() {
        return timeOffset;
    }

    public String getUsedTime() {
        return usedTime;
    }

    public int getMultiplier() {
        return multiplier;
    }

    public long getChapterTime() {
        return chapterTime;
    }

    public String getExtraUsedTime() {
        return extraUsedTime;
    }

    public long getExtra() {
        return extra;
    }

    // The columns a history row is read from (DatabaseHelper.loadCategories).
    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPositiveMarks(String positiveMarks) {
        this.positiveMarks = positiveMarks;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public void setRegionCode(double regionCode) {
        this.regionCode = regionCode;
    }

    public void setAttemptCount(long attemptCount) {
        this.attemptCount = attemptCount;
    }
}
