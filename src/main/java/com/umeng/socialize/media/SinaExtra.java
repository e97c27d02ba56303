/*
 * Checks a Sina Weibo access token by posting it to Weibo's get_token_info endpoint. The request
 * completes asynchronously, so judgeAccessToken returns before any callback runs. Results arrive
 * through the anonymous RequestListener, which reports request errors and unparsable responses to
 * the UMAuthListener as onError with code -2.
 */
package com.umeng.socialize.media;

import android.content.Context;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.a;
import com.sina.weibo.sdk.net.i;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

public class SinaExtra {

    /**
     * Asks the Sina Weibo token info endpoint whether the access token is valid.
     */
    public static void judgeAccessToken(Context context, String accessToken, final UMAuthListener
            callBack) {

        // Assumes PlatformConfig holds an APPIDPlatform for SINA; any other type stored there
        // throws ClassCastException before a request is made.
        i params = new i(((PlatformConfig.APPIDPlatform) PlatformConfig.getPlatform(SHARE_MEDIA.SINA)).appId);
        params.b("access_token", accessToken);
        a networkDaoImpl = new a(context);
        networkDaoImpl.c("https://api.weibo.com/oauth2/get_token_info",
                params,
                "POST",
                new RequestListener() {
                    @Override
                    public void onWeiBoException(WeiboException exception) {

                        // The WeiboException details are dropped, so the caller only sees code -2
                        // with a fixed message.
                        callBack.onError(SHARE_MEDIA.SINA, -2, new Throwable
                                ("not success"));
                    }

                    @Override
                    public void onComplete(String response) {


                        try {
                            // The response must be a JSON object; any other text throws and falls
                            // to the catch below.
                            JSONObject data = new JSONObject(response);
                            String appkey = data.optString("appkey");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Uses the same code -2 as a request error, so the listener cannot
                            // tell the two failures apart.
                            callBack.onError(SHARE_MEDIA.SINA, -2, new Throwable
                                    ("not success"));
                        }
                    }


                });
    }
}
