/*
 * Orders media items by display name. When FileUtils.ascending is set, it reverses the operands,
 * so that flag yields reverse name order.
 */
package com.weldelio.antargyan.TheoryPapers.Utils;

import com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2;

import java.util.Comparator;

class TitleComparator implements Comparator<MediaItem2> {
    TitleComparator() {
    }

    /**
     * A null display name on the left-hand item throws NullPointerException from compareTo.
     */
    public int compare(MediaItem2 file1, MediaItem2 file2) {
        if (FileUtils.ascending) {
            return file2.getDisplayName().compareTo(file1.getDisplayName());
        }
        return file1.getDisplayName().compareTo(file2.getDisplayName());
    }
}
