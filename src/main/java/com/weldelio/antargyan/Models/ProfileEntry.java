package com.weldelio.antargyan.Models;

/**
 * Video views of a user.
 */
public class ProfileEntry {
    String format;
    String publisher;
    long duration;
    String isbn;
    String url;
    long limit;
    String region;
    long viewCount;
    double percent;
    long position;
    long revision;
    String title;
    long createdAt;
    long category;
    String categoryText;
    long note;
    String noteText;
    String subtitle;
    long weight;
    long size;
    String author;
    String summary;
    long language;

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setPublisher(long publisher) {
        this.publisher = String.valueOf(publisher);
    }

    public String getPublisher() {
        return publisher;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public long getLimit() {
        return limit;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    // Ids and codes are kept in the same text field
    public void setRegion(long region) {
        this.region = String.valueOf(region);
    }

    public String getRegion() {
        return region;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public double getPercent() {
        return percent;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getPosition() {
        return position;
    }

    public void setRevision(long revision) {
        this.revision = revision;
    }

    public long getRevision() {
        return revision;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle(long title) {
        this.title = String.valueOf(title);
    }

    public String getTitle() {
        return title;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCategory(long category) {
        this.category = category;
    }

    public void setCategory(String categoryText) {
        this.categoryText = categoryText;
    }

    public long getCategory() {
        return category;
    }

    public void setNote(long note) {
        this.note = note;
    }

    public void setNote(String noteText) {
        this.noteText = noteText;
    }

    public long getNote() {
        return note;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setWeight(long weight) {
        this.weight = weight;
    }

    public long getWeight() {
        return weight;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public void setLanguage(long language) {
        this.language = language;
    }

    public long getLanguage() {
        return language;
    }
}
