/*
 * Renders the home menu list. Each PrimaryMenusEntity.contentsBean becomes an item_home row with
 * an icon, an optional English title and a title. Rows are built once, cached in a ViewHolder
 * stored as the view's tag, and refilled when reused. setData replaces the backing list and
 * triggers a refresh.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.adapter;

import android.content.Context;
import android.support.v4.image.ImageLoader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.SCSDBaseAdapter;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.PrimaryMenusEntity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.HttpUrl;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.StringUtil;

import java.util.ArrayList;

/**
 * @TITLE：HomeAdapter
 * @DESCRIPTION：首页菜单列表
 */
public class HomeAdapter extends SCSDBaseAdapter<PrimaryMenusEntity.contentsBean> {

	/**
	 * 构造方法
	 */
	public HomeAdapter(Context context) {
		super(context);
		// Installs the loader that getItemView reads as mImageLoader, with the default loading
		// drawable as its placeholder.
		setImageLoader(new ImageLoader(mContext, R.drawable.img_loading_default));
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_home, null);
			holder.iv_title = (ImageView) convertView
					.findViewById(R.id.iv_title);
			holder.tv_enTitle = (TextView) convertView
					.findViewById(R.id.tv_enTitle);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		PrimaryMenusEntity.contentsBean bean = mList.get(position);
		if (bean != null) {
			// Visibility is set in both branches because recycled rows carry over the previous
			// state. GONE lets the row collapse when there is no English title.
			if (!StringUtil.isEmpty(bean.getEngTitle())) {
				holder.tv_enTitle.setVisibility(View.VISIBLE);
				holder.tv_enTitle.setText(bean.getEngTitle());
			} else {
				holder.tv_enTitle.setVisibility(View.GONE);
			}
			holder.tv_title.setText(bean.getTitle());
			mImageLoader.loadImage(
					HttpUrl.getImageUrl(bean.getFilename()),
					holder.iv_title);
			// The function id is stored under the iv_title key, so it sits beside the ViewHolder
			// tag rather than replacing it. A caller can read it back with getTag(R.id.iv_title).
			convertView.setTag(R.id.iv_title, bean.getFunctionId());
		}
		return convertView;
	}

	private static class ViewHolder {
		private ImageView iv_title;
		private TextView tv_enTitle, tv_title;
	}

	/**
	 * 初始化数据
	 */
	public void setData(ArrayList<PrimaryMenusEntity.contentsBean> list) {
		// A null list is still stored, but no refresh is sent.
		mList = list;
		if (mList != null) {
			notifyDataSetChanged();
		}
	}

}
