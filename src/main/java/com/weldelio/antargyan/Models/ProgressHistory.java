package com.weldelio.antargyan.Models;

/**
 * Video progress history values.
 */
public class ProgressHistory {
    String code;
    String publisher;
    String limit;
    String url;
    long endTime;
    double ratio;
    long sourceId;
    int score;
    String author;
    String summary;
    int revision;
    String title;
    long region;
    String regionText;
    String note;
    String isbn;
    String format;
    long label;
    String language;
    long start;
    long end;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    // Ids and codes are kept in the same text field
    public void setPublisher(long publisher) {
        this.publisher = String.valueOf(publisher);
    }

    public String getPublisher() {
        return publisher;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setLimit(long limit) {
        this.limit = String.valueOf(limit);
    }

    public String getLimit() {
        return limit;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public double getRatio() {
        return ratio;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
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

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public int getRevision() {
        return revision;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // Ids and codes are kept in the same text field
    public void setTitle(long title) {
        this.title = String.valueOf(title);
    }

    public String getTitle() {
        return title;
    }

    public void setRegion(long region) {
        this.region = region;
    }

    public void setRegion(String regionText) {
        this.regionText = regionText;
    }

    public long getRegion() {
        return region;
    }

    public void setNote(String note) {
        this.note = note;
    }

    // Ids and codes are kept in the same text field
    public void setNote(long note) {
        this.note = String.valueOf(note);
    }

    public String getNote() {
        return note;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    // Ids and codes are kept in the same text field
    public void setIsbn(long isbn) {
        this.isbn = String.valueOf(isbn);
    }

    public String getIsbn() {
        return isbn;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }

    public void setLabel(long label) {
        this.label = label;
    }

    public long getLabel() {
        return label;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }
}
