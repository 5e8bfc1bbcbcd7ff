package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class InfoDialogDismissListener implements View.OnClickListener {
    final ContentListHolder owner;

    @Override
    public void onClick(View v) {
        try {
            owner.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    InfoDialogDismissListener(ContentListHolder owner) {
        super();
        this.owner = owner;
    }
}
