package com.weldelio.antargyan.Models;

/**
 * A content permission row read from the local database.
 */
public class PermissionRecord {
}
