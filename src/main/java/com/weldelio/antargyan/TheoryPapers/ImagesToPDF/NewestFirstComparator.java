package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import java.io.File;
import java.util.Comparator;

// Orders the stored answer-sheet PDFs of MainActivityPdf, the newest first.
class NewestFirstComparator implements Comparator<File> {
    final MainActivityPdf activity;

    NewestFirstComparator(MainActivityPdf activity) {
        this.activity = activity;
    }

    @Override
    public int compare(File file1, File file2) {
        return Long.compare(file2.lastModified(), file1.lastModified());
    }
}
