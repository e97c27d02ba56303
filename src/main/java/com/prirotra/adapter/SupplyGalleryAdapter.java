/*
 * Feeds a Gallery with images. The constructor rewrites each entry of the passed list in place
 * into the image_host string followed by the entry and "/500/500/", so the caller's list changes
 * too. getView tags each ImageView with a cache path made from ImageUtil.getImageDir and
 * ImageUtil.toMd5 of the URL. It shows the bitmap returned by ImageUtil.loadImage or, when that is
 * null, the download placeholder, and hands loadImage a GalleryImageCallback for the result.
 */
package com.prirotra.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.prirotra.android.R;
import com.prirotra.util.ImageUtil;
import com.prirotra.util.Logger;

import java.util.List;

public class SupplyGalleryAdapter extends BaseAdapter {
    String TAG = "SupplyGalleryAdapter";
    private Context context;
    private Gallery gallery;
    private List<Object> imageUrls;

    public SupplyGalleryAdapter(Context context, List imageUrls, Gallery gallery) {
        this.context = context;
        this.gallery = gallery;
        this.imageUrls = imageUrls;
        Logger.debug(TAG, "pic大小：" + "    " + this.imageUrls.size());
        for (int i = 0; i < this.imageUrls.size(); i++) {
            // Without a context the entries are left as passed.
            if (context != null)
                this.imageUrls.set(i, context.getString(R.string.image_host).concat(this.imageUrls.get(i) + "/500/500/"));
        }


    }

    @Override
    public int getCount() {
        return imageUrls.size();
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
        ImageView image;
        if (convertView == null) {
            image = new ImageView(context);
        } else {
            image = (ImageView) convertView;
        }
        System.out.println("asd" + imageUrls.get(position));
        // position % size equals position for every index getCount allows.
        String imageUrl = imageUrls.get(position % imageUrls.size()).toString();
        Logger.debug(TAG, "图片地址" + imageUrl);
        String strDir = ImageUtil.getImageDir();
        strDir = strDir.concat(ImageUtil.toMd5(imageUrl));
        Logger.debug(TAG, "转后图片的uri" + strDir);
        // This tag is the same cache path given to loadImage; GalleryImageCallback looks the view
        // up by the path it receives.
        image.setTag(strDir);
        Bitmap bm = ImageUtil.loadImage(context, strDir, imageUrl, new GalleryImageCallback(this, image));
        System.out.println(bm);
        if (bm == null) {
            image.setImageResource(R.drawable.download);
        } else {
            image.setImageBitmap(bm);
        }

        image.setLayoutParams(new Gallery.LayoutParams(
                Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return image;
    }
}
