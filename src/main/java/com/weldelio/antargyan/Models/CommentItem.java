package com.weldelio.antargyan.Models;

/**
 * A comment shown under audio content.
 */
public class CommentItem {
}
