package com.weldelio.antargyan.Models;

/**
 * A section of a PDF with its sort index.
 */
public class SectionItem {
    int sortIndex;

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }
}
