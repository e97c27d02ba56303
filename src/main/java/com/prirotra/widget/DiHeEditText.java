/*
 * Builds a composite input row by inflating a layout into this LinearLayout. The layout holds a
 * label, an EditText, a clear button, a show/hide password toggle and a clickable timer label.
 * Clicks on the three controls all go through the single onClick. The timer is a 60-second
 * countdown: a click only informs the TimerClickListener, and the caller then starts the count
 * with onVerifyResult(true, ...) or setCountdownEnabled(true). CountdownTask then reposts itself
 * on the handler every second until it reaches zero or the view is detached.
 */
package com.prirotra.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirotra.android.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * @ClassName: DiHeEditText
 * @Description: 输入框，带clear、图片、label
 * 
 */
public class DiHeEditText extends LinearLayout implements View.OnClickListener {
	private final View rootView;
	TextView hintView;
	ImageView clearButton;
	private ImageView transButton;
	private EditText inputEdit;
	private TextView timerView;
	private boolean passwordShown = false;
	/**
	 * Seconds left on the timer label; CountdownTask decrements it before showing it and sets it
	 * back to 60 once it reaches 0.
	 */
	private int countdown = 60;
	private TimerClickListener timerClickListener;
	ResultListener resultListener;
	private CountdownTask countdownTask;
	final Handler handler = new CountdownHandler(this);
	private Context context;

	public DiHeEditText(Context context) {
		this(context, null);
		this.context = context;
	}

	public DiHeEditText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public DiHeEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Passing this as root with attach true adds the inflated views as children, so the
		// lookups below search within this widget.
		rootView = LayoutInflater.from(context).inflate(
				R.layout.dihe_edit_layout, this, true);
		hintView = (TextView) rootView.findViewById(R.id.dihe_tv_input_hint);
		clearButton = (ImageView) rootView
				.findViewById(R.id.dihe_iv_account_del);
		inputEdit = (EditText) rootView.findViewById(R.id.dihe_edt_input);
		transButton = (ImageView) rootView.findViewById(R.id.dihe_iv_trans);
		timerView = (TextView) rootView.findViewById(R.id.register_pwd_tv_time);
		timerView.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		transButton.setOnClickListener(this);
		addTextWatcher();
		init();
		this.context = context;
	}

	/**
	 * Passing true masks the text and records passwordShown as false, so the next toggle click
	 * reveals it; passing false reveals the text, and the next click masks it.
	 */
	public void setPasswordShown(boolean pwdShown) {
		if (pwdShown) {
			inputEdit.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
			transButton.setImageResource(R.drawable.ic_login_see);
		} else {
			inputEdit.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
			transButton.setImageResource(R.drawable.ic_login_unsee);
		}
		passwordShown = !pwdShown;
		Editable etext = inputEdit.getText();
		// Puts the caret after the last character once the display method has changed.
		Selection.setSelection(etext, etext.length());
	}

	private void init() {
	}

	private void addTextWatcher() {
		inputEdit.addTextChangedListener(new InputWatcher(this));
	}

	public void setMaxLength(int maxLength) {
		// setFilters replaces the whole filter array, so only this length limit remains
		// afterwards.
		inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
	}

	public void setHintText(String hintText) {
		hintView.setText(hintText);
	}

	public void setHintRes(int id) {
		hintView.setText(id);
	}

	public void setInputHint(String hintText) {
		inputEdit.setHint(hintText);
	}

	public void setInputHintRes(int id) {
		inputEdit.setHint(id);
	}

	public void setTimerVisible(boolean visible) {
		if (visible) {
			timerView.setVisibility(View.VISIBLE);
		} else {
			timerView.setVisibility(View.GONE);
		}
	}

	/**
	 * Each call posts the task again, in place of a tick still pending, so one countdown runs.
	 */
	public void setCountdownEnabled(boolean enabled) {
		if (enabled) {
			if (countdownTask == null) {
				countdownTask = new CountdownTask();
			}
			handler.removeCallbacks(countdownTask);
			handler.post(countdownTask);
		} else {
			// A false argument does not stop a running count; it only warns and sets the retry
			// text, which the next tick of a running count overwrites.
			Toast.makeText(context, "距离上一次获取验证码的时间太近，请稍候获取！",
					Toast.LENGTH_SHORT).show();
			timerView.setText("重新获取");
		}
	}

	/**
	 * Takes the outcome of a code request. Success starts or restarts the countdown the same way
	 * setCountdownEnabled(true) does. Failure shows msg, where a null msg becomes the text null
	 * through string concatenation, and resets the label.
	 */
	public void onVerifyResult(boolean success, String msg) {
		if (success) {
			if (countdownTask == null) {
				countdownTask = new CountdownTask();
			}
			handler.removeCallbacks(countdownTask);
			handler.post(countdownTask);
		} else {
			Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
			timerView.setText("重新获取");
		}
	}

	/**
	 * True switches the input to a masked text type and shows the toggle; false only hides the
	 * toggle and leaves the input type as it was.
	 */
	public void setPasswordMode(boolean isPasswordMode) {
		if (isPasswordMode) {
			inputEdit.setInputType(EditorInfo.TYPE_CLASS_TEXT
					| EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
			transButton.setVisibility(View.VISIBLE);
		} else {
			transButton.setVisibility(View.GONE);
		}
	}

	public String getText() {
		return inputEdit.getText().toString();
	}

	/**
	 * Each run is one tick. The count starts at 60, and the first run shows 59s at once because it
	 * is posted without delay, then reposts itself a second later. The 60th run brings the count
	 * to 0, re-enables the label, restores the retry text and resets the count to 60 for the next
	 * use.
	 */
	class CountdownTask implements Runnable {

		@Override
		public void run() {
			countdown--;
			if (countdown == 0) {
				timerView.setEnabled(true);
				timerView.setText("重新获取");
				timerView.setTextSize(16);
				countdown = 60;
			} else {
				// The label stays disabled while counting, so taps do not reach onClick until the
				// count ends.
				timerView.setEnabled(false);
				timerView.setTextSize(18);
				timerView.setText(countdown + "s");
				handler.postDelayed(countdownTask, 1000);
			}
		}

	}

	public interface TimerClickListener {
		public void onTimerClick();
	}

	public void setTimerClickListener(TimerClickListener timerClickListener) {
		this.timerClickListener = timerClickListener;
	}

	public interface ResultListener {
		public void onResult(boolean success, int what);
	}

	public void setResultListener(ResultListener resultListener) {
		this.resultListener = resultListener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dihe_iv_account_del:
			inputEdit.setText("");
			break;
		case R.id.dihe_iv_trans:
			if (passwordShown) {
				inputEdit.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				transButton.setImageResource(R.drawable.ic_login_see);
			} else {
				inputEdit.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				transButton.setImageResource(R.drawable.ic_login_unsee);
			}
			passwordShown = !passwordShown;
			Editable etext = inputEdit.getText();
			Selection.setSelection(etext, etext.length());
			break;
		case R.id.register_pwd_tv_time:
			if (timerClickListener != null) {
				timerClickListener.onTimerClick();
			}
			if (countdown == 0) {
			}
			// The analytics event is logged on every timer click, whether or not a listener is
			// set.
			MobclickAgent.onEvent(context, "tvTimerCount");
			break;
		}
	}

	public void setTimerTextColor(int color) {
		timerView.setTextColor(color);
	}

	@Override
	protected void onDetachedFromWindow() {
		// The screen is gone: the countdown stops reposting itself.
		handler.removeCallbacks(countdownTask);
		super.onDetachedFromWindow();
	}

}
