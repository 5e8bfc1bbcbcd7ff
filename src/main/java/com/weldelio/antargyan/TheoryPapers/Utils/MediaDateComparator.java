/*
 * Orders MediaItem2 values by getDateModified(), oldest first when FileUtils.ascending is set and
 * newest first otherwise. Items whose date was never found keep 0 and so count as oldest. For
 * example, dates 100 and 300 in ascending mode give -1.
 */
package com.weldelio.antargyan.TheoryPapers.Utils;

import com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2;

import java.util.Comparator;

class MediaDateComparator implements Comparator<MediaItem2> {
    MediaDateComparator() {
    }

    public int compare(MediaItem2 file1, MediaItem2 file2) {
        long diff;
        if (FileUtils.ascending) {
            diff = file1.getDateModified() - file2.getDateModified();
        } else {
            diff = file2.getDateModified() - file1.getDateModified();
        }
        if (diff < 0) {
            return -1;
        }
        if (diff > 0) {
            return 1;
        }
        return 0;
    }
}
