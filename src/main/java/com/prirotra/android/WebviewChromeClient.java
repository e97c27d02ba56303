/*
 * Mirrors WebView load progress onto the shared progress bar. At 100 the bar is hidden; below 100
 * it is made visible again if it was hidden, then set to the new value.
 */
package com.prirotra.android;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebviewChromeClient extends WebChromeClient
{

  final WebviewCommon common;

  WebviewChromeClient(WebviewCommon webviewCommon)
  {
    this.common=webviewCommon;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress)
  {
    System.out.println("------------进度:"+newProgress);
    if (newProgress == 100)
    {
      common.progressBar.setVisibility(View.GONE);
    }
    else
    {
      if (common.progressBar.getVisibility() == View.GONE)
      {
        common.progressBar.setVisibility(View.VISIBLE);
      }
      common.progressBar.setProgress(newProgress);
    }
  }
}
