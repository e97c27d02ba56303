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
  public void onResult(SupplyPhoneVo paramObject, boolean finished)
  {
    if (NetUtil.isNetworkAvailable(activity.context))
    {
      if (paramObject != null && "success".equals(paramObject.getLabel()))
      {
        if (paramObject.getInfo() != null && (paramObject.getInfo().getBanding_phone() == 0))
        {
          activity.telText.setText(activity.detail.getTel());// 设置第一个显示的电话号码
          activity.isSupplyAccount = true;
          activity.isPhoneBound = true;
        }
        else if (paramObject.getInfo() != null && (paramObject.getInfo().getBanding_phone() == 1))
        {
          activity.isSupplyAccount = true;
          activity.isPhoneBound = false;
        }
      }
      else if (paramObject != null && "warn".equals(paramObject.getLabel()))
      {
        activity.isSupplyAccount = false;
        activity.isPhoneBound = false;
      }
      else if (paramObject != null && "error".equals(paramObject.getLabel()))
      {
      }
    }
  }
}
