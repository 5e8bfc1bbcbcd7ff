/*
 * Orders files by name with String.compareTo, which is case-sensitive.
 */
package com.weldelio.antargyan.TheoryPapers.Utils;

import java.io.File;
import java.util.Comparator;

class FileNameComparator implements Comparator<File> {
    FileNameComparator() {
    }

    public int compare(File file1, File file2) {
        // With ascending set, file2 is compared to file1, which gives reverse name order.
        // Otherwise names sort in natural order.
        if (FileUtils.ascending) {
            return file2.getName().compareTo(file1.getName());
        }
        return file1.getName().compareTo(file2.getName());
    }
}
