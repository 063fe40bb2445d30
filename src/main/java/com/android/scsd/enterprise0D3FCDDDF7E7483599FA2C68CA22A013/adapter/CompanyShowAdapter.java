/*
 * Shows company pictures in a Gallery, built on SCSDBaseAdapter, with one ImageView per
 * CompanyShowBean. initData swaps in a new list and refreshes the view. getItemView then reuses or
 * creates an ImageView and asks its own SCSDImageLoader for each bean's image URL. That loader is
 * created with a default loading drawable.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.SCSDBaseAdapter;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.CompanyShowEntity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.HttpUrl;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.SCSDImageLoader;

import java.util.ArrayList;

/**
 * @TITLE：CompanyShowAdapter
 * @DESCRIPTION：公司风采Adapter
 */
public class CompanyShowAdapter extends SCSDBaseAdapter<CompanyShowEntity.CompanyShowBean> {
    int mGalleryItemBackground;
    private Context mContext;
    int mwidth, mheight;
    private SCSDImageLoader mScsdImageLoader;

    public CompanyShowAdapter(Context context) {
        super(context);
        this.mContext = context;
        mScsdImageLoader = new SCSDImageLoader(mContext,
                R.drawable.img_loading_default);
        mwidth = mContext.getResources().getDisplayMetrics().widthPixels;
        mheight = mContext.getResources().getDisplayMetrics().heightPixels;

    }

    public float getScale(boolean focused, int offset) {
        // This is the same falloff as the header gallery: each step from the centre halves the
        // scale, so offset 2 gives 0.25.
        return Math.max(0, 1.0f / (float) Math.pow(2, Math.abs(offset)));
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {

        ImageView imageView;
        // Size and crop mode are set only when a view is created, and recycled views keep them. A
        // 1080 by 1920 screen gives a 540 by 1152 cropped image.
        if (convertView == null) {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new Gallery.LayoutParams(mwidth / 2,
                    mheight * 3 / 5));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            // The cast expects the Gallery to recycle only views that this method produced.
            imageView = (ImageView) convertView;
        }

        CompanyShowEntity.CompanyShowBean bean = getItem(position);
        // A null item gets no image request, so a recycled view keeps showing its previous
        // picture.
        if (bean != null) {
            mScsdImageLoader.loadImage(HttpUrl.getImageUrl(bean.getFilePath()),
                    "100", imageView);
        }

        return imageView;
    }

    /**
     * 初始化数据
     */
    public void initData(ArrayList<CompanyShowEntity.CompanyShowBean> list) {
        // A null or empty list is ignored, and the current data and display stay as they were.
        if (list != null && list.size() > 0) {
            this.mList = list;
            notifyDataSetChanged();
        }
    }
}
