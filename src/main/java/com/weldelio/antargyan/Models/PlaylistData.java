package com.weldelio.antargyan.Models;

import com.weldelio.antargyan.crypto.CbfsDataSource;
import java.util.Timer;

/**
 * Values of one playlist tick of the offline player.
 */
public class PlaylistData {
    double value;
    String date;
    int index;
    long created;
    CbfsDataSource owner;
    Profile[] status;
    Profile[] kind;
    Timer stage;
    double elapsed;

    public void setValue(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getCreated() {
        return created;
    }

    public void setOwner(CbfsDataSource owner) {
        this.owner = owner;
    }

    public CbfsDataSource getOwner() {
        return owner;
    }

    public void setStatus(Profile[] status) {
        this.status = status;
    }

    public Profile[] getStatus() {
        return status;
    }

    public void setKind(Profile[] kind) {
        this.kind = kind;
    }

    public Profile[] getKind() {
        return kind;
    }

    public void setStage(Timer stage) {
        this.stage = stage;
    }

    public Timer getStage() {
        return stage;
    }

    public void setElapsed(double elapsed) {
        this.elapsed = elapsed;
    }

    public double getElapsed() {
        return elapsed;
    }
}
