/*
 * Click handler that only dismisses the AlertDialog given at construction; the stored activity
 * reference is not read in this class.
 */
package com.prirotra.android;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener
{
  final SupplyDetailInfoActivity activity;
  final AlertDialog dialog;

  DialogDismissListener(SupplyDetailInfoActivity activity, AlertDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v)
  {
    dialog.dismiss();
  }
}
