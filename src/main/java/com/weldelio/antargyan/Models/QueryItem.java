package com.weldelio.antargyan.Models;

/**
 * A query row shown in audio content.
 */
public class QueryItem {
}
