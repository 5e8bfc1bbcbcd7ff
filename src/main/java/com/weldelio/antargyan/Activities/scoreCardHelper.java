package com.weldelio.antargyan.Activities;

// Score card of an ended test: what was answered, out of how many questions, and the marks gained.
class scoreCardHelper {
    final particularTestActivity activity;
    final int answeredIndex;
    final String correctAnswers;
    final int totalQuestions;
    final int attemptCount;
    final long totalMarks;
    final float score;
    final float percent;

    scoreCardHelper(int answeredIndex, String correctAnswers, int totalQuestions, int attemptCount,
                    long totalMarks, float score, particularTestActivity activity) {
        this.activity = activity;
        this.answeredIndex = answeredIndex;
        this.correctAnswers = correctAnswers;
        this.totalQuestions = totalQuestions;
        this.attemptCount = attemptCount;
        this.totalMarks = totalMarks;
        this.score = score;
        this.percent = totalMarks > 0 ? (score * 100f) / totalMarks : 0f;
    }
}
