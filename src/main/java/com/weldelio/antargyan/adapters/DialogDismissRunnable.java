/*
 * Runnable that passes its ContentItem to the fragment's processItem when run, but only if the
 * fragment reports itself ready; otherwise it does nothing.
 */
package com.weldelio.antargyan.adapters;

import com.weldelio.antargyan.Models.ContentItem;

class DialogDismissRunnable implements Runnable {
    final DetailFragment owner;
    final ContentItem item;

    DialogDismissRunnable(DetailFragment owner, ContentItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        if (owner.isReady()) {
            owner.processItem(item);
        }
    }
}
