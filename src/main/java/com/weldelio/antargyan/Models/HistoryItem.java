package com.weldelio.antargyan.Models;

/**
 * A saved position in audio content.
 */
public class HistoryItem {
    long seekPosition;

    public long getSeekPosition() {
        return seekPosition;
    }

    public void setSeekPosition(long seekPosition) {
        this.seekPosition = seekPosition;
    }
}
