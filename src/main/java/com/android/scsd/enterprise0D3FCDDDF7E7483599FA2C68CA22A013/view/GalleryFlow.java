/*
 * A plain Gallery subclass that can be named in XML layouts; it adds no behavior of its own, and
 * the deprecation suppression covers Gallery itself.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 图片画廊
 */
@SuppressWarnings("deprecation")
public class GalleryFlow extends Gallery {

    public GalleryFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
