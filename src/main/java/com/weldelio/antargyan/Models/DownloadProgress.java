package com.weldelio.antargyan.Models;

/**
 * The download state of one content file (size, parts, path) used when a file is stored or reset.
 */
public class DownloadProgress {
    long pausedTime;
    int totalParts;
    String cookie;
    long speedLimit;
    int chunkCount;
    String protocol;

    public void setPausedTime(long pausedTime) {
        this.pausedTime = pausedTime;
    }

    public long getPausedTime() {
        return pausedTime;
    }

    public void setTotalParts(int totalParts) {
        this.totalParts = totalParts;
    }

    public int getTotalParts() {
        return totalParts;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getCookie() {
        return cookie;
    }

    public void setSpeedLimit(long speedLimit) {
        this.speedLimit = speedLimit;
    }

    public long getSpeedLimit() {
        return speedLimit;
    }

    public void setChunkCount(int chunkCount) {
        this.chunkCount = chunkCount;
    }

    public int getChunkCount() {
        return chunkCount;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getProtocol() {
        return protocol;
    }
}
