package com.weldelio.antargyan.Models;

/**
 * Report of one exam module attempt.
 */
public class AttemptReport {
    int category;
    long testSchedule;
    String date;
    long testId;
    String score;
    int timeSpent;
    int status;
    int moduleIndex;
    int attemptType;
    int moduleNumber;
    int questionCount;
    String remarks;

    public void setCategory(int category) {
        this.category = category;
    }

    public int getCategory() {
        return category;
    }

    public void setTestSchedule(long testSchedule) {
        this.testSchedule = testSchedule;
    }

    public long getTestSchedule() {
        return testSchedule;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setTestId(long testId) {
        this.testId = testId;
    }

    public long getTestId() {
        return testId;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    public void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }

    public int getTimeSpent() {
        return timeSpent;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setModuleIndex(int moduleIndex) {
        this.moduleIndex = moduleIndex;
    }

    public int getModuleIndex() {
        return moduleIndex;
    }

    public void setAttemptType(int attemptType) {
        this.attemptType = attemptType;
    }

    public int getAttemptType() {
        return attemptType;
    }

    public void setModuleNumber(int moduleNumber) {
        this.moduleNumber = moduleNumber;
    }

    public int getModuleNumber() {
        return moduleNumber;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }
}
