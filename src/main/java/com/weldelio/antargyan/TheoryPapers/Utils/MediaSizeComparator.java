package com.weldelio.antargyan.TheoryPapers.Utils;

import com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2;

import java.util.Comparator;

class MediaSizeComparator implements Comparator<MediaItem2> {
    @Override
    public int compare(MediaItem2 obj1, MediaItem2 obj2) {
        long size1 = obj1.getSize();
        long size2 = obj2.getSize();
        long diff = (!FileUtils.ascending) ? (size2 - size1) : (size1 - size2);

        if (diff < 0) {
            return -1;
        } else if (diff > 0) {
            return 1;
        }
        return 0;
    }
}
