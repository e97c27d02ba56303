/*
 * Click handler that opens BindPhoneActivity with bindType 1 and the stored user name. It then
 * dismisses the AlertDialog it was given at construction.
 */
package com.prirotra.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class BindPhoneClickListener implements View.OnClickListener
{
  final SupplyDetailInfoActivity activity;
  final AlertDialog dialog;

  BindPhoneClickListener(SupplyDetailInfoActivity activity, AlertDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(activity, BindPhoneActivity.class);
    Bundle bundle = new Bundle(); // 创建Bundle（绑定对象）
    bundle.putInt("bindType", 1);
    // When no user name is stored in the activity's preferences, an empty string is passed
    // instead.
    bundle.putString("username", activity.userPrefs.getString("userName", ""));
    intent.putExtras(bundle); // 绑定信息
    activity.startActivity(intent); // 跳转到绑定电话号码界面
    dialog.dismiss();
  }
}
