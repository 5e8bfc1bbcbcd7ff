package com.weldelio.antargyan.ZoomRio.ui;

import us.zoom.sdk.IQAItemInfo;

/**
 * One row of the question list of QAActivity: the Q&A question it shows.
 */
class jwtToken {
    final IQAItemInfo item;

    jwtToken(IQAItemInfo item) {
        this.item = item;
    }
}
