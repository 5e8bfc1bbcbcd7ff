package com.weldelio.antargyan.Models;

/**
 * A stored answer of a multiple-choice question, read from the row the test screen stores (Settings2):
 * the chosen option (version, 0 when unanswered), the chosen option's value from the question row
 * (selection: 1 when it is the right option), the question's marks (step) and its place in the paper
 * (index). The screens ask for these under several names. loadAnswers adds the question from the
 * stored paper: its text (question), its options 1-5 as the result report lists them (optionValue,
 * explanation, hint, solution, comment), the explanation that closes each question there (id) and
 * the right option (correct).
 */
public class Answer2 {
    // the chosen option
    public int attempts;
    long selection;
    int step;
    String question;
    String optionValue;
    String explanation;
    String hint;
    String solution;
    String comment;
    String id;
    String questionId;
    int index;
    int correct;

    public int getVersion() {
        return attempts;
    }

    public void setVersion(int version) {
        this.attempts = version;
    }

    public long getSelection() {
        return selection;
    }

    public void setSelection(long selection) {
        this.selection = selection;
    }

    public int getSelected() {
        return attempts;
    }

    public int getChosenOption() {
        return attempts;
    }

    public int getSelectedOption() {
        return attempts;
    }

    public int getMode() {
        return attempts;
    }

    // The right option: the one the paper marks right; without the paper, the chosen one when its value
    // marks it right, else -1 (none shown), so that no answer, given or not, matches it.
    public int getCorrect() {
        return correct > 0 ? correct : selection > 0 ? attempts : -1;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getAnswerKey() {
        return getCorrect();
    }

    public int getCorrectOption() {
        return getCorrect();
    }

    public int getScore() {
        return getCorrect();
    }

    // The marks of the question.
    public String getMarks() {
        return String.valueOf(step);
    }

    public String getText() {
        return getMarks();
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public static String decodeName(String value) {
        return value;
    }

    public static String decodeKey(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String getErrorObjectKey(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }
}
