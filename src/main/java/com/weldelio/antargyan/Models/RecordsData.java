package com.weldelio.antargyan.Models;

import com.weldelio.antargyan.crypto.CbfsDataSource;
import java.util.Timer;

/**
 * Values of one records tick of the offline player.
 */
public class RecordsData {
    double scale;
    long limit;
    String language;
    CbfsDataSource category;
    Profile[] note;
    Profile[] publisher;
    Timer region;
    double lastSeen;

    public void setScale(double scale) {
        this.scale = scale;
    }

    public double getScale() {
        return scale;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public long getLimit() {
        return limit;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public void setCategory(CbfsDataSource category) {
        this.category = category;
    }

    public CbfsDataSource getCategory() {
        return category;
    }

    public void setNote(Profile[] note) {
        this.note = note;
    }

    public Profile[] getNote() {
        return note;
    }

    public void setPublisher(Profile[] publisher) {
        this.publisher = publisher;
    }

    public Profile[] getPublisher() {
        return publisher;
    }

    public void setRegion(Timer region) {
        this.region = region;
    }

    public Timer getRegion() {
        return region;
    }

    public void setLastSeen(double lastSeen) {
        this.lastSeen = lastSeen;
    }

    public double getLastSeen() {
        return lastSeen;
    }
}
