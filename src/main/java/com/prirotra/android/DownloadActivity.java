/*
 * Downloads an update apk described by a VersionVo from the launching Intent, shows its progress
 * and hands the finished file to the system installer. initLayout runs its steps in a fixed order:
 * the target directory and the version must be set before startDownload builds the DownloadTask
 * and queues it on the shared thread pool. The task reports back through the DownloadListener
 * methods, which move the progress bar and post message codes to a handler built around this
 * activity. Whether the user may leave before the download ends depends on the version's
 * force_upgrade flag.
 */
package com.prirotra.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirotra.download.DownloadTask;
import com.prirotra.util.ThreadPoolManager;
import com.prirotra.vo.VersionVo;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.NumberFormat;

public class DownloadActivity extends BaseActivity implements View.OnClickListener, DownloadTask.DownloadListener {
	private static final String TAG = "UpdateActivity";
	/**
	 * Message code posted to the handler when the download finishes in any state other than done,
	 * or when it reports an error.
	 */
	static final int MSG_ERROR = 12;

	ProgressBar progressBar;
	TextView percentText;
	TextView progressText;
	private TextView offDownloadButton;

	private VersionVo versionVo;
	/**
	 * Cleared after the first progress callback, so the bar's maximum is set only once, from the
	 * total reported then.
	 */
	private boolean firstProgress = true;

	private DownloadTask downloadTask;

	/**
	 * Running sum of the increments from onProgress, in bytes; the bar shows this sum divided by
	 * 1000.
	 */
	private int downloadedBytes;
	/**
	 * Stays null when external storage is not mounted.
	 */
	private String apkDir = null;
	private File apkFile;
	private Handler handler = new DownloadProgressHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void bindViews() {
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.aty_update);

		// The order matters: apkDir and versionVo must be filled before startDownload reads them.
		prepareApkDirectory();
		findViews();
		bindListeners();
		readVersionFromIntent();
		startDownload();
	}

	@Override
	protected void loadData() {
	}

	private void prepareApkDirectory() {
		String sdStatus = Environment.getExternalStorageState();
		// Without mounted storage no directory is made and apkDir keeps its null.
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			Log.d(TAG, "---创建APKLOAD文件夹错误---");
		} else {
			// From Android 7 the installer reads the apk through the FileProvider, so it stays in the
			// app's own cache; earlier installers read only a file Uri, in shared storage.
			String pathName = (Build.VERSION.SDK_INT > 23 ? getCacheDir() : Environment.getExternalStorageDirectory())
					+ "/prirotra/apkDownload/";
			File path = new File(pathName);
			if (!path.exists()) {
				// mkdirs also creates the missing parent folders of the path.
				path.mkdirs();
			}
			apkDir = path.getAbsolutePath();
		}
	}

	public void findViews() {
		progressBar = (ProgressBar) findViewById(R.id.prb_progressbar);
		percentText = (TextView) findViewById(R.id.tv_percent);
		progressText = (TextView) findViewById(R.id.tv_jindu);
		offDownloadButton = (TextView) findViewById(R.id.tv_offdownload);
	}

	@Override
	public void bindListeners() {
		offDownloadButton.setOnClickListener(this);
	}

	public void readVersionFromIntent() {
		Intent intent = getIntent();
		versionVo = (VersionVo) intent.getSerializableExtra("versionVo");
	}

	@Override
	public void onProgress(int totalLength, int increment, int progress) {
		if (firstProgress) {
			// Bytes are scaled down by 1000 for the bar: a total of 5,000,000 bytes gives a
			// maximum of 5000.
			progressBar.setMax(totalLength / 1000);
			firstProgress = false;
		}
		downloadedBytes += increment;
		// Continuing the example, increments summing to 2,500,000 bytes set the bar to 2500, half
		// of it.
		progressBar.setProgress(downloadedBytes / 1000);
		// Message code 2 tells the handler that a progress step happened; no text view is changed
		// here.
		Message.obtain(handler, 2).sendToTarget();

	}

	/**
	 * Divides in float and formats as a percent in the default locale: 250 of 1000 gives 0.25,
	 * shown as 25%.
	 */
	public String formatPercent(int num, int total) {
		NumberFormat format = NumberFormat.getPercentInstance();
		format.setMinimumFractionDigits(0);
		double d = num / (float) (total);
		String text = format.format(d);
		return text;
	}

	@Override
	public void onFinished(int status) {
		// Only STATE_DONE leads to the installer; every other status is reported through
		// MSG_ERROR.
		if (status == DownloadTask.STATE_DONE) {
			installApk(apkFile);
		} else {
			Message.obtain(handler, MSG_ERROR).sendToTarget();
		}
	}

	@Override
	public void onDownloadError(int error) {
		Message.obtain(handler, MSG_ERROR).sendToTarget();
	}

	private void startDownload() {
		apkFile = null;
		// When apkDir is null, java.io.File treats the name as a plain relative path.
		apkFile = new File(apkDir, "dihe.apk");
		if (apkFile.exists()) {
			// The listener is set before execute, so the task already has this activity as its
			// listener when it starts on the pool.
			this.downloadTask = new DownloadTask(versionVo.getDown_url(), apkFile.getAbsolutePath(), 2);
			this.downloadTask.setListener(this);
			ThreadPoolManager.getInstance().execute(this.downloadTask);
		} else {
			this.downloadTask = new DownloadTask(versionVo.getDown_url(), apkFile.getAbsolutePath(), 2);
			this.downloadTask.setListener(this);
			ThreadPoolManager.getInstance().execute(this.downloadTask);
		}

	}

	private void installApk(File file) {
		MobclickAgent.onEvent(this, "diheappDownloadFinish");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// FileProvider.getUriForFile needs the file to lie under a path the provider is configured
		// for; the read grant lets the installer open the content Uri.
		if (Build.VERSION.SDK_INT>23) {
			Uri contentUri = FileProvider.getUriForFile(
					this,
					getApplicationContext().getPackageName() + ".provider", file);
			intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		else {
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		}
		startActivity(intent);
		// The app's process is ended right after the installer screen is started, so the old app
		// does not keep running behind it.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public void exitUpdate() {
		if (versionVo != null) {
			// For a forced upgrade the main screen is closed too, through its static instance.
			if (versionVo.getForce_upgrade() == 1) {
				finish();
				MainActivity.instance.finish();
			} else {
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.tv_offdownload:
				// A click before the task exists does nothing.
				if (downloadTask != null) {
					MobclickAgent.onEvent(this, "diheappDownloadCancel");
					downloadTask.cancel();
					finish();
				}
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (versionVo != null) {
				// With force_upgrade equal to 1, or with no version, the back key neither cancels
				// the download nor closes this screen.
				if (versionVo.getForce_upgrade() != 1) {
					if (downloadTask != null) {
						downloadTask.cancel();
					}
					finish();
				}
			}
		}
		return false;
	}

}
