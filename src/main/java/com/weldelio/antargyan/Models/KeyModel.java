package com.weldelio.antargyan.Models;

/**
 * A flag value set from a notification callback.
 */
public class KeyModel {
    int value;

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }
}
