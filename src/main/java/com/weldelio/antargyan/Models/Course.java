package com.weldelio.antargyan.Models;

/**
 * A course row with its exam attempts.
 */
public class Course {
    int id;
    int attemptId;
    String despatchNo;
    String despatchDate;
    String sesCode;
    int promoted;
    int referred;
    int posted;
    int complete;
    int status;
    int createdBy;
    String remarks;
    String moduleId;
    String machineId;
    int createdOn;
    int appVer;
    int examAttemptId;
    String quesState;
    int attempts;
    int paperVcode;
    long paperId;
    int attemptsDate;
    int vcode;
    String comment;
    int secondAttemptId;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setAttemptId(int attemptId) {
        this.attemptId = attemptId;
    }

    public int getAttemptId() {
        return attemptId;
    }

    public void setDespatchNo(String despatchNo) {
        this.despatchNo = despatchNo;
    }

    public String getDespatchNo() {
        return despatchNo;
    }

    public void setDespatchDate(String despatchDate) {
        this.despatchDate = despatchDate;
    }

    public String getDespatchDate() {
        return despatchDate;
    }

    public void setSesCode(String sesCode) {
        this.sesCode = sesCode;
    }

    public String getSesCode() {
        return sesCode;
    }

    public void setPromoted(int promoted) {
        this.promoted = promoted;
    }

    public int getPromoted() {
        return promoted;
    }

    public void setReferred(int referred) {
        this.referred = referred;
    }

    public int getReferred() {
        return referred;
    }

    public void setPosted(int posted) {
        this.posted = posted;
    }

    public int getPosted() {
        return posted;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public int getComplete() {
        return complete;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public String getMachineId() {
        return machineId;
    }

    public void setCreatedOn(int createdOn) {
        this.createdOn = createdOn;
    }

    public int getCreatedOn() {
        return createdOn;
    }

    public void setAppVer(int appVer) {
        this.appVer = appVer;
    }

    public int getAppVer() {
        return appVer;
    }

    public void setExamAttemptId(int examAttemptId) {
        this.examAttemptId = examAttemptId;
    }

    public int getExamAttemptId() {
        return examAttemptId;
    }

    public void setQuesState(String quesState) {
        this.quesState = quesState;
    }

    public String getQuesState() {
        return quesState;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public int getAttempts() {
        return attempts;
    }

    public void setPaperVcode(int paperVcode) {
        this.paperVcode = paperVcode;
    }

    public int getPaperVcode() {
        return paperVcode;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public long getPaperId() {
        return paperId;
    }

    public void setAttemptsDate(int attemptsDate) {
        this.attemptsDate = attemptsDate;
    }

    public int getAttemptsDate() {
        return attemptsDate;
    }

    public void setVcode(int vcode) {
        this.vcode = vcode;
    }

    public int getVcode() {
        return vcode;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public void setSecondAttemptId(int secondAttemptId) {
        this.secondAttemptId = secondAttemptId;
    }

    public int getSecondAttemptId() {
        return secondAttemptId;
    }
}
