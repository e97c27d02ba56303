/*
 * On a non-null version result, opens the download screen and passes the version object as the
 * serializable extra "versionVo"; a null result leaves the current screen as it is.
 */
package com.prirotra.android;

import android.content.Intent;
import android.os.Bundle;

import com.prirotra.vo.VersionVo;

class DownloadDiheCallback implements BaseActivity.ResultCallback<VersionVo> {
    final DownloadDiheActivity activity;
    DownloadDiheCallback(DownloadDiheActivity activity) { this.activity = activity; }
    @Override
    public void onResult(VersionVo vo, boolean success) {
        if (vo != null) {
            Intent it = new Intent(activity, DownloadActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("versionVo", vo);
            it.putExtras(bundle);// 传递版本实体对象
            activity.startActivity(it);
        }
    }
}
