/*
 * Mutable item record with plain getters and setters, where the width field also serves as the
 * item's id: getId and getPageIndex both return it. getModuleId returns title. The timestamp can
 * be set either as a long or as text. The String overload parses the text and falls back to 0
 * instead of throwing. decode is a stateless two-key XOR transform, and the other static String
 * methods return their argument unchanged.
 */
package com.weldelio.antargyan.Models;

public class ItemDetails {
    String title;
    String subtitle;
    String description;
    String imageUrl;
    String icon;
    String label;
    String color;
    String tag;
    String summary;
    String author;
    String link;
    String kind;
    long score;
    long duration;
    long timestamp;
    long size;
    long expiresAt;
    /**
     * setWidth is what getWidth, getId and getPageIndex all read, so one value answers all three.
     */
    int width;
    int height;
    int position;
    int count;
    int order;
    int level;
    int quota;
    /**
     * The only private field; the rest are package-private, so classes in the Models package can
     * read and write them without going through the accessors.
     */
    private boolean active;
    long createdAt;
    long updatedAt;

    public String getSubtitle() { return subtitle; }

    public int getCount() { return count; }

    public long getDuration() { return duration; }

    public void setCount(int count) { this.count = count; }

    public void setPosition(int position) { this.position = position; }

    public void setSize(long size) { this.size = size; }

    public void setAuthor(String author) { this.author = author; }

    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }

    public String getDescription() { return description; }

    public void setHeight(int height) { this.height = height; }

    public String getImageUrl() { return imageUrl; }

    public String getAuthor() { return author; }

    public int getHeight() { return height; }

    public void setActive(boolean active) { this.active = active; }

    public long getCreatedAt() { return createdAt; }

    public void setOrder(int order) { this.order = order; }

    public int getQuota() { return quota; }

    public int getOrder() { return order; }

    public long getExpiresAt() { return expiresAt; }

    public void setTitle(String title) { this.title = title; }

    public void setExpiresAt(long expiresAt) { this.expiresAt = expiresAt; }

    public long getTimestamp() { return timestamp; }

    public String getSummary() { return summary; }

    public String getKind() { return kind; }

    public String getLink() { return link; }

    public void setSummary(String summary) { this.summary = summary; }

    public void setKind(String kind) { this.kind = kind; }

    public void setWidth(int width) { this.width = width; }

    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public void setLabel(String label) { this.label = label; }

    public int getPosition() { return position; }

    public long getSize() { return size; }

    public void setTag(String tag) { this.tag = tag; }

    public void setColor(String color) { this.color = color; }

    public String getColor() { return color; }

    public String getIcon() { return icon; }

    public int getWidth() { return width; }

    public void setDescription(String description) { this.description = description; }

    public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }

    public void setScore(long score) { this.score = score; }

    public String getTitle() { return title; }

    public int getLevel() { return level; }

    public long getScore() { return score; }

    public String getTag() { return tag; }

    public void setQuota(int quota) { this.quota = quota; }

    public void setIcon(String icon) { this.icon = icon; }

    public void setLink(String link) { this.link = link; }

    public boolean isActive() { return active; }

    public long getUpdatedAt() { return updatedAt; }

    public void setLevel(int level) { this.level = level; }

    public String getLabel() { return label; }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    /** The server sends the timestamp as text; text that is not a number is kept as 0. */
    public void setTimestamp(String timestamp) {
        try {
            // trim lets " 42 " parse as 42. A null argument throws NullPointerException at trim,
            // and the catch below turns that into 0 as well.
            this.timestamp = Long.parseLong(timestamp.trim());
        } catch (RuntimeException e) {
            // Reached for "4.2", "abc" and values beyond the long range such as
            // "9223372036854775808", because Long.parseLong throws NumberFormatException for each.
            // Any earlier timestamp is overwritten rather than left in place.
            this.timestamp = 0;
        }
    }

    public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }

    public void setDuration(long duration) { this.duration = duration; }

    /**
     * Uses the same scheme as Booking.decode with a different pair of keys, so for any non-empty
     * input the two give different results. Length is preserved, and applying this decode twice
     * returns the original string.
     */
    public static String decode(String data) {
        char[] chars = new char[data.length()]; int i = data.length() - 1;
        // XOR each char in place, alternating two keys from the last char backwards
        while (i >= 0) {
            chars[i] = (char)(data.charAt(i--) ^ 44);
            // The guard keeps odd-length input from reaching charAt(-1) once index 0 has already
            // been handled by the line above.
            if (i >= 0) chars[i] = (char)(data.charAt(i--) ^ 27);
        }
        return new String(chars);
    }

    /**
     * Returns value unchanged, null included, without calling decode; decodeString, actionName,
     * lookup, getMessageKey and decodeValue behave the same way.
     */
    public static String xorDecode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String actionName(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String getMessageKey(String value) {
        return value;
    }

    public static String decodeValue(String value) {
        return value;
    }

    String contentUrl;
    long releaseTime;
    int priority;
    long rank;
    String expanded;
    String key;
    String url;

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRank(long rank) {
        this.rank = rank;
    }

    /**
     * Returns the expanded String field rather than a boolean, so callers get null until that
     * field holds a value.
     */
    public String isExpanded() {
        return expanded;
    }

    public String getKey() {
        return key;
    }

    /** The item's id: the list sync stores it as width. */
    public int getId() {
        return width;
    }

    /** The id the items below this one carry as their level (this item's id). */
    public int getPageIndex() {
        return width;
    }

    /** The name shown for the chosen module: its title. */
    public String getModuleId() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public int getPriority() {
        return priority;
    }

    public long getRank() {
        return rank;
    }
}
