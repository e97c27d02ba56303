/*
 * Fills the account screen from a fetched user record: it stores the supply and demand counts on
 * the activity, shows them in brackets next to the name and avatar, then saves the user id to
 * preferences. Nothing happens when the record is null or no network is reported.
 */
package com.prirotra.android;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.prirotra.util.ImageUtil;
import com.prirotra.util.NetUtil;
import com.prirotra.vo.UserInfo;

class AccountInfoCallback implements BaseActivity.ResultCallback<UserInfo> {
    final AccountActivity activity;
    AccountInfoCallback(AccountActivity activity) { this.activity = activity; }
    @Override
    public void onResult(UserInfo vo, boolean success) {
        if(vo==null||!NetUtil.isNetworkAvailable(activity.context)){ return; }
        activity.supplyCount = vo.getSupply_count();
        activity.demandCount = vo.getDemand_count();
        activity.pubSupplyNumView.setText("("+activity.supplyCount+")");
        activity.pubDemandNumView.setText("("+activity.demandCount+")");
        activity.nameView.setText(vo.getName());
        if(!TextUtils.isEmpty(vo.getAvatar())) {
            Bitmap bmp =ImageUtil.displayImage(activity.context, activity.avatarView, vo.getAvatar());
            activity.avatarView.setImageBitmap(bmp);
        }

        // commit writes synchronously, so userId is on disk before onResult returns.
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString("userId", vo.getId());
        editor.commit();
    }
}
