/*
 * Feeds a Gallery of news pictures. The constructor prefixes each item's preview path with
 * image_host on the caller's own objects. getView reuses the ImageView if one is given, loads the
 * URL through ImageLoader at 400 by 300 with "no" as the fallback, and sizes the view to fill the
 * gallery with a center crop.
 */
package com.prirotra.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.prirotra.android.R;
import com.prirotra.util.ImageLoader;
import com.prirotra.util.ImageUtil;
import com.prirotra.util.Logger;
import com.prirotra.vo.InfoPiclistVo;

import java.util.List;

public class InformationGalleryAdapter extends BaseAdapter {
    String tag="InformationGalleryAdapter";
    private List<InfoPiclistVo> pics;
    private Context context;
    private Gallery gallery;

    
    /**
     * A raw List is taken and stored in the typed field, so the elements must be InfoPiclistVo.
     */
    public InformationGalleryAdapter(Context context, List pic,Gallery gallery) {
	        this.context = context;
	        this.gallery = gallery;
	        this.pics = pic;
	        Logger.debug(tag, "pic大小：    "+this.pics.size()); 
        // The change is made on the caller's objects, so each new adapter over the same objects
        // prepends the host again.
        for (int i = 0; i < this.pics.size(); i++) {
        	if (context != null)
        		this.pics.get(i).setPrevpic(context.getString(R.string.image_host).concat(this.pics.get(i).getPrevpic()));
	    }
    }	
    @Override
	public int getCount() {
	        return pics.size();
	    }
	
	    @Override
	    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageview;
        if (convertView == null) {
            imageview = new ImageView(context);
        } else {
            imageview = (ImageView) convertView;
        }
        
        // The modulo keeps the index inside the list; for positions below getCount it equals the
        // position.
        String pic =  pics.get((position)%pics.size()).getPrevpic();
        Logger.debug(tag, "图片地址"+pic);
        String path=ImageUtil.getImageDir().concat(ImageUtil.toMd5(pic));
        ImageLoader.getInstance(context).display(imageview, pic,R.drawable.no,400,
				300);
     
        // 填满Gallery
        imageview.setLayoutParams(new Gallery.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        // 依照图片比例填充
        imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageview;
    }
}
