/*
 * Offers two ways to add photos, the camera screen and the album screen, and relays whichever one
 * the user picks. The chosen screen gets the extras this screen was started with. Its OK result
 * and data are passed straight back to this screen's caller. Cancel finishes this screen without
 * setting any result.
 */
package com.prirotra.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

/**
 * 添加照片：拍照（MyCamera2）或从相册选择（AlbumActivity），把选好的图片路径（"dataList"）交回发布页
 */
public class SelectPicActivity extends BaseActivity {

	/**
	 * The request code; onActivityResult relays only results that carry it.
	 */
	private static final int REQUEST_PICTURES = 1;

	Button cameraButton, albumButton, cancelButton;

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_select_pic);
	}

	@Override
	protected void findViews() {
		cameraButton = (Button) findViewById(R.id.select_pic_btn_camera);
		albumButton = (Button) findViewById(R.id.select_pic_btn_album);
		cancelButton = (Button) findViewById(R.id.select_pic_btn_cancel);
	}

	@Override
	protected void setListeners() {
		cameraButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_pic_btn_camera:
			pickPictures(MyCamera2.class);
			break;
		case R.id.select_pic_btn_album:
			pickPictures(AlbumActivity.class);
			break;
		// The cancel button and any other view end up here.
		default:
			finish();
			break;
		}
	}

	/** 打开拍照或相册页，带上已选的图片 */
	private void pickPictures(Class<?> screen) {
		Intent intent = new Intent(this, screen);
		// Forwards the caller's extras so the picker starts from the pictures already chosen.
		intent.putExtras(getIntent().getExtras());
		startActivityForResult(intent, REQUEST_PICTURES);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result, or one with no data, leaves this screen open so the user can try the
		// other source or cancel.
		if (requestCode == REQUEST_PICTURES && resultCode == Activity.RESULT_OK && data != null) {
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}
}
