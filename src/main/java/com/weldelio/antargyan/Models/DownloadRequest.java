package com.weldelio.antargyan.Models;

/**
 * A request to reset the download of a content item.
 */
public class DownloadRequest {
    long pausedTime;
    int status;
    String id;
    long type;
    int startPosition;
    String pausedQuality;

    public void setPausedTime(long pausedTime) {
        this.pausedTime = pausedTime;
    }

    public long getPausedTime() {
        return pausedTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setType(long type) {
        this.type = type;
    }

    public long getType() {
        return type;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setPausedQuality(String pausedQuality) {
        this.pausedQuality = pausedQuality;
    }

    public String getPausedQuality() {
        return pausedQuality;
    }
}
