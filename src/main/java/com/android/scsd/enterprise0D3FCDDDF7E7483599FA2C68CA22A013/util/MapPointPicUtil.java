/*
 * Gives the map marker image for an index: 0 for the head office, 1 for a subcompany. Any other
 * index throws ArrayIndexOutOfBoundsException.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;

/**
 * 地图标记图片: 0 为总公司, 1 为分公司
 */
public class MapPointPicUtil {

	private static final int[] IMAGES = { R.drawable.icon_marka, R.drawable.icon_markb };

	public static int getImageId(int index) {
		return IMAGES[index];
	}
}
