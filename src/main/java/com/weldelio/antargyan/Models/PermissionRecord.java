package com.weldelio.antargyan.Models;

/**
 * A content permission row read from the local database, with its quota fields.
 */
public class PermissionRecord extends Quota {
}
