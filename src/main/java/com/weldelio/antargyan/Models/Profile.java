package com.weldelio.antargyan.Models;

/**
 * Mutable holder with one getter and setter per field. No setter checks its argument, so null,
 * zero and negative values are stored as given. Unset fields read as null or 0. The fields are
 * package-private, so other classes in this package can read and write them without the accessors.
 */
public class Profile {
    String title;
    String author;
    String url;
    String category;
    String language;
    String region;
    String label;
    String code;
    String isbn;
    String format;
    String tag;
    String summary;
    String note;
    String publisher;
    long length;
    long duration;
    long size;
    long rating;
    /**
     * startTime, endTime, length and duration are each set on their own. No method here keeps them
     * consistent with one another.
     */
    long startTime;
    long endTime;
    long createdAt;
    long updatedAt;
    long order;
    long lastSeen;
    long score;
    long revision;
    long weight;
    long position;
    long limit;
    int level;
    int count;
    double scale;
    double ratio;

    public void setPosition(long position) {
        this.position = position;
    }

    public void setRating(long rating) {
        this.rating = rating;
    }

    public long getLength() {
        return length;
    }

    public String getUrl() {
        return url;
    }

    public String getAuthor() {
        return author;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getLanguage() {
        return language;
    }

    public void setRevision(long revision) {
        this.revision = revision;
    }

    public long getScore() {
        return score;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public String getNote() {
        return note;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public int getLevel() {
        return level;
    }


    public void setLength(long length) {
        this.length = length;
    }

    public String getIsbn() {
        return isbn;
    }

    public String getFormat() {
        return format;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getWeight() {
        return weight;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getTitle() {
        return title;
    }

    public double getRatio() {
        return ratio;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public long getOrder() {
        return order;
    }

    public String getSummary() {
        return summary;
    }

    public long getRevision() {
        return revision;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLabel() {
        return label;
    }

    public long getLimit() {
        return limit;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public int getCount() {
        return count;
    }

    public double getScale() {
        return scale;
    }

    public String getRegion() {
        return region;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public long getPosition() {
        return position;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getCategory() {
        return category;
    }

    public long getRating() {
        return rating;
    }

    public void setWeight(long weight) {
        this.weight = weight;
    }

    public String getTag() {
        return tag;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    // XOR-decodes the string from the end, alternating two keys per character
    public static String unscramble(String s){
        // The output always has the input's length. An empty string gives an empty string, and
        // null throws NullPointerException at s.length().
        char[] c1 = new char[s.length()];
        // Keys are picked by distance from the end, not from the start. The last character always
        // takes 47 and the one before it takes 31. For length 3, indices 2, 1 and 0 take 47, 31
        // and 47.
        for (int i = s.length()- 1; i>=0; i--){
            // Each character is XORed on its own. XOR undoes itself, so a second call on the
            // result restores the input.
            c1[i] = (char) (s.charAt(i) ^ 47);
            // This decrement plus the loop's own i-- moves two places per pass. The break stops an
            // odd-length input from reading index -1.
            if(--i<0) break;
            c1[i] = (char) (s.charAt(i) ^ 31);
        }
        return new String(c1);
    }

    public static String lookup(String value) {
        return value;
    }

    public static String decodeLabel(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String ALLATORIxDEMO_6(String value) {
        return value;
    }
}
