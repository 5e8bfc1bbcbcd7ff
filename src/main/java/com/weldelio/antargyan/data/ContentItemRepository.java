package com.weldelio.antargyan.data;

import android.content.Context;

import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.database.DatabaseHelper;

/**
 * The app's local database as the web classroom uses it: the live-class content items stored for a
 * session, looked up the same way the live players do ({@link DatabaseHelper#findContentItems}).
 */
public class ContentItemRepository extends DatabaseHelper {

    public ContentItemRepository(Context context) {
        super(context);
    }

    public ContentItem[] fetchContentItems(long sessionId, String userKey, long tokenTime) {
        return findContentItems(sessionId, userKey, tokenTime);
    }
}
