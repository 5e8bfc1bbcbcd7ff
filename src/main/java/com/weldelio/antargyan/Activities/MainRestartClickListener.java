/*
 * Click handler that saves the chosen language to preferences and restarts MainActivity. It writes
 * a value for each language flag set on the owner, closes the dialog, then starts MainActivity
 * with FLAG_ACTIVITY_CLEAR_TOP, which reuses an existing instance in the task and clears the
 * activities above it.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Models.MediaItem2;
import com.weldelio.antargyan.Models.UserAccount;

class MainRestartClickListener implements View.OnClickListener
{
    final MainActivity owner;

    MainRestartClickListener(MainActivity owner)
    {   this.owner = owner;  }

    @Override
    public void onClick(View view)
    {   try
        {
            if(owner.englishSelected)
            {
                owner.prefsEditor.putString(MediaItem2.decode(""),"");
                owner.prefsEditor.apply();
            }

            // The two checks are independent, so if both flags are set, both writes happen in this
            // order.
            if(owner.gujaratiSelected)
            {
                owner.prefsEditor.putString(UserAccount.decode(""),MediaItem2.decode(""));
                owner.prefsEditor.apply();
            }
            // The dialog is dismissed before the restart intent is sent.
            owner.dialog.dismiss();
            Intent i = new Intent(owner.getApplicationContext(),MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.startActivity(i);
        }
        catch (final Exception ex)
        {   ex.printStackTrace();  }
    }
}
