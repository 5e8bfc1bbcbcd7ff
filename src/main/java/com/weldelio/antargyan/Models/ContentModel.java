package com.weldelio.antargyan.Models;

/**
 * The audio content currently shown.
 */
public class ContentModel {
}
