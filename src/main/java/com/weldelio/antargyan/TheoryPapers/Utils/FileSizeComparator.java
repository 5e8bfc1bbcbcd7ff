/*
 * Orders files by File.length(), smallest first when FileUtils.ascending is set and largest first
 * otherwise, reducing the difference to -1, 0 or 1. The flag is read on every comparison.
 */
package com.weldelio.antargyan.TheoryPapers.Utils;

import java.io.File;
import java.util.Comparator;

class FileSizeComparator implements Comparator<File> {
    @Override
    public int compare(File file, File file2) {
        long size1 = file.length();
        long size2 = file2.length();
        long diff = (!FileUtils.ascending) ? (size2 - size1) : (size1 - size2);

        if (diff < 0) {
            return -1;
        } else if (diff > 0) {
            return 1;
        }
        return 0;
    }
}
