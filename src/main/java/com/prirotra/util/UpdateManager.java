/*
 * Singleton that checks the server for a newer app version and, if the user agrees, downloads and
 * installs it. checkUpdate stores the caller's context and mode, then runs the check on a pool
 * thread. run fetches the version URL through NetUtil.getRequest and passes the outcome to the
 * main thread through the handler, either as a message to show the update or as a result dialog.
 * startDownload fetches the APK with a DownloadTask, whose progress and finish callbacks drive a
 * progress dialog and then the system installer.
 */
package com.prirotra.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;

import com.prirotra.android.R;
import com.prirotra.application.TDApplication;
import com.prirotra.download.DownloadTask;
import com.prirotra.parser.VersionParser;
import com.prirotra.vo.RequestVo;
import com.prirotra.vo.Version;

import java.io.File;
import java.util.HashMap;

/**
 * <h3>版本更新管理器</h3>
 * <p>
 * 检查版本更新，下载并安装新版本。
 */
public class UpdateManager implements Runnable, DownloadTask.DownloadListener {
	private static final int RESULT_LATEST = 0;
	private static final int RESULT_ERROR = 1;
	private static final int RESULT_DOWNLOADED = 2;

	private static final int STATE_IDLE = 0;
	private static final int STATE_ACTIVE = 1;

	static final int MSG_SHOW_UPDATE = 11;
	static final int MSG_DOWNLOAD_FAILED = 12;

	/**
	 * Created on the first getInstance call and then reused, so its dialogs and download state
	 * carry over between checks.
	 */
	private static UpdateManager instance; 
	/**
	 * Overwritten by each checkUpdate call, so every dialog and the install intent use the latest
	 * context.
	 */
	Context context;
	File apkFile;
	Version versionInfo;
	String tag="UpdateManager";
	DownloadTask downloader;
	ProgressDialog checkProgressDialog, downloadDialog;
	private Dialog checkDialog;
	/**
	 * onProgress uses firstProgress and downloadedBytes to size the bar on the first callback and
	 * to keep a running byte total.
	 */
	private boolean firstProgress = true;
	private int downloadedBytes;
	private int localVersionCode;
	private String localVersionName;
	boolean isSilent; 
	/**
	 * Receives MSG_SHOW_UPDATE and MSG_DOWNLOAD_FAILED and runs the posted dialog runnables.
	 */
	private Handler handler = new UpdateHandler(this);

	public static UpdateManager getInstance() {
		if (instance == null) {
			instance = new UpdateManager();
		}
		return instance;
	}

	/**
	 * 执行版本更新检查
	 * 
	 * @param context
	 * @param silence
	 *            为 true 时显示检测进度对话框
	 */
	public void checkUpdate(Context context, boolean silence) {
		this.context = context;
		this.isSilent = silence;
		if (silence) {
			// A check still on screen is not started again; a cancelled one is.
			if (checkProgressDialog != null && (checkProgressDialog.isShowing() || (checkDialog != null && checkDialog.isShowing()))) {
				return;
			}
			// The dialog is cancelable, so the user can close it, and the guard above then lets a
			// new check start.
			checkProgressDialog = ProgressDialog.show(this.context, null, "正在检测，请稍后...", true, true);
		}
		// The local version values are read on the caller's thread, before run sends them to the
		// server.
		this.localVersionName = AppUtils.getVersionName(context);
		this.localVersionCode = AppUtils.getVersionCode(context);
		ThreadPoolManager.getInstance().execute(this);
	}

	
	@Override
	public void run() {
		try {
			// With no network, the error dialog is posted instead of a request.
			if (NetUtil.isNetworkAvailable(context)) {
				VersionParser parser = new VersionParser();
				// 创建一个requestVo对象
				RequestVo vo = new RequestVo(R.string.url_version, context, null, parser);
				HashMap<String, String> map = new HashMap<String, String>();
				
				map.put("platform", "android");
				map.put("version", localVersionName);
				// Sent as a string, but the comparison below uses the integer code rather than the
				// version name.
				map.put("versionCode", "" + localVersionCode);
				vo.requestDataMap = map;
				versionInfo = (Version) NetUtil.getRequest(vo);
				if (versionInfo != null) {
					String remoteVersion = versionInfo.getVersion();
					Logger.debug(tag, "获取当前服务器版本号为 ："+remoteVersion);
					Logger.debug(tag, "本地app版本"+localVersionName);
					// An equal or higher local code means the app is up to date: local 12 against
					// server 12 shows the latest-version dialog, while local 11 asks to update.
					if (localVersionCode >= versionInfo.getVersion_no()) {//服务器版本versionNum比本地版本versionNum大而不是versionName大
						postResultDialog(RESULT_LATEST);
					} else {
						Message.obtain(handler, MSG_SHOW_UPDATE).sendToTarget();
					}
				} 
				else {
					postResultDialog(RESULT_ERROR);
				}
				
			} else {
				handler.post(new Runnable() {
					@Override
					public void run() {
						showNetworkError();
					}
				});
			}

		} catch (Exception e) {
			// Any failure during the check, including a failed cast of a Status.Login answer to
			// Version, ends in the error dialog.
			Logger.debug(tag, e);
			e.printStackTrace();
			postResultDialog(RESULT_ERROR);
		}
	}

	/**
	 * The check runs on a pool thread; its dialogs are shown on the handler's (main) thread.
	 */
	private void postResultDialog(final int result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				showResultDialog(result);
			}
		});
	}

	private void showResultDialog(int result) {
		// Only one result dialog is shown at a time, so an earlier one is closed first.
		if (checkDialog != null) {
			checkDialog.dismiss();
			checkDialog = null;
		}
		// The progress dialog exists only in the mode that showed it.
		if (isSilent && checkProgressDialog != null) {
			checkProgressDialog.dismiss();
			checkProgressDialog = null;
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context); 
		builder.setTitle("系统提示");
		// Any other code gives a dialog with a title and a button but no message.
		if (result == RESULT_LATEST){
			builder.setMessage("您当前已经是最新版本");
		}else if (result == RESULT_ERROR) {
			builder.setMessage("无法获取版本更新信息");
		}
		builder.setPositiveButton("确定", null); 
		checkDialog = builder.create();
		checkDialog.show();
	}
 
	private void showNetworkError() {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);

			builder.setIcon(android.R.drawable.ic_menu_preferences);
			builder.setTitle("设置网络");
			builder.setMessage("网络错误,请检查网络状态。");
			// The dialog is not cancelable, so one of its two buttons must close it.
			builder.setCancelable(false);

			builder.setPositiveButton("设置网络", new OpenSettingsListener(this));
			builder.setNegativeButton("继续使用", new DismissClickListener(this));
			builder.create().show();
	}

	final void startDownload() {
		// Off WiFi the download does not start yet, and the two-button dialog's listeners decide
		// what happens next.
		if (!isWifiConnected()) {
			AppUtils.showTwoButtonDialog(context, "不是wifi", "现在不是wifi,可能会产生流量", "继续下载", new DownloadClickListener(this), "不想下载", new ForceUpgradeListener(this));
		} else {
			showDownloadDialog();

			// Uses a fixed file name in the app's download directory, so every download writes to
			// the same path.
			apkFile = new File(TDApplication.getDownloadDir(), "prirotra.apk");
			downloader = new DownloadTask(versionInfo.getDown_url(), apkFile.getAbsolutePath(), 2);
			// The task runs on the thread pool with this object as its listener.
			downloader.setListener(this);
			ThreadPoolManager.getInstance().execute(downloader);
		}
	}

	private void installApk() {
		// 执行动作
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// 执行的数据类型
		// From Android 7 a file Uri may not leave the app: the installer reads it through the FileProvider.
		intent.setDataAndType(Build.VERSION.SDK_INT > 23 ? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apkFile) : Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// Lets the installer read the content Uri that the FileProvider hands out.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(intent);
	}

	/**
	 * 显示下载窗口
	 * 
	 */
	final void showDownloadDialog() {
		// 水平进度条
		downloadDialog = new ProgressDialog(context);
		downloadDialog.setCancelable(false);
		downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downloadDialog.setMessage(context.getString(R.string.downning));
		downloadDialog.show();
	}

	@Override
	public void onProgress(int fileSize, int increased, int downloaded) {
		if (firstProgress) {
			// The first callback's fileSize sets the bar's maximum, and later callbacks only add
			// their increment.
			downloadDialog.setMax(fileSize);
			firstProgress = false;
		}
		// Keeps a running total of increments; for example, chunks of 4096 and 2048 put the bar at
		// 6144.
		downloadedBytes += increased;
		downloadDialog.setProgress(downloadedBytes);
	}

	@Override
	public void onFinished(int result) {
		downloadDialog.dismiss();
		// 结果为2时表示下载完成
		if (result == DownloadTask.STATE_DONE) {
			installApk();
		} else {
			Message.obtain(handler, MSG_DOWNLOAD_FAILED).sendToTarget();
		}
	}

	/**
	 * Changes in the running count need no UI update here.
	 */
	@Override
	public void onRunningChanged(int currentlyRunning) {
	}

	/**
	 * 检测当前是否使用WIFI（没有已连接的移动网络时也视为WIFI）
	 * 
	 * @return boolean 是否使用WIFI
	 */
	private boolean isWifiConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
		// The flag starts true, so with no connected network at all the result is true.
		boolean isWifiConnected = true;

		for (int i = 0; i < networkInfos.length; i++) {
			// Each connected entry overwrites the flag, so the last connected mobile or WiFi entry
			// in the array decides: mobile alone gives false and WiFi alone gives true.
			if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
				if (networkInfos[i].getType() == ConnectivityManager.TYPE_MOBILE) {
					isWifiConnected = false;
				}
				if (networkInfos[i].getType() == ConnectivityManager.TYPE_WIFI) {
					isWifiConnected = true;
				}
			}
		}
		return isWifiConnected;
	}
}
