package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view;

import android.content.Context;
import android.support.v4.image.ImageLoader;
import android.widget.ImageView;

/**
 * ImageLoader that decodes at a percentage of the full size.
 */
public class SCSDImageLoader extends ImageLoader {

    public SCSDImageLoader(Context context, int loadingImage) {
        super(context, loadingImage);
    }

    /**
     * @param quality percent of the full size, "100" for full size
     */
    public void loadImage(String url, String quality, ImageView imageView) {
        // quality must be a decimal integer such as "50". Anything else throws
        // NumberFormatException before loading starts.
        loadImage(url, imageView, Integer.parseInt(quality));
    }
}
