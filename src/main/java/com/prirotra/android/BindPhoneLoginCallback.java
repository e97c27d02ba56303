/*
 * Handles the login reply on the bind-phone screen, and only when the network is available. On a
 * success label the info is parsed into a user record, and its login cookie is saved with the
 * activity's userName to userPrefs before the activity finishes. Warn and error labels show the
 * info or brief as a message.
 */
package com.prirotra.android;

import android.content.SharedPreferences;

import com.prirotra.parser.NewUserInfoParser;
import com.prirotra.util.NetUtil;
import com.prirotra.vo.CommonModel;
import com.prirotra.vo.UserNewInfo;

import org.json.JSONException;

class BindPhoneLoginCallback implements BaseActivity.ResultCallback<CommonModel> {

    final BindPhoneActivity bindPhoneActivity;

    BindPhoneLoginCallback(BindPhoneActivity activity) {
        bindPhoneActivity = activity;
    }

    @Override
    public void onResult(CommonModel commonModel, boolean cache) {
        if (NetUtil.isNetworkAvailable(bindPhoneActivity.context)) {
            if (BindPhoneActivity.LABEL_SUCCESS.equals(commonModel.getLabel())) {
                SharedPreferences.Editor editor = bindPhoneActivity.userPrefs.edit();
                UserNewInfo userNewInfo = null;
                // A JSONException leaves userNewInfo null, so a malformed reply ends in the
                // credential-error message below rather than stopping the callback.
                try {
                    NewUserInfoParser newUserInfoParser = new NewUserInfoParser();
                    userNewInfo = newUserInfoParser.parseNewUser(commonModel.getInfo());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (userNewInfo == null || userNewInfo.getLogin_cookie() == null) {
                    bindPhoneActivity.showMessage("\n用户名或是 密码错误\n");
                } else {
                    editor.putString("userName", bindPhoneActivity.userName);
                    // The session is stored as "auth=" followed by the cookie; a cookie abc
                    // becomes auth=abc.
                    editor.putString("userSession", "auth=" + userNewInfo.getLogin_cookie());
                    // commit writes synchronously, so the session is saved before finish closes
                    // the screen.
                    editor.commit();
                    bindPhoneActivity.finish();
                }
            } else if (BindPhoneActivity.LABEL_WARN.equals(commonModel.getLabel())) {
                bindPhoneActivity.showMessage("\n" + commonModel.getInfo() + "\n");
            } else if (BindPhoneActivity.LABEL_ERROR.equals(commonModel.getLabel())) {
                bindPhoneActivity.showMessage("\n" + commonModel.getBrief() + "\n");
            }
        }
    }
}
