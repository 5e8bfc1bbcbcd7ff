/*
 * Click handler that opens a screen by starting an intent whose action comes from
 * LayoutConfig.decode, then dismisses the owner's developer options dialog.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Models.LayoutConfig;

class MainActionClickListener2 implements View.OnClickListener {

    final MainActivity owner;

    MainActionClickListener2(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try{
            // If no activity handles the action, startActivity throws before the dismiss call, so
            // the dialog stays open and only a trace is printed.
            Intent developerOptionsIntent = new Intent();
            developerOptionsIntent.setAction(LayoutConfig.decode(""));
            owner.startActivity(developerOptionsIntent);
            owner.developerOptionDialog.dismiss();
        }catch (Exception e)
        {
            try{
                e.printStackTrace();
            }catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }
}
