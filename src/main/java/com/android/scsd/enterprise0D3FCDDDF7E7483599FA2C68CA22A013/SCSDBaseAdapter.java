/*
 * Base list adapter backed by mList. Counts and items come from the list, each row's id is its
 * position, and getView hands row building to the subclass's getItemView. mImageLoader stays null
 * until setImageLoader is called, so subclasses that load images need that call first.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013;

import android.content.Context;
import android.support.v4.image.ImageLoader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over mList; subclasses build the rows in getItemView.
 */
public abstract class SCSDBaseAdapter<T> extends BaseAdapter {

	protected Context mContext;
	/**
	 * Starts empty and is never null, so getCount returns 0 before any data is added.
	 */
	protected List<T> mList = new ArrayList<T>();
	protected ImageLoader mImageLoader;

	public SCSDBaseAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		// 越界返回null
		return position > -1 && position < mList.size() ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}

	public abstract View getItemView(int position, View convertView, ViewGroup parent);

	public void setImageLoader(ImageLoader imageLoader) {
		mImageLoader = imageLoader;
	}
}
