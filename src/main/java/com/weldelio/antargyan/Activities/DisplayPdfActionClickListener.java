/*
 * Click handler that starts an activity through an implicit intent whose action comes from
 * RequestSigner.decode, then dismisses the owner's developerOptionDialog.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.OvanMediaEngineOnline.RequestSigner;

class DisplayPdfActionClickListener implements View.OnClickListener
{
    final DisplayPDF owner;

    DisplayPdfActionClickListener(DisplayPDF owner)
    {   this.owner = owner;  }

    @Override
    public void onClick(View v)
    {   try
            {
                Intent intent = new Intent();
                intent.setAction(RequestSigner.decode(""));
                owner.startActivity(intent);
                // Dismissal follows startActivity, so if no activity handles the action, the
                // exception skips this line and the dialog stays open.
                owner.developerOptionDialog.dismiss();
            }
            catch (final Exception ex)
            {
                try
                {   ex.printStackTrace();   }
                catch (final Exception ex2)
                {   ex2.printStackTrace();   }
            }
    }
}
