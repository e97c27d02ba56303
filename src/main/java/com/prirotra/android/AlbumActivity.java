/*
 * Lets the user choose album images and hands the chosen paths back. BaseActivity's onCreate calls
 * setLayout, findViews, initData and setListeners in that order, so the views exist before
 * initData fills them. selectedPaths is one list shared by the grid adapter, the preview strip and
 * the result. selectedViews maps each of its paths to that path's preview, so the two must change
 * together, as removePath changes them. getAlbumPath collects folders recursively, and
 * collectImages gathers the image files directly inside one folder.
 */
package com.prirotra.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirotra.adapter.SelectImageAdapter;
import com.prirotra.util.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 相册：列出存储卡相册文件夹（DCIM）里的图片，最多选8张，选中的在下方预览，完成后以"dataList"返回
 */
public class AlbumActivity extends BaseActivity {

	/** 相册文件夹，接在存储卡根目录之后 */
	String albumPath = "/DCIM";
	/** 找到的相册文件夹 */
	ArrayList<String> pathList = new ArrayList<String>();
	/** 相册里的全部图片 */
	ArrayList<String> albumFiles = new ArrayList<String>();
	/** 选中的图片 */
	ArrayList<String> selectedPaths = new ArrayList<String>();
	/** 选中图片的预览 */
	HashMap<String, ImageView> selectedViews = new HashMap<String, ImageView>();
	SelectImageAdapter albumAdapter;

	GridView gridView;
	View loadingView;
	HorizontalScrollView scrollView;
	LinearLayout selectedContainer;
	Button finishButton;
	ImageButton backButton;

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_album);
	}

	@Override
	protected void findViews() {
		gridView = (GridView) findViewById(R.id.album_gridview);
		loadingView = findViewById(R.id.album_loading);
		scrollView = (HorizontalScrollView) findViewById(R.id.album_scrollview);
		selectedContainer = (LinearLayout) findViewById(R.id.album_selected_container);
		finishButton = (Button) findViewById(R.id.album_btn_finish);
		backButton = (ImageButton) findViewById(R.id.album_ib_back);
	}

	@Override
	protected void initData() {
		// 已选的图片放进预览，点击预览即取消选择
		ArrayList<String> dataList = getIntent().getStringArrayListExtra("dataList");
		// With no "dataList" extra the screen starts with nothing selected, and the label reads
		// "完成(0/8)".
		if (dataList != null) {
			for (String path : dataList) {
				ImageView imageView = (ImageView) LayoutInflater.from(this).inflate(R.layout.choose_imageview,
						selectedContainer, false);
				selectedContainer.addView(imageView);
				selectedViews.put(path, imageView);
				selectedPaths.add(path);
				ImageLoader.getInstance(this).loadImage(imageView, path, R.drawable.camera_default, 200, 200);
				imageView.setOnClickListener(new AlbumItemRemoveListener(this, path));
			}
		}
		// The label counts selectedPaths against 8; removePath rewrites it the same way after each
		// removal.
		finishButton.setText("完成(" + selectedPaths.size() + "/8)");
		albumAdapter = new SelectImageAdapter(this, albumFiles, selectedPaths);
		albumAdapter.setOnToggleListener(new PhotoSelectListener(this));
		gridView.setAdapter(albumAdapter);
		// albumFiles is still empty at this point; filling it is left to AlbumLoadTask.
		new AlbumLoadTask(this).execute();
	}

	@Override
	protected void setListeners() {
		finishButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.album_btn_finish) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("dataList", selectedPaths);
			intent.putExtras(bundle);
			setResult(Activity.RESULT_OK, intent);
		}
		// Every click ends the screen, but only the finish button sets RESULT_OK with the list, so
		// the back button leaves the caller with no data.
		finish();
	}

	/**
	 * 取消选择一张图片：移除它的预览；没有选过时返回false
	 */
	boolean removePath(String path) {
		// A path with no preview counts as not selected, so nothing changes and false is returned.
		if (!selectedViews.containsKey(path)) {
			return false;
		}
		// The preview leaves the map and the strip, then the path leaves the shared list, keeping
		// them in step.
		selectedContainer.removeView(selectedViews.remove(path));
		selectedPaths.remove(path);
		finishButton.setText("完成(" + selectedPaths.size() + "/8)");
		return true;
	}

	/**
	 * 把dir及其下的每个文件夹加入paths（隐藏文件夹除外），返回paths
	 */
	ArrayList<String> getAlbumPath(File dir, ArrayList<String> paths) {
		// A folder whose name starts with a dot is skipped along with all its subfolders, and
		// plain files add nothing. The walk is depth-first, adding each folder before its
		// children.
		if (dir.isDirectory() && !dir.getName().startsWith(".")) {
			paths.add(dir.getAbsolutePath());
			// listFiles gives null for an unreadable folder, which the check below treats as a
			// leaf.
			File[] files = dir.listFiles();
			if (files != null) {
				for (File f : files) {
					getAlbumPath(f, paths);
				}
			}
		}
		return paths;
	}

	/**
	 * 把文件夹folder里的图片文件（jpg、jpeg、png）加入images
	 */
	void collectImages(File folder, ArrayList<String> images) {
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			// Lower-casing makes the test ignore case, so "IMG_1.JPG" matches; subfolders are not
			// searched.
			String name = f.getName().toLowerCase();
			if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
				images.add(f.getAbsolutePath());
			}
		}
	}
}
