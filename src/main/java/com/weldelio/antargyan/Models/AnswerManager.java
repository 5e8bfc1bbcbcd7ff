package com.weldelio.antargyan.Models;

/**
 * Answers of a test attempt.
 */
public class AnswerManager {
}
