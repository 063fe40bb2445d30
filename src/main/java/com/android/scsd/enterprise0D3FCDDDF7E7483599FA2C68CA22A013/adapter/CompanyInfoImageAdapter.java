/*
 * Feeds a Gallery with one full-screen-width image per entry in the contents list of a
 * CompanyShowEntity, which the caller supplies. Each ImageView's remote URL is passed to an
 * ImageLoader that the caller also supplies. Screen size is read once in the constructor and used
 * to size every item.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.adapter;

import android.content.Context;
import android.support.v4.image.ImageLoader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.CompanyShowEntity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.HttpUrl;

/**
 * @TITLE：CompanyInfoImageAdapter
 * @DESCRIPTION：公司主页-头部图片Gallery
 */
public class CompanyInfoImageAdapter extends BaseAdapter {
    int mGalleryItemBackground;
    private Context mContext;
    int mwidth, mheight;
    private CompanyShowEntity mEntity;
    private ImageLoader mImageLoader;

    public CompanyInfoImageAdapter(Context context, CompanyShowEntity entity,
                                   ImageLoader imageLoader) {
        this.mContext = context;
        // Screen size is captured only here, so a later rotation does not change these values.
        mwidth = mContext.getResources().getDisplayMetrics().widthPixels;
        mheight = mContext.getResources().getDisplayMetrics().heightPixels;
        mEntity = entity;
        mImageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        // The entity and its contents list must be non-null, or this throws.
        return mEntity.getContents().size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public float getScale(boolean focused, int offset) {
        // Each step away from the centre halves the scale: offset 0 gives 1.0, offset -1 or 1
        // gives 0.5, and offset 3 gives 0.125.
        return Math.max(0, 1.0f / (float) Math.pow(2, Math.abs(offset)));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(mContext);
        // Height is three fifths of the screen, using integer division: a screen 1920 pixels tall
        // gives 5760 / 5 = 1152.
        imageView.setLayoutParams(new Gallery.LayoutParams(mwidth, mheight * 3 / 5));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        CompanyShowEntity.CompanyShowBean bean = mEntity.getContents().get(position);
        mImageLoader.loadImage(HttpUrl.getImageUrl(bean.getFilePath()), imageView);
        return imageView;
    }
}
