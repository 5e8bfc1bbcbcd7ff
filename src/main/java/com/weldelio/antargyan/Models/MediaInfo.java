/*
 * Holds a media entry's titles, author, description, cover and image links, sizes, durations and
 * several timestamps, plus a later block of ids, names and positions. The first block has getters
 * and setters, with a long overload for the category id that narrows to int. Many later fields,
 * such as tagId, status, isbn, catId and seekPosition, have only getters and keep null or 0 unless
 * same-package code assigns them. The static decodeText applies one XOR constant to every
 * character, and the other static helpers pass their argument through.
 */
package com.weldelio.antargyan.Models;

public class MediaInfo {

    /**
     * An int, so values from setCategoryId(long) are narrowed to fit. It is independent of the
     * String catId.
     */
    int categoryId;
    String title;
    String subtitle;
    String description;
    String author;
    int rank;
    long createdTime;
    String coverUrl;
    String name;
    long size;
    long publishedTime;
    /**
     * A long, so a duration beyond the int range is kept in full. No unit conversion is done.
     */
    long duration;
    String imageUrl;
    long updatedTime;
    public void setCreatedTime(long c)
    {
        this.createdTime=c;

    }
    public String getTitle()
    {
        return title;
    }
    public void setUpdatedTime(long time)
    {
        this.updatedTime=time;

    }
    public long getSize()
    {
        return size;
    }
    public void setAuthor(String a)
    {
        this.author=a;

    }
    public void setImageUrl(String url)
    {
        this.imageUrl=url;

    }
    public int getRank()
    {
        return rank;
    }
    public String getDescription()
    {
        return description;
    }
    public long getUpdatedTime()
    {
        return updatedTime;
    }
    public String getSubtitle()
    {
        return subtitle;
    }
    public String getAuthor()
    {
        return author;
    }
    public long getDuration()
    {
        return duration;
    }
    public void setRank(int rank)
    {
        this.rank=rank;
    }
    public long getCreatedTime()
    {
        return createdTime;
    }
    public void setCoverUrl(String url)
    {
        this.coverUrl=url;
    }
    public long getPublishedTime()
    {
        return publishedTime;
    }
    public void setDuration(long duration)
    {
        this.duration=duration;
    }
    public void setTitle(String t)
    {
        this.title=t;
    }
    public void setSize(long size)
    {
        this.size=size;
    }
    public String getName()
    {
        return name;
    }
    public void setPublishedTime(long p)
    {
        this.publishedTime=p;
    }
    public void setDescription(String d)
    {
        this.description=d;
    }
    public String getCoverUrl()
    {
        return coverUrl;
    }
    public void setCategoryId(int id)
    {
        this.categoryId=id;
    }
    // Ids read from the preferences come as long; the category id itself is an int
    public void setCategoryId(long id)
    {
        // The cast keeps only the low 32 bits. An id of 4294967301 (2^32 + 5) is stored as 5, and
        // 2147483648 becomes -2147483648.
        this.categoryId=(int)id;
    }
    public void setName(String n)
    {
        this.name=n;
    }
    public String getImageUrl()
    {
        return imageUrl;
    }
    public void setSubtitle(String s)
    {
        this.subtitle=s;
    }
    public int getCategoryId()
    {
        return categoryId;
    }

    /**
     * Both branches use 0x63, so every character is XOR-ed with the same constant whatever its
     * position, and the alternating loop only changes the order of filling. A character 0x41
     * becomes 0x22. Applying it twice returns the input, an empty string stays empty, and null
     * throws NullPointerException.
     */
    public static String decodeText(String t) {
        char[] r = new char[t.length()];
        for (int i = t.length() - 1; i >= 0; ) {
            r[i] = (char) (t.charAt(i) ^ 0x63);
            i--;
            if (i < 0) break;
            r[i] = (char) (t.charAt(i) ^ 0x63);
            i--;
        }
        return new String(r);
    }

    /**
     * This helper and each following one return the argument as is, null included.
     */
    public static String keyName(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String value(String value) {
        return value;
    }

    public static String prefix(String value) {
        return value;
    }

    String artworkUrl;
    String thumbnail;
    long contentId;
    String contentName;
    long mediaId;
    String sourcePath;
    String tagId;
    String tagName;
    /**
     * Stored as a String, unlike the long createdTime, publishedTime and updatedTime. No
     * conversion links them.
     */
    String startTime;
    String detail;
    String status;
    long estimated;
    long order;
    String isbn;
    /**
     * A String kept apart from the int categoryId. Setting either never changes the other.
     */
    String catId;
    String mediaName;
    long pubDate;
    long seekPosition;

    public void setArtworkUrl(String artworkUrl) {
        this.artworkUrl = artworkUrl;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getDetail() {
        return detail;
    }

    public String getStatus() {
        return status;
    }

    public long getEstimated() {
        return estimated;
    }

    public long getOrder() {
        return order;
    }

    public String getIsbn() {
        return isbn;
    }

    public String getCatId() {
        return catId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public long getPubDate() {
        return pubDate;
    }

    public long getSeekPosition() {
        return seekPosition;
    }

    public String getArtworkUrl() {
        return artworkUrl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public long getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public long getMediaId() {
        return mediaId;
    }

    public String getSourcePath() {
        return sourcePath;
    }
}
