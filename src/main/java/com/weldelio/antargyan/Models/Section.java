package com.weldelio.antargyan.Models;

/**
 * A section of a test.
 */
public class Section {
}
