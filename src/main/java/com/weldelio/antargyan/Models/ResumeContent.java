package com.weldelio.antargyan.Models;

/**
 * Where the user left a video.
 */
public class ResumeContent {
    long position;
    long courseId;
    long contentKey;
    String resumeTag;
    String displayTime;
    long categoryId;
    String contentId;
    long size;
    long classId;
    long sequenceId;
    long lessonId;
    String title;
    String timestamp;
    long userId;
    String deviceId;
    long bookmarkId;
    long recordId;
    String deviceKey;
    String formattedPosition;
    String contentTitle;
    long lastPosition;
    long bookingId;
    long lastSync;

    public void setPosition(long position) {
        this.position = position;
    }

    public long getPosition() {
        return position;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setContentKey(long contentKey) {
        this.contentKey = contentKey;
    }

    public long getContentKey() {
        return contentKey;
    }

    public void setResumeTag(String resumeTag) {
        this.resumeTag = resumeTag;
    }

    public String getResumeTag() {
        return resumeTag;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = String.valueOf(contentId);
    }

    public String getContentId() {
        return contentId;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public long getClassId() {
        return classId;
    }

    public void setSequenceId(long sequenceId) {
        this.sequenceId = sequenceId;
    }

    public long getSequenceId() {
        return sequenceId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /** An epoch time kept in the same text column. */
    public void setTimestamp(long timestamp) {
        this.timestamp = String.valueOf(timestamp);
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setBookmarkId(long bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    public long getBookmarkId() {
        return bookmarkId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setFormattedPosition(String formattedPosition) {
        this.formattedPosition = formattedPosition;
    }

    public String getFormattedPosition() {
        return formattedPosition;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setLastPosition(long lastPosition) {
        this.lastPosition = lastPosition;
    }

    public long getLastPosition() {
        return lastPosition;
    }

    public void setBookingId(long bookingId) {
        this.bookingId = bookingId;
    }

    public long getBookingId() {
        return bookingId;
    }

    public void setLastSync(long lastSync) {
        this.lastSync = lastSync;
    }

    public long getLastSync() {
        return lastSync;
    }

    public static String unscramble(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String key(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String decodeKey(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }
}
