package com.weldelio.antargyan.Models;

/**
 * One answer choice of an exam question.
 */
public class Choice {
    long choiceId;
    int order;
    String text;
    int correct;
    long syncTimestamp;
    int contentId;
    long id;
    int quesId;
    String remarks;
    int selected;
    long paperId;
    int attemptId;

    public void setChoiceId(long choiceId) {
        this.choiceId = choiceId;
    }

    public long getChoiceId() {
        return choiceId;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getOrder() {
        return order;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public int getCorrect() {
        return correct;
    }

    public void setSyncTimestamp(long syncTimestamp) {
        this.syncTimestamp = syncTimestamp;
    }

    public long getSyncTimestamp() {
        return syncTimestamp;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentId() {
        return contentId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setQuesId(int quesId) {
        this.quesId = quesId;
    }

    public int getQuesId() {
        return quesId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getSelected() {
        return selected;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public long getPaperId() {
        return paperId;
    }

    public void setAttemptId(int attemptId) {
        this.attemptId = attemptId;
    }

    public int getAttemptId() {
        return attemptId;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decodeName(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String text(String value) {
        return value;
    }

    public static String getChoiceKey(String value) {
        return value;
    }

    public static String errorKey(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }
}
