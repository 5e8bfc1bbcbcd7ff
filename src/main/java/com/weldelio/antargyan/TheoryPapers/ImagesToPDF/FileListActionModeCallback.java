package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.weldelio.antargyan.R;

/**
 * Contextual action bar of MainActivityPdf while PDF files are selected: select all, share,
 * copy to a folder or delete them.
 */
class FileListActionModeCallback implements ActionMode.Callback {
    private static final int ACTION_SELECT_ALL = 1;
    private static final int ACTION_SHARE = 2;
    private static final int ACTION_COPY_TO = 3;
    private static final int ACTION_DELETE = 4;

    final MainActivityPdf activity;

    FileListActionModeCallback(MainActivityPdf activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        menu.add(Menu.NONE, ACTION_SELECT_ALL, 0, android.R.string.selectAll)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, ACTION_SHARE, 1, "")
                .setIcon(android.R.drawable.ic_menu_share)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, ACTION_COPY_TO, 2, android.R.string.copy)
                .setIcon(android.R.drawable.ic_menu_save)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(Menu.NONE, ACTION_DELETE, 3, R.string.Upload_TheoryPaper_Delete)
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
                activity.adapter.selectAll();
                mode.setTitle(String.valueOf(activity.adapter.getSelectedCount()));
                mode.invalidate();
                return true;
            case ACTION_SHARE:
                activity.shareSelectedFiles();
                return true;
            case ACTION_COPY_TO:
                activity.pickFolderForMultiple();
                return true;
            case ACTION_DELETE:
                activity.showConfirmDelete(mode);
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
