package com.weldelio.antargyan.Models;

/**
 * A content access row read from the local database.
 */
public class AccessRecord {
}
