/*
 * Supplies welcome pages to a pager. Each WelcomeBean is inflated from item_welcome into a picture
 * and a caption, added to the container, and returned as the page key. Only the last page's
 * picture reacts to taps: it starts ActHome and finishes the hosting Activity.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.image.ImageLoader;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.act.ActHome;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean.WelcomeEntity;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.http.HttpUrl;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util.StringUtil;

import java.util.ArrayList;

/**
 * @TITLE：WelcomeAdapter
 * @DESCRIPTION：欢迎引导页，最后一页点击图片进入首页
 */

public class WelcomeAdapter extends PagerAdapter {

	private ImageLoader mImageLoader;
	private Context mContext;
	private ArrayList<WelcomeEntity.WelcomeBean> list;

	public WelcomeAdapter(Context context) {
		this.mContext = context;
		mImageLoader = new ImageLoader(mContext, R.drawable.img_loading_default);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// Throws if called before setData has stored a non-null list.
		return list.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.item_welcome, null);
		ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
		TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
		WelcomeEntity.WelcomeBean bean = list.get(position);
		String filename = bean.getFilename();
		// An empty or missing filename skips the request, which leaves the layout's own image in
		// place.
		if (!StringUtil.isEmpty(filename)) {
			mImageLoader.loadImage(HttpUrl.getImageUrl(filename), iv_pic);
		}
		tv_info.setText(bean.getContent());
		// Detects the final page: with three beans, position 2 gives 2 + 1 == 3.
		if (position + 1 == list.size()) {
			iv_pic.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The cast requires the Context to be an Activity. Finishing it removes the
					// welcome screen from the back stack.
					mContext.startActivity(new Intent(mContext,
							ActHome.class));
					((Activity) mContext).finish();
				}
			});
		}
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The identity check works because instantiateItem returns the inflated view itself as the
		// key, and destroyItem removes that same view.
		return view == object;

	}

	/**
	 * 初始化数据
	 */
	public void setData(ArrayList<WelcomeEntity.WelcomeBean> list) {
		this.list = list;
		if (this.list != null) {
			notifyDataSetChanged();
		}
	}

}
