/*
 * Timer task that stores whether the network is available in the activity's smsEnabled flag. It
 * then posts message 1 to the activity's handler when the network is available, and message 2 when
 * it is not.
 */
package com.prirotra.android;

import android.os.Message;

import com.prirotra.util.NetUtil;

import java.util.TimerTask;

class SetPhoneNumCheckTask extends TimerTask
{
  final SetPhoneNum activity;

  SetPhoneNumCheckTask(SetPhoneNum activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  { // 判断当前联网状态
    activity.smsEnabled = NetUtil.isNetworkAvailable(activity);
    // 如果联网成功，则发送消息通知UI对象
    if (activity.smsEnabled)
    { // 创建消息
      Message msg = new Message();
      msg.what = 1;
      activity.handler.sendMessage(msg); // 发送消息
    }
    else if (!activity.smsEnabled)
    {
      Message msg = new Message();
      msg.what = 2;
      activity.handler.sendMessage(msg); // 发送消息
    }
  }

}
