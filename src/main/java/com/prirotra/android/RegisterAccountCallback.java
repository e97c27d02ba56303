/*
 * Handles the account-creation reply on the registration screen, and only when the network is
 * available. It shows CommonVo.brief, and for a non-null result it saves the phone, user id and
 * "auth="-prefixed login cookie to SharedPreferences. It then opens AccountActivity and finishes
 * the registration screen.
 */
package com.prirotra.android;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.prirotra.util.NetUtil;
import com.prirotra.vo.CommonVo;
import com.prirotra.vo.UserNewInfo;

class RegisterAccountCallback implements BaseActivity.ResultCallback<UserNewInfo> {
    final RegisterActivity activity;

    RegisterAccountCallback(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onResult(UserNewInfo result, boolean ok) {
        if (NetUtil.isNetworkAvailable(this.activity.context)) {
            Toast.makeText(this.activity, CommonVo.brief, Toast.LENGTH_SHORT).show();
            if (result != null) {
                SharedPreferences.Editor userData = this.activity.prefs.edit();
                userData.putString("userName", this.activity.phone);
                userData.putString("userId", result.getUid());
                userData.putString("userSession", "auth=" + result.getLogin_cookie());
                // commit writes synchronously, so the session is stored before AccountActivity
                // starts.
                userData.commit();
                Intent intent = new Intent(this.activity, AccountActivity.class);
                this.activity.startActivity(intent);
                this.activity.onRegisterSuccess();
                this.activity.finish();
            }
        }
    }
}
