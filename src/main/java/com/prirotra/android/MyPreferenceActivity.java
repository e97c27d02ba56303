/*
 * A settings screen built from R.xml.preferences and moved into a custom layout, so the preference
 * list sits under the setting title area. onCreate attaches a listener to each named preference,
 * titles the account entry from the login state, shows the image-loading flag and adds up several
 * storage directories into the size shown on the cache entry. The activity registers itself with
 * the application on create and removes itself on destroy. onResume and onNewIntent refresh the
 * account title after a return from the login screen.
 */
package com.prirotra.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;

import com.prirotra.application.TDApplication;
import com.prirotra.util.FileUtil;
import com.prirotra.util.Logger;

import java.io.File;

/**
 * 此类用来完成系统设置的页面逻辑
 */
public class MyPreferenceActivity extends PreferenceActivity {
	private static final String TAG = "MyPreferenceActivity";

	Preference accountPref, myInfoPref, cachePref, updatePref, feedbackPref, aboutPref, phonePref;

	CheckBoxPreference imagePref;
	
	TDApplication app;

	SharedPreferences prefs;
	protected Context appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		app = (TDApplication)getApplication();
		// Paired with removeActivity in onDestroy.
		app.addActivity(this);
		
		appContext = getApplicationContext();

		// 加载自定义布局
		final ListView listView = getListView();
		listView.setBackgroundColor(Color.TRANSPARENT);
		listView.setCacheColorHint(Color.TRANSPARENT);

		// 此处等于是把listview从parent里remove，然后将其添加到setting布局所定义的一个View中
		// 这样实现了setting布局只取title那部分，而listview部分即导入到setting界面中
		final ViewGroup parent; // given PreferenceActivity
		// The list is detached first because a view can have only one parent; adding it to the new
		// layout while still attached would throw.
		parent = (ViewGroup) listView.getParent();
		parent.removeView(listView);

		LayoutInflater inflater = getLayoutInflater();
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.setting, null);

		ViewGroup content = (ViewGroup) root.findViewById(R.id.setting_content);

		content.addView(listView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);

		// The window now shows root, whose content area holds the detached preference list.
		setContentView(root);

		// 此处为绑定事件 跳转到登录页面
		accountPref = findPreference("account");
		if (app.isLoggedIn()) {
			accountPref.setTitle("注销登录"); 
		} else {
			accountPref.setTitle("用户登录");
		}

		accountPref.setOnPreferenceClickListener(new LogoutClickListener(this));
		
		//个人信息
		myInfoPref = findPreference("myinfo");
		myInfoPref.setOnPreferenceClickListener(new AccountClickListener(this));

		feedbackPref = findPreference("feedback");
		feedbackPref.setOnPreferenceClickListener(new FeedbackClickListener(this));
		
		imagePref = (CheckBoxPreference) findPreference("loadimage");
		// Checkbox state and summary come from the application's flag at creation; toggling is
		// handled by ImageLoadToggleListener.
		imagePref.setChecked(app.isLoadImages());
		Logger.debug(TAG, "是不是加载图片"+ app.isLoadImages());
		if(app.isLoadImages())
			imagePref.setSummary("通过网络请求图片");
		else
			imagePref.setSummary("不通过网络请求图片");
		
		imagePref.setOnPreferenceClickListener(new ImageLoadToggleListener(this));
		
		phonePref = findPreference("phoneNumber");
		phonePref.setOnPreferenceClickListener(new PhoneNumClickListener(this));
		
		aboutPref = findPreference("about");
		aboutPref.setOnPreferenceClickListener(new AboutClickListener(this));
		
		// 计算缓存大小(下载文件+缓存文件+临时图片+图片缓存)
		File filesDir = getFilesDir();
		File cacheDir = getCacheDir();

		long cacheSize = 0;
		cacheSize += FileUtil.computeDirSize(filesDir);
		cacheSize += FileUtil.computeDirSize(cacheDir);
		// Cache size sums app files, app cache, two external folders and the external cache dir; a
		// missing folder is left to FileUtil.computeDirSize.
		cacheSize += FileUtil.computeDirSize(new File(Environment
				.getExternalStorageDirectory().getPath() + "/prirotra/cache"));
		cacheSize += FileUtil.computeDirSize(new File(Environment
				.getExternalStorageDirectory().getPath() + "/prirotra/images"));
		cacheSize += FileUtil.computeDirSize(appContext.getExternalCacheDir());

		// 格式化缓存大小
		String cacheSizeStr = "0KB";
		// A total of zero shows "0KB" without calling formatSize.
		if (cacheSize > 0) {
			cacheSizeStr = FileUtil.formatSize(cacheSize);
		}

		// 显示缓存大小, 设置点击事件
		cachePref = findPreference("cache");
		cachePref.setSummary(cacheSizeStr);
		cachePref
				.setOnPreferenceClickListener(new ClearCacheClickListener(this));

		// 应用更新
		updatePref = findPreference("update");
		updatePref.setOnPreferenceClickListener(new VersionUpdateClickListener(this));
	}

	/**
	 * 删除目录下修改时间早于time的文件, 返回删除的文件数
	 */
	final int deleteFilesBefore(File file, long time) {
		// Recurses into a subdirectory before testing it, so a directory emptied that way and
		// older than time can be deleted too; the count covers files and directories actually
		// removed. If listFiles returns null the loop throws, the catch logs it, and the count so
		// far is returned.
		int d = 0;
		if (file != null && file.isDirectory()) {
			try {
				for (File child : file.listFiles()) {
					if (child.isDirectory()) {
						d += deleteFilesBefore(child, time);
					}
					if (child.lastModified() < time) {
						if (child.delete()) {
							++d;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return d;
	}

	@Override
	protected void onResume() {
		// Runs on every return to this screen, so a login or logout done elsewhere shows in the
		// account title.
		super.onResume();
		// 当从登陆页面返回时 显示为注销登录 而不是显示为 登录
		if (app.isLoggedIn()) {
			accountPref.setTitle("注销登录");
		} else {
			accountPref.setTitle("用户登录");
		}
	}

	// 当返回时直接finish 弹出该Activity
	public void back(View v) {
		finish();
	}

	// 当从登陆页面返回时 更新登录项的标题
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		System.out.println("onNewIN");
		// Only a true LOGIN extra changes the title here; other intents leave it to onResume.
		if (intent.getBooleanExtra("LOGIN", false)) {
			accountPref.setTitle("注销登录");
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onCreate.
		app.removeActivity(this);
	}
}
