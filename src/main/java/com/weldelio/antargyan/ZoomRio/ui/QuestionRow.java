package com.weldelio.antargyan.ZoomRio.ui;

import us.zoom.sdk.IQAItemInfo;

/**
 * One row of the question list of QAActivity: the Q&A question it shows.
 */
class QuestionRow {
    final IQAItemInfo item;

    QuestionRow(IQAItemInfo item) {
        this.item = item;
    }
}
