package com.prirotra.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.prirotra.application.TDApplication;
import com.prirotra.util.AppUtils;
import com.prirotra.util.ImageUtil;
import com.prirotra.util.Logger;
import com.prirotra.util.NetUtil;
import com.prirotra.util.ThreadPoolManager;
import com.prirotra.vo.RequestVo;

/**
 * Base of the app's screens. onCreate runs the template its subclasses override, in this order:
 * the layout (setLayout, initLayout, loadViewLayout, setContentLayout, loadLayout), the views found
 * before the data (findViews, initView), initData, the views found after it (initViews, bindViews),
 * initPreview, the listeners (setListeners, setListener, bindListeners, initListeners), and last
 * the data loads (loadData, loadList). The screen is the click listener its views register.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

	private static final String TAG = "BaseActivity";

	/**
	 * The answer of a request, handed over on the main thread; requestSuccess is false when no
	 * answer came, neither from the server nor, where the request asks for it, from the cache.
	 */
	public interface ResultCallback<T> {
		void onResult(T result, boolean requestSuccess);
	}

	protected Context context;
	protected TDApplication app;
	private ProgressDialog progressDialog;
	/**
	 * Bound to the main looper, so answers reach callbacks on the UI thread whatever thread sent
	 * the request.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Counts the loads begun by beforeLoad; answers of requests sent before the latest one are
	 * dropped.
	 */
	private int loadGeneration;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the template steps, so every step can use context and app.
		context = this;
		app = (TDApplication) getApplication();
		setLayout();
		initLayout();
		loadViewLayout();
		setContentLayout();
		loadLayout();
		findViews();
		initView();
		initData();
		initViews();
		bindViews();
		initPreview();
		setListeners();
		setListener();
		bindListeners();
		initListeners();
		loadData();
		loadList();
	}

	protected void setLayout() {
	}

	protected void initLayout() {
	}

	protected void loadViewLayout() {
	}

	protected void setContentLayout() {
	}

	protected void loadLayout() {
	}

	protected void findViews() {
	}

	protected void initView() {
	}

	protected void initData() {
	}

	protected void initViews() {
	}

	protected void bindViews() {
	}

	protected void initPreview() {
	}

	protected void setListeners() {
	}

	protected void setListener() {
	}

	protected void bindListeners() {
	}

	protected void initListeners() {
	}

	protected void loadData() {
	}

	protected void loadList() {
	}

	@Override
	public abstract void onClick(View v);

	/**
	 * Sends the request on the thread pool, by NetUtil's get or post as vo.requestMode says, and
	 * hands the answer to the callback on the main thread. A login-required answer opens the login
	 * screen instead. When no answer comes and vo.readCache is set, the answer that NetUtil cached
	 * for the same URL is handed over.
	 */
	@SuppressWarnings("unchecked")
	protected <T> void requestData(final RequestVo vo, final ResultCallback<T> callback) {
		// Captured at send time and compared on delivery. If a request is sent at 0 and beforeLoad
		// then makes it 1, the answer is dropped. The counter is not synchronized, so requestData
		// and beforeLoad belong on the main thread.
		final int generation = loadGeneration;
		ThreadPoolManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				// Any other requestMode, null included, is sent by GET.
				Object result = "post".equalsIgnoreCase(vo.requestMode) ? NetUtil.postRequest(vo)
						: NetUtil.getRequest(vo);
				// readCache is a Boolean; null counts as off.
				if (result == null && Boolean.TRUE.equals(vo.readCache)) {
					try {
						result = AppUtils.readObjectCache(ImageUtil.toMd5(NetUtil.buildUrl(vo)));
					} catch (Exception e) {
						Logger.debug(TAG, "no cache for " + vo.requestUrl);
					}
				}
				final Object answer = result;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// Closed before the generation check, so a dropped answer still closes the
						// dialog.
						closeProgressDialog();
						if (generation != loadGeneration) {
							return;
						}
						// Compared by identity with the Login constant; the callback is not called
						// in that case.
						if (answer == NetUtil.Status.Login) {
							startActivity(new Intent(context, LoginActivity.class));
						} else {
							// The cast is unchecked. T must match what NetUtil returns for this
							// request, or the callback fails where it uses the value.
							callback.onResult((T) answer, answer != null);
						}
					}
				});
			}
		});
	}

	/**
	 * Begins a new load: answers of the requests still on their way are dropped.
	 */
	protected void beforeLoad() {
		loadGeneration++;
	}

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Shown until the answer of the next request arrives.
	 */
	protected void showProgressDialog() {
		// Only one dialog is kept; an earlier one is closed first.
		closeProgressDialog();
		progressDialog = ProgressDialog.show(this, null, getString(R.string.loading), true, true);
	}

	private void closeProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
