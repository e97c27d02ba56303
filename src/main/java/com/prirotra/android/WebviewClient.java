/*
 * Loads every requested link inside the same WebView. Returning true tells the WebView the URL was
 * handled here, so it is not passed to another app.
 */
package com.prirotra.android;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebviewClient extends WebViewClient
{

  final WebviewCommon common;

  WebviewClient(WebviewCommon webviewCommon)
  {
    this.common = webviewCommon;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {// WebView需要强制点击才打开一个新的，增加此监听后，可以在WebView自动载入新地址。
    view.loadUrl(url);
    return true;

  }
}
