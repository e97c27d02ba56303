/*
 * Shows the app's version name on a welcome-style layout. initLayout sets the content view,
 * initViews finds the version TextView, and loadData reads the version from PackageManager and
 * shows it. initViews must have run before loadData, which writes to versionView. Clicks and
 * listeners are left empty.
 */
package com.prirotra.android;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

public class AboutActivity extends BaseActivity {
    private final static String TAG = "AboutActivity";
    private TextView versionView;
    private String versionName;

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void initViews() {
        versionView = (TextView) findViewById(R.id.tv_welcome_version);
    }

    @Override
    protected void initLayout() {
        // 加载页面
        setContentView(R.layout.activity_welcome_start);
    }

    @Override
    protected void loadData() {
        versionName = getVersionName();
        versionView.setText(versionName);
    }

    @Override
    protected void setListeners() {
    }


    /**
     * 获取版本名称
     *
     * @return 当前应用的版本名称
     */
    private String getVersionName() {
        // The app's own package is looked up with flags 0. If the lookup throws
        // NameNotFoundException, the text "版本号未知" is returned instead of a version.
        String versionName;
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "版本号未知";
        }
        return versionName;
    }
}
