/*
 * Generic base for paged pull-to-refresh lists. onCreate sets the shared list layout, the title
 * bar and the PullListView, and binds an adapter that reads mListData and hands each row to the
 * subclass's getItemView. Subclasses fetch their data and pass each page to ListAdapter.putData,
 * which uses mPageIndex to decide whether to replace the list or append to it.
 */
package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.ActionBar;
import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view.PullListView;

import java.util.ArrayList;
import java.util.List;

public abstract class SCSDListActivity<T> extends SCSDBaseActivity {
	
	protected int mPageIndex = 1;
	private int mTotal;
	protected List<T> mListData = new ArrayList<T>();
	protected SCSDListActivity<T>.ListAdapter mAdapter;
	protected PullListView mListView;
	private String mTitleName;
	
	protected abstract View getItemView(int position, View convertView, ViewGroup parent);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAdapter = new ListAdapter(this);
		setContentView(R.layout.layout_listview);
		mTitleBar = (ActionBar)findViewById(R.id.id_titlebar);
		mTitleBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_background));
		mListView = (PullListView)findViewById(R.id.id_pull_listview);
		mListView.setHeaderDividersEnabled(false);
		mListView.setFooterDividersEnabled(false);
		mListView.setSelector(android.R.color.transparent);
		mListView.setAdapter(mAdapter);
	}
	
	public class ListAdapter extends SimpleAdapter {
		
		public ListAdapter(Context context) {
			// Passes null data and no mapping, because getCount, getItem and getView are all
			// overridden and SimpleAdapter's own binding is bypassed.
			super(context, null, 0, null, null);
		}
		
		@Override
		public int getCount() {
		    return mListData.size();
		}
		
		@Override
		public T getItem(int position) {
			// An out-of-range position, such as -1 from a header offset, returns null instead of
			// throwing.
			return position > -1 && position < mListData.size() ? mListData.get(position) : null;
		}
		
		@Override
		public boolean isEnabled(int position) {
		    return true;
		};
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		    return getItemView(position, convertView, parent);
		}
		
		public void putData(List<T> data, int total) {
			// Null data leaves the rows, the total and the load-more state unchanged.
			if (data != null) {
				mTotal = total;
				// Page 1 replaces the rows, and later pages append to them.
				if (mPageIndex == 1) {
					mListData.clear();
				}
				mListData.addAll(data);
				// Load-more stays enabled while fewer items are held than the server total. For
				// example, 10 of 25 enables it and 25 of 25 disables it.
				if (mListData.size() < total) {
					mListView.setPullLoadEnable(true);
				} else {
					mListView.setPullLoadEnable(false);
				}
				mAdapter.notifyDataSetChanged();
			}
		}
	}
}
