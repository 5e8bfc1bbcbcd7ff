package com.weldelio.antargyan.Models;

/**
 * A theory paper of an attempt.
 */
public class Paper {
    long paperId;
    long attemptId;
    long aid;
    long cid;
    int vcode;

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public long getPaperId() {
        return paperId;
    }

    public void setAttemptId(long attemptId) {
        this.attemptId = attemptId;
    }

    public long getAttemptId() {
        return attemptId;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public long getAid() {
        return aid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public long getCid() {
        return cid;
    }

    public void setVcode(int vcode) {
        this.vcode = vcode;
    }

    public int getVcode() {
        return vcode;
    }
}
