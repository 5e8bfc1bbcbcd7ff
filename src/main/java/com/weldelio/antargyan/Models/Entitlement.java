package com.weldelio.antargyan.Models;

/**
 * A content entitlement row read from the local database.
 */
public class Entitlement {
}
