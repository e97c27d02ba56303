/*
 * Handles the reply to the bind submission, and only when the network is available. On a success
 * label the info is parsed into a user record, and userName plus an "auth="-prefixed login cookie
 * are committed to userPrefs. What happens next depends on merge mode. Warn and error labels show
 * the info or brief as a message.
 */
package com.prirotra.android;

import android.app.Activity;
import android.content.SharedPreferences;

import com.prirotra.parser.NewUserInfoParser;
import com.prirotra.util.NetUtil;
import com.prirotra.vo.CommonModel;
import com.prirotra.vo.UserNewInfo;

import org.json.JSONException;

class BindPhoneSubmitCallback implements BaseActivity.ResultCallback<CommonModel> {

    final BindPhoneActivity bindPhoneActivity;

    BindPhoneSubmitCallback(BindPhoneActivity activity) {
        bindPhoneActivity = activity;
    }

    @Override
    public void onResult(CommonModel commonModel, boolean cache) {
        if (NetUtil.isNetworkAvailable(bindPhoneActivity.context)) {
            if (BindPhoneActivity.LABEL_SUCCESS.equals(commonModel.getLabel())) {
                SharedPreferences.Editor editor = bindPhoneActivity.userPrefs.edit();
                UserNewInfo userNewInfo = null;
                try {
                    NewUserInfoParser newUserInfoParser = new NewUserInfoParser();
                    // A JSONException is only printed and leaves userNewInfo null, which routes to
                    // the credential-error message below.
                    userNewInfo = newUserInfoParser.parseNewUser(commonModel.getInfo());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (userNewInfo == null
                    || userNewInfo.getLogin_cookie() == null) {
                    bindPhoneActivity.showMessage("\n用户名或是 密码错误\n");
                } else {
                    editor.putString("userName", bindPhoneActivity.userName);
                    editor.putString("userSession", "auth=" + userNewInfo.getLogin_cookie());
                    editor.commit();
                    // isMergeMode, set by BindPhoneMergeListener, keeps the activity open with a
                    // success dialog. A plain bind instead returns RESULT_OK to the caller and
                    // finishes.
                    if (bindPhoneActivity.isMergeMode) {
                        bindPhoneActivity.showSuccessDialog("提交成功！账号数据将在1~30个工作日内完成合并，如有疑问，请拨打全国统一客服热线：400-0000-000");
                    } else {
                        bindPhoneActivity.setResult(Activity.RESULT_OK);
                        bindPhoneActivity.finish();
                    }
                }
            } else if (BindPhoneActivity.LABEL_WARN.equals(commonModel.getLabel())) {
                bindPhoneActivity.showMessage("\n" + commonModel.getInfo() + "\n");
            } else if (BindPhoneActivity.LABEL_ERROR.equals(commonModel.getLabel())) {
                bindPhoneActivity.showMessage("\n" + commonModel.getBrief() + "\n");
            }
        }
    }
}
