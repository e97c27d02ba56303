/*
 * Share-event listener whose start, result, error and cancel callbacks are all empty, so share
 * outcomes produce no feedback in SupplyDetailInfoActivity.
 */
package com.prirotra.android;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class SupplyShareListener implements UMShareListener
{
  final SupplyDetailInfoActivity activity;

  SupplyShareListener(SupplyDetailInfoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCancel(SHARE_MEDIA platform)
  {
  }

  @Override
  public void onError(SHARE_MEDIA platform, Throwable t)
  {
  }

  @Override
  public void onResult(SHARE_MEDIA platform)
  {

  }

  @Override
  public void onStart(SHARE_MEDIA platform)
  {
  }
}
