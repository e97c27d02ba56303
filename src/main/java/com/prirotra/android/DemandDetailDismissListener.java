/*
 * Dismiss handler for a demand detail dialog button: closes that dialog and changes nothing else
 * on the screen.
 */
package com.prirotra.android;

import android.app.AlertDialog;
import android.view.View;

class DemandDetailDismissListener implements View.OnClickListener {

    final DemandDetailInfoActivity demandDetailActivity;
    final AlertDialog dialog;

    DemandDetailDismissListener(DemandDetailInfoActivity activity, AlertDialog dialog) {
        demandDetailActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
