package com.weldelio.antargyan.TheoryPapers.Utils;

import java.io.File;
import java.util.Comparator;

class FileDateComparator implements Comparator<File> {
    FileDateComparator() {
    }

    public int compare(File file1, File file2) {
        long j;
        if (FileUtils.ascending) {
            j = file1.lastModified() - file2.lastModified();
        } else {
            j = file2.lastModified() - file1.lastModified();
        }
        if (j < 0) {
            return -1;
        }
        if (j > 0) {
            return 1;
        }
        return 0;
    }
}
