/*
 * Click handler that closes MainActivity's loadingDialog and does nothing else.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class MainCancelClickListener implements View.OnClickListener
{
    final MainActivity owner;

    MainCancelClickListener(MainActivity owner)
    {   this.owner = owner;  }

    @Override
    public void onClick(View v)
    {   owner.loadingDialog.dismiss();   }
}
