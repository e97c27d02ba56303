/*
 * Sets the detail activity's account and phone-binding flags from a contact lookup, and only while
 * a network is available. Label "success" with banding_phone 0 shows the full telephone number and
 * sets both flags. banding_phone 1 marks the account but not the binding, and "warn" clears both
 * flags. "error", a null reply or any other label changes nothing.
 */
package com.prirotra.android;

import com.prirotra.util.NetUtil;
import com.prirotra.vo.SupplyPhoneVo;

class SupplyPhoneCallback implements BaseActivity.ResultCallback<SupplyPhoneVo>
{
  final SupplyDetailInfoActivity activity;

  SupplyPhoneCallback(SupplyDetailInfoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResult(SupplyPhoneVo supplyPhone, boolean requestSuccess)
  {
    if (NetUtil.isNetworkAvailable(activity.context))
    {
      if (supplyPhone != null && "success".equals(supplyPhone.getLabel()))
      {
        if (supplyPhone.getInfo() != null && (supplyPhone.getInfo().getBanding_phone() == 0))
        {
          activity.telText.setText(activity.detail.getTel());// 设置第一个显示的电话号码
          activity.isSupplyAccount = true;
          activity.isPhoneBound = true;
        }
        else if (supplyPhone.getInfo() != null && (supplyPhone.getInfo().getBanding_phone() == 1))
        {
          activity.isSupplyAccount = true;
          activity.isPhoneBound = false;
        }
      }
      else if (supplyPhone != null && "warn".equals(supplyPhone.getLabel()))
      {
        activity.isSupplyAccount = false;
        activity.isPhoneBound = false;
      }
      else if (supplyPhone != null && "error".equals(supplyPhone.getLabel()))
      {
      }
    }
  }
}
