/*
 * Handles the reply to the phone-number submission. It shows the static CommonVo.brief as a toast.
 * When CommonVo.label is "success", it returns phoneNum to the caller with result code 400 and
 * finishes the activity.
 */
package com.prirotra.android;

import android.content.Intent;

import com.prirotra.util.Logger;
import com.prirotra.vo.CommonVo;

class SetPhoneNumResultCallback implements BaseActivity.ResultCallback<String>
{
  final SetPhoneNum activity;

  SetPhoneNumResultCallback(SetPhoneNum activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResult(String result, boolean finished)
  {
    Logger.debug(SetPhoneNum.TAG, "返回内容" + result.toString());
    Logger.debug(SetPhoneNum.TAG, "提示内容内容" + CommonVo.brief);
    activity.showToast(CommonVo.brief);
    // The outcome is read from CommonVo's static fields, not from the result argument; any other
    // label keeps the activity open.
    if (CommonVo.label.equals("success"))
    {
      Intent resultIntent = new Intent(); // 创建返回Intent
      resultIntent.putExtra("phoneNum", activity.phoneNumber);
      // 设置结果数据
      activity.setResult(400, resultIntent);// 設置回傳訊息

      activity.finish();
    }
  }
}
