/*
 * Runs the splash screen. It starts push registration, then on a pool thread asks the server for
 * the latest version and routes by WelcomeHandler messages: forced upgrade, update prompt or go to
 * main. An accepted upgrade streams the APK with DownloadTask, shows the running total in a
 * progress dialog and hands the file to the system installer, or posts a failure message. No
 * version from the server, or any exception, resets the saved filter preferences and goes to city
 * selection or the main screen.
 */
package com.prirotra.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.prirotra.application.TDApplication;
import com.prirotra.download.DownloadTask;
import com.prirotra.parser.VersionParser;
import com.prirotra.util.AppConfig;
import com.prirotra.util.AppUtils;
import com.prirotra.util.Logger;
import com.prirotra.util.NetUtil;
import com.prirotra.util.ThreadPoolManager;
import com.prirotra.vo.RequestVo;
import com.prirotra.vo.Version;
import com.umeng.common.message.UmengMessageDeviceConfig;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

/**
 * 欢迎页面，在该页面中实现了版本的检测及前后端版本的交互和提示。
 * 
 * 
 */
@SuppressWarnings("deprecation")
public class WelcomeActivity extends Activity implements DownloadTask.DownloadListener,
		Runnable {
	private static final String TAG = "WelcomeActivity";
	
	Version version;// 从服务器获取的版本信息
	ProgressDialog progressDialog;// 下载更新应用的进度条
	File apkFile; // 安装包文件
	/**
	 * Running total of the chunk sizes reported to onProgress.
	 */
	private int downloadProgress;
	/**
	 * True until the first onProgress call gives the dialog its maximum.
	 */
	private boolean awaitingMax = true;
	DownloadTask downloader;
	private String versionName;//app版本名称
	private int versionCode;//app版本号
	private int requestCityCode = 1;//请求码
	/**
	 * Set in onDestroy and never cleared.
	 */
	boolean destroyed;
	private PushAgent pushAgent;//友盟推送
	/**
	 * Needs initPush to have run, since pushAgent is null before. The same status text is printed
	 * and kept in TDApplication.sharedText.
	 */
	final void logPushInfo() {
		String appPackageName = getApplicationContext()
				.getPackageName();
		String registrationId = pushAgent.getRegistrationId();
		String logInfo = String
				.format("enabled:%s  isRegistered:%s  DeviceToken:%s  \n SdkVersion:%s AppVersionCode:%s AppVersionName:%s",
						pushAgent.isEnabled(), pushAgent
								.isRegistered(), registrationId,
								"2.3.0",
						UmengMessageDeviceConfig
								.getAppVersionCode(this),
						UmengMessageDeviceConfig
								.getAppVersionName(this));
		System.out.println("-----------------------------");
		System.out.println("应用包名：" + appPackageName+"\n"+logInfo);
		TDApplication.sharedText = "应用包名：" + appPackageName+"\n"+logInfo;
		System.out.println("-----------------------------");
	}
	
	/**
	 * The receiver registered here is unregistered in onDestroy, so the two must stay paired.
	 */
	public void initPush() {
		pushAgent = PushAgent.getInstance(this);

		pushAgent.onAppStart();
		// 注册推送服务
		pushAgent.enable(TDApplication.registerCallback);
		callbackReceiver = new CallbackReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("callback_receiver_action");
		registerReceiver(callbackReceiver, filter);
	}

	/**
	 * Activity创建入口
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_welcome_start, null);
		setContentView(view);
		initPush();
		versionName = AppUtils.getVersionName(WelcomeActivity.this);
		versionCode = AppUtils.getVersionCode(WelcomeActivity.this);
		// The version check in run() goes to the pool so the network call stays off the UI thread
		// while the fade-in plays.
		ThreadPoolManager.getInstance().execute(this);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
		alphaAnimation.setDuration(2000);
		view.startAnimation(alphaAnimation);
	}

	/**
	 *1检查服务器有无最新版本 2.提示 
	 *3.获取判断是否是wifi网络（如果不是） 4显示下载进度 5.安装
	 */

	/**
	 * 用于回调，如果是wifi网络则显示下载框如果不是wifi网络提示并显示下载框
	 */
	final void checkAndDownload() {
		// 如果不是在wifi环境下
		if (!isWifiConnected()) {
			// On mobile data the user must confirm first; the two listeners decide whether the
			// download goes ahead.
			AppUtils.showTwoButtonDialog(WelcomeActivity.this, "不是wifi",
					"现在不是wifi,可能会产生流量", "继续下载",
					new WelcomeDownloadListener(this), "不想下载",
					new WelcomeSkipDownloadListener(this));
		} else {
			showDownloadDialog();
			// Always the same file name in the download directory, so a new download writes to
			// that same path.
			apkFile = new File(TDApplication.getDownloadDir(), "prirotra.apk");
			downloader = new DownloadTask(
					version.getDown_url(),
					apkFile.getAbsolutePath(),
					2);
			downloader.setListener(this);
			ThreadPoolManager.getInstance().execute(downloader);
		}
	}

	/**
	 * 调用安装并退出程序
	 */
	private void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// From Android 7 a file Uri may not leave the app: the installer reads it through the FileProvider.
		intent.setDataAndType(Build.VERSION.SDK_INT > 23 ? FileProvider.getUriForFile(this, getPackageName() + ".provider", apkFile) : Uri.fromFile(apkFile),
		// 注意：Package-archive的输入
		"application/vnd.android.package-archive");
		// The read grant lets the installer open the content Uri built above.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// 开始安装
		startActivity(intent);
		// Finishes the splash once the installer is started, so returning does not land here.
		finish();
	}

	/**
	 * 用于显示下载进度
	 */
	@Override
	public void onProgress(final int max, final int progress, int state) {
		// The progress argument is treated as an increment. Example: max 5000 and chunks of 1000
		// then 1500 show 1000, then 2500.
		if (awaitingMax) {
			progressDialog.setMax(max);
			awaitingMax = false;
		}
		downloadProgress += progress;
		progressDialog.setProgress(downloadProgress);
	}

	/**
	 * 用于下载完成后安装apk或提示失败
	 */
	@Override
	public void onFinished(int state) {
		progressDialog.dismiss();
		// Any other final state posts MSG_DOWNLOAD_FAILED so the handler can report it on its own
		// thread.
		if (state == DownloadTask.STATE_DONE) {
			installApk();
		} else {
			Message.obtain(handler, MSG_DOWNLOAD_FAILED).sendToTarget();
		}
	}

	@Override
	public void onDownloadError(int state) {
	}

	/**
	 * 显示下载 进度条
	 */
	final void showDownloadDialog() {
		progressDialog = new ProgressDialog(WelcomeActivity.this);
		progressDialog.setCancelable(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage(getString(R.string.downning));
		progressDialog.show();
	}

	/**
	 * 重置preference信息,未选择过城市则出现城市选择界面 . 否则直接跳转到主界面
	 */
	final void resetPrefsAndNavigate() {
		// Both key sets are reset to unrestricted values on every pass through here, matching the
		// keys the filter screen writes on confirm.
		SharedPreferences preferences = getSharedPreferences("SP", MODE_PRIVATE);
		String city = preferences.getString("city", null);
		System.out.println("city" + " " + city);
		SharedPreferences.Editor editor = preferences.edit();
		// 用于供应信息页面
		editor.putInt("useResultCode_result", 0);// 用途信息
		editor.putInt("nearbyareaResultCode_result", 0);// 附近地区信息
		editor.putString("region_name_result", "区域不限");
		editor.putInt("region_id_result", -1);// 选择地区的ID
		// 用于求购信息页面
		editor.putInt("useResultCode", 0);// 用途信息
		editor.putInt("nearbyareaResultCode", 0);// 附近地区信息
		editor.putString("region_name", "区域不限");
		editor.putInt("region_id", -1);// 选择地区的ID
		editor.commit();
		if (city == null) {
			System.out.println("city" + " " + city);
			Intent intent = new Intent(this, CitySelectActivity.class);
			intent.putExtra("title", "切换城市");
			intent.putExtra("from", "welcome");
			// Any return from city selection, even a cancel, continues to the main screen through
			// onActivityResult.
			startActivityForResult(intent, requestCityCode);// 跳转到城市列表页面
		} else {
			startActivity(new Intent(this, MainActivity.class));// 跳转到主界面页面
			finish();
		}
	}

	/**
	 * 判断今天是否提示过了
	 * 
	 * @return
	 */
	private Boolean isShownToday() {
		SharedPreferences preferences = this.getSharedPreferences("SP",
				Context.MODE_PRIVATE);
		Date date = new Date();
		// Built from the deprecated Date getters: years since 1900, the zero-based month and the
		// day of month, joined after a leading space.
		String today = " " + date.getYear() + date.getMonth()
				+ date.getDate();// 当前日期
		// The default "0" can never match today's key, which starts with a space, so the first
		// call records today and returns false.
		String todaySp = preferences.getString("today", "0");// 通过Date转的日期

		if (todaySp.equals(today)) {// 今天已提示过则返回true，否则记录今天并返回false
			return true;
		} else {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("today", today);
			editor.commit();
			return false;
		}
	}

	/**
	 * 城市选择返回后进入主界面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores the request and result codes: whatever city selection returns, the main screen
		// follows.
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	/**
	 * 判断联网模式
	 * 
	 * @return
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}

	/**
	 * 判断是否是wifi网络
	 * 
	 * @return
	 */
	private boolean isWifiConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] ni = cm.getAllNetworkInfo();
		// Starts true, so with no connected network the check reports wifi. Each connected entry
		// overrides earlier ones, so with both mobile and wifi connected the later entry in the
		// array decides.
		boolean isWifi = true;
		for (int i = 0; i < ni.length; i++) {
			if (ni[i].getState() == NetworkInfo.State.CONNECTED) {
				if (ni[i].getType() == ConnectivityManager.TYPE_MOBILE) {
					isWifi = false;
				}
				if (ni[i].getType() == ConnectivityManager.TYPE_WIFI) {
					isWifi = true;
				}
			}
		}
		return isWifi;
	}

	/**
	 * 联网设置
	 */
	private void showNetworkErrorDialog() {

		// 参数都设置完成了，创建并显示出来
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setIcon(android.R.drawable.ic_menu_preferences);
		b.setTitle("设置网络");
		b.setMessage("网络错误,请检查网络状态。");
		b.setCancelable(false);
		b.setPositiveButton("设置网络", new WelcomeSettingsClickListener(this));
		b.setNegativeButton("继续使用", new WelcomeContinueClickListener(this));
		b.create().show();
	}

	// 更新提示
	static final int MSG_UPDATE_PROMPT = 11;// 更新提示
	static final int MSG_DOWNLOAD_FAILED = 12;// 下载失败
	static final int MSG_FORCE_UPGRADE = 13;// 强制升级
	static final int MSG_GO_MAIN = 14;// 进入主界面
	/**
	 * Constructed on the UI thread during field initialization, so its messages are handled on the
	 * main looper.
	 */
	private Handler handler = new WelcomeHandler(this);// 用于处理handler消息

	@Override
	public void run() {
		try {
			if (NetUtil.isNetworkAvailable(WelcomeActivity.this)) {
				VersionParser versionParser = new VersionParser();
				RequestVo requestVo = new RequestVo(R.string.url_version,
						WelcomeActivity.this, null, versionParser);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("platform", "android");
				map.put("versionName", versionName);// 调用版本的名称
				map.put("versionCode", versionCode + "");// 调用版本的唯一标识
				requestVo.requestDataMap = map;// 设置参数
				version = (Version) NetUtil.getRequest(requestVo);

				if (version != null) {
					Logger.debug(TAG, "获取当前服务器版本号为 ："+ version.getVersion());
					Logger.debug(TAG, version.toString());
					// Holds the splash another two seconds, the length of the fade-in, before
					// routing.
					Thread.sleep(2000);
					// Example: server version 12, local 10, force flag 0 and no prompt yet today
					// gives MSG_UPDATE_PROMPT; a second launch the same day gives MSG_GO_MAIN.
					if (version.getVersion_no() > versionCode
							&& !AppConfig.skipUpgradeCheck) {
						if ((1 == version.getForce_upgrade())
								&& version.getVersion_no() > versionCode) {// 强制更新
							Message.obtain(handler, MSG_FORCE_UPGRADE)
									.sendToTarget();
						} else if ((version.getVersion_no() > versionCode)
								&& !isShownToday()) {// 普通更新
							Message.obtain(handler, MSG_UPDATE_PROMPT)
									.sendToTarget();
						} else {
							Message.obtain(handler, MSG_GO_MAIN).sendToTarget();// 所服务器版本号无更新或者稍后提醒则进入主页面
						}
					} else {// 版本不需要更新，进入主界面
						Message.obtain(handler, MSG_GO_MAIN).sendToTarget();// 所服务器版本号无更新或者稍后提醒则进入主页面
					}
				} else {
					resetPrefsAndNavigate();// 服务器端出错则重置用户偏好及进入到主界面或者选择城市界面中的一个界面
				}
			} else {
				// The dialog is built on the UI thread because run() executes on a pool thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showNetworkErrorDialog();
					}
				});
			}
		} catch (Exception e) {
			// Catches any failure, including an interrupted sleep or a parse error, and falls back
			// to the same route as a missing version.
			Logger.error(TAG, String.valueOf(e), e);
			e.printStackTrace();
			resetPrefsAndNavigate();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		// Pairs with the registration in initPush.
		unregisterReceiver(callbackReceiver);
	}

	class CallbackReceiver extends BroadcastReceiver {
		final WelcomeActivity welcomeActivity = WelcomeActivity.this;

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			if (action.equals("callback_receiver_action")) {
				// Posting to the handler runs the task on the main looper rather than inside
				// onReceive.
				handler.post(new WelcomePushInfoTask(this));
			}
		}
	}

	private CallbackReceiver callbackReceiver;
}
