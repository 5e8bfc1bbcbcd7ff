/*
 * Orders files by last-modified time. The order is oldest first when FileUtils.ascending is set
 * and newest first otherwise, and the flag is read at each compare.
 */
package com.weldelio.antargyan.TheoryPapers.Utils;

import java.io.File;
import java.util.Comparator;

class FileDateComparator implements Comparator<File> {
    FileDateComparator() {
    }

    public int compare(File file1, File file2) {
        long diff;
        if (FileUtils.ascending) {
            diff = file1.lastModified() - file2.lastModified();
        } else {
            diff = file2.lastModified() - file1.lastModified();
        }
        // The long difference is reduced to its sign rather than cast to int, since a gap of
        // 4294967296 ms would cast to 0.
        if (diff < 0) {
            return -1;
        }
        if (diff > 0) {
            return 1;
        }
        return 0;
    }
}
