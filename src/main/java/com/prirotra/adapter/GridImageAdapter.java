/*
 * Feeds a grid of photo tiles from one of two sources: a list of local file paths, or, in edit
 * mode, a list of picture ids. In edit mode the constructor rewrites each id into an image-host
 * URL and puts a camera placeholder at index 0. getView picks the source by isEdit, and any entry
 * containing "default" shows the camera drawable. Edit-mode tiles load through
 * ImageUtil.loadBitmap, with a GridImageCallback that may repaint them later. Path-mode tiles load
 * through ImageLoader and show upload badges from the checked and uploadState arrays, which
 * markUploadCompleted and toggleChecked update; both arrays hold 15 slots indexed by list
 * position.
 */
package com.prirotra.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.prirotra.android.R;
import com.prirotra.util.ImageLoader;
import com.prirotra.util.ImageUtil;
import com.prirotra.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * GridView适配器
 *
 */
public class GridImageAdapter extends BaseAdapter {
	String tag = "GridImageAdapter";
	private Context context;
	private ArrayList<String> dataList;
	private List<Object> picList;
	private DisplayMetrics metrics;
	/**
	 * Per-position selection flags; an index of 15 or more is outside the array.
	 */
	private boolean[] checked;
	private int unusedIndex = -1;
	private int uploadingIndex = -1;
	private int unusedCount = -1;
	private Boolean isEdit = false;
	private String currentPath;
	/**
	 * Per-position upload result that getView reads: 1 for success, 2 for failure, 0 until set.
	 */
	private int[] uploadState = new int[15];
	
	/**
	 * Path mode: the caller's list is kept by reference and every position starts unchecked.
	 */
	public GridImageAdapter(Context context, ArrayList<String> dataList) {
		this.context = context;
		this.dataList = dataList;
		this.metrics = new DisplayMetrics();
		
		checked = new boolean[15];
	        for(int i=0;i<15;i++){
	        	checked[i]=false;
	        }
	}
	
	/**
	 * Edit mode rewrites the caller's list in place, e.g. ["a","b"] becomes ["camera_default",
	 * host+"a/100/100/", host+"b/100/100/"] with checked[1] and checked[2] set; the flag is
	 * written at i+1 because the placeholder inserted afterwards shifts every entry by one. With a
	 * null context the ids stay raw and unchecked, but the placeholder is still added.
	 */
	public GridImageAdapter(Context context,List<Object> pic,Boolean edit) {
		this.context = context;
		this.picList = pic;
		this.isEdit=edit;
		checked = new boolean[15];
	        for(int i=0;i<15;i++){
	        	checked[i]=false;
	        }
	        Logger.debug(tag, "pic大小：    "+pic.size()); 
		for (int i = 0; i < pic.size(); i++) {
			if (context != null) {
				this.picList.set(i, context.getString(R.string.image_host).concat(pic.get(i)+"/100/100/"));
				checked[i+1]=true;
			}
		}
		// Inserted after the loop so the loop's indices still refer to the original entries.
		pic.add(0,"camera_default");
	}
	
	@Override
	public int getCount() {
		// Only one of the two lists is set, depending on which constructor ran, so isEdit chooses
		// the non-null one.
		return isEdit?picList.size():dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return isEdit?position:dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder viewHolder = null;
		// The first inflation caches the four child views in the row's tag; a recycled row reads
		// them back instead of searching again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.grid_item, null);
			viewHolder = new GridViewHolder();
			viewHolder.statusIcon = (ImageView) convertView
					.findViewById(R.id.photoshare_item_delete);
			viewHolder.photo = (ImageView) convertView
					.findViewById(R.id.imageView);
			viewHolder.bgImage = (ImageView) convertView
					.findViewById(R.id.imageviewbg);
			viewHolder.progress = (ProgressBar) convertView
					.findViewById(R.id.progressBar2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GridViewHolder) convertView.getTag();
		}
	
		// Reset first so a recycled tile does not keep the previous picture while the new one
		// loads.
		viewHolder.photo.setImageResource(R.drawable.camera_default);
		if(isEdit){
			String  pic =  picList.get((position)%picList.size()).toString();
		
			
			Logger.debug(tag, "图片地址"+pic);
			if(pic.contains("default")){
				viewHolder.photo.setImageResource(R.drawable.camera_default);
				}else{
					// The cache path is the image directory plus the MD5 of the URL; it becomes
					// the view's tag, which GridImageCallback compares with the uri it receives.
					String path=ImageUtil.getImageDir().concat(ImageUtil.toMd5(pic));
					Logger.debug(tag, "转后图片的uri"+path);
					viewHolder.photo.setTag(path);
					Bitmap  original =  ImageUtil.loadBitmap(context,
							path, pic,
							new GridImageCallback(this, viewHolder));
					System.out.println( original );
					// On null the download drawable stays until the callback sets a bitmap.
					if (original == null) {
						viewHolder.photo.setImageResource(R.drawable.download);
					} else {
						viewHolder.photo.setImageBitmap(original);
					}
				}
			}else {
				// Positions past the end of dataList fall back to the placeholder.
				if (dataList != null && position < dataList.size()) {
					currentPath = dataList.get(position);

				} else {
					currentPath = "camera_default";
				}
				Log.i("path", "path:" + currentPath + "::position" + position);
				if (currentPath.contains("default")) {
					viewHolder.photo.setImageResource(R.drawable.camera_default);
				} else {
					ImageLoader.getInstance(context).display(viewHolder.photo,
							currentPath, R.drawable.camera_default, 200, 200);
				}
			

				// The badge shows only for checked, non-camera items, each with its own upload
				// result; a recycled view loses the badge of the tile it showed before.
				viewHolder.bgImage.setVisibility(View.GONE);
				viewHolder.statusIcon.setVisibility(View.GONE);
				if (checked[position]
						&& !currentPath.contains("default")) {
					viewHolder.bgImage.setVisibility(View.VISIBLE);
						// State 1 shows the success badge and 2 the failure badge; any other value
						// shows no status icon.
						if (1 == uploadState[position]) {
						viewHolder.progress.setVisibility(View.GONE);
						viewHolder.statusIcon.setVisibility(View.VISIBLE);
						viewHolder.statusIcon
								.setBackgroundDrawable(context.getResources()
										.getDrawable(
												R.drawable.publish_pic_upload_success));
						Log.d(tag, "uploadcompleted参数123" + currentPath);
					} else if (2 == uploadState[position]) {
						viewHolder.progress.setVisibility(View.GONE);
						viewHolder.statusIcon.setVisibility(View.VISIBLE);
						viewHolder.statusIcon
								.setBackgroundDrawable(context.getResources()
										.getDrawable(
												R.drawable.publish_pic_upload_fail));
					}
				}
			}


		return convertView;
	}

	public int dpToPx(int dp) {
		return (int) (dp * metrics.density + 0.5f);
	}

	public void setUploading(int index) {
		Log.d(tag, "uploading参数" + index);
		this.uploadingIndex = index;
	}

	/**
	 * The name is compared only with each entry's last path segment, so "x.jpg" matches
	 * "/sdcard/a/x.jpg"; every matching entry gets the result. The parameter shadows the field,
	 * hence this.uploadState.
	 */
	public void markUploadCompleted(String path,int uploadState) {
		Log.d(tag, "uploadcompleted参数" + path);
		// The entry whose file has the uploaded name keeps this result; toggling rather than
		// setting means a second call for the same name unchecks the entry again.
		for (int i = 0; i < dataList.size(); i++) {
			if (new File(dataList.get(i)).getName().equals(path)) {
				this.uploadState[i]=uploadState;
				Log.d(tag, "dataList.get(i) " + dataList.get(i));
				Log.d(tag, "klzhong参数" + i);
				toggleChecked(i);
				notifyDataSetChanged();
			}
		}
	}

	public static class GridViewHolder {
		public ImageView photo;
		public ImageView statusIcon;
		public ImageView bgImage;
		public ProgressBar progress;
	}

	public void toggleChecked(int position) {
		checked[position] = !checked[position];
		notifyDataSetChanged();
	}
	
	/**
	 * Walks the active list, skips placeholder entries and stops at the first unchecked one; an
	 * empty list or one holding only placeholders gives true.
	 */
	public Boolean isAllChecked(){
		Boolean result = true;
		System.out.println("isEdit="+isEdit);
		if(isEdit){
			for (int i = 0; i < picList.size(); i++) {
				String picSTR =  (String) picList.get(i);
				System.out.println(i+"picSTR="+picSTR);
			if(picSTR.contains("default")){continue;}
			Logger.debug(tag, "pic:"+picSTR);	
			Logger.debug(tag, "isChice_" + i + ":" + checked[i]);			
				if (! checked[i] ){
					return false;				
				}
			

		}
		}else{
			for (int i = 0; i < dataList.size(); i++) {
				String picSTR =  dataList.get(i);
				System.out.println(i+"picSTR="+picSTR);
			if(picSTR.contains("default")){continue;}
			Logger.debug(tag, "pic:"+picSTR);		
			Logger.debug(tag, "isChice_" + i + ":" + checked[i]);			
				if (! checked[i] ){
					return false;				
				}
			

		}
		}

		return result;

	}
}
