/*
 * When a verification reply arrives, locks the phone field, reveals the code-entry layout, sets
 * ticketSent and relabels the button "验证". A null reply changes nothing, and the finished flag is
 * not checked.
 */
package com.prirotra.android;

import android.view.View;

import com.prirotra.util.Logger;
import com.prirotra.vo.PhoneNumVerifyVo;

class SetPhoneNumVerifyCallback implements BaseActivity.ResultCallback<PhoneNumVerifyVo>
{
  final SetPhoneNum activity;

  SetPhoneNumVerifyCallback(SetPhoneNum activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResult(PhoneNumVerifyVo result, boolean finished)
  {
    Logger.debug(SetPhoneNum.TAG, String.valueOf(result));
    if (result != null)
    {
      activity.phoneEditText.setEnabled(false);
      activity.phoneEditText.setFocusable(false);
      activity.verifyLayout.setVisibility(View.VISIBLE);
      activity.ticketSent = true; // 表示已经发送过验证吗
      activity.verifyButton.setText("验证");
    }
  }
}
