/*
 * Click handler that closes the activity's dialog, printing the stack trace of any exception the
 * dismissal throws instead of passing it on.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class DismissDialogClickListener
  implements View.OnClickListener
{
  final NewRioActivity_Local activity;

  @Override
  public void onClick(View view)
  {
    try
    {
      this.activity.dialog.dismiss();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  DismissDialogClickListener(NewRioActivity_Local activity)
  {
    this.activity = activity;
  }
}
