package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.weldelio.antargyan.R;

/**
 * Contextual action bar of ImageToPDF while images are selected: select all or delete them.
 */
class ActionModeCallback implements ActionMode.Callback {
    private static final int ACTION_SELECT_ALL = 1;
    private static final int ACTION_DELETE = 2;

    final ImageToPDF activity;

    ActionModeCallback(ImageToPDF activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        menu.add(Menu.NONE, ACTION_SELECT_ALL, 0, android.R.string.selectAll)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(Menu.NONE, ACTION_DELETE, 1, R.string.Upload_TheoryPaper_Delete)
                .setIcon(android.R.drawable.ic_menu_delete)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case ACTION_SELECT_ALL:
                activity.clearSelection();
                return true;
            case ACTION_DELETE:
                activity.deleteSelected();
                mode.finish();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        activity.adapter.clearSelection();
        activity.actionMode = null;
    }
}
