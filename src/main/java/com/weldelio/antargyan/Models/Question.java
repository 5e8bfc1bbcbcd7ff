package com.weldelio.antargyan.Models;

/**
 * A question of an exam report.
 */
public class Question {
}
