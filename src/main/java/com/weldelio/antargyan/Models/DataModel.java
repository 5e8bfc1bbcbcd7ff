package com.weldelio.antargyan.Models;

/**
 * Data handed to a home screen request callback.
 */
public class DataModel {
}
