package com.weldelio.antargyan.Models;

/**
 * A question of the finished test shown in the score card.
 */
public class columns_user {
    String description;
    String question;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
