package com.weldelio.antargyan.Models;

/**
 * Timer state of an exam question.
 */
public class TimeRecord {
    String value;
    int sectionId;
    long examId;
    int questionId;
    int slot;

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setExamId(long examId) {
        this.examId = examId;
    }

    public long getExamId() {
        return examId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public int getSlot() {
        return slot;
    }
}
