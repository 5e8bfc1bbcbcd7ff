/*
 * Click handler that dismisses MainActivity's notAvailableDialog and prints any exception the
 * dismissal throws instead of letting it propagate.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class MainDialogDismissListener4 implements View.OnClickListener
{
    final MainActivity owner;

    MainDialogDismissListener4(MainActivity owner)
    {   this.owner = owner;  }

    @Override
    public void onClick(View v)
    {   try
        {
            owner.notAvailableDialog.dismiss();
        }
        catch (final Exception ex)
        {
            ex.printStackTrace();
        }

    }
}
