package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.R;

/**
 * ListView with a pull-to-refresh header at position 0 and a load-more footer.
 * <p>Pulling down at the top grows the header as far as the finger moves; letting go with the
 * header taller than its content refreshes. A click on the footer, or scrolling away from the top
 * until the footer shows, loads more while enabled. No refresh starts while one runs, and no
 * load-more while loading or refreshing.
 */
public class PullListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

    private View mHeaderFrame, mArrow, mHeaderProgress;
    private TextView mHeaderText, mHeaderTime;
    private View mFooterContent, mFooterProgress;
    private TextView mFooterText;
    /** 头部内容的高度, 超过它松手即刷新 */
    private int mHeaderHeight;
    private float mLastY;
    private boolean mRefreshing, mLoading, mLoadEnable;
    private PullListViewListener mListener;

    public interface PullListViewListener {
        void onPullRefresh();

        void onPullLoadMore();
    }

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View header = inflater.inflate(R.layout.pull_listview_header, this, false);
        mHeaderFrame = header.findViewById(R.id.id_listview_frame);
        // The refresh threshold is the fixed height the layout gives the header content, so that
        // height must be set in pixels or dp.
        mHeaderHeight = header.findViewById(R.id.pull_listview_content).getLayoutParams().height;
        mArrow = header.findViewById(R.id.listview_header_arrow);
        mHeaderProgress = header.findViewById(R.id.listview_header_progressbar);
        mHeaderText = (TextView) header.findViewById(R.id.listview_header_text);
        mHeaderTime = (TextView) header.findViewById(R.id.listview_header_time);
        // The header starts collapsed and only opens when pulled or while a refresh runs.
        setHeaderHeight(0);
        addHeaderView(header);
        View footer = inflater.inflate(R.layout.pull_listview_footer, this, false);
        mFooterContent = footer.findViewById(R.id.listview_footer_content);
        mFooterProgress = footer.findViewById(R.id.listview_footer_progressbar);
        mFooterText = (TextView) footer.findViewById(R.id.listview_footer_text);
        footer.setOnClickListener(this);
        addFooterView(footer);
        setOnScrollListener(this);
    }

    public void setPullListener(PullListViewListener listener) {
        mListener = listener;
    }

    /**
     * Shows the header refreshing and calls onPullRefresh, unless a refresh is running.
     */
    public void startOnRefresh() {
        // setPullListener must be called before this runs, because the listener is called without
        // a null check.
        if (!mRefreshing) {
            setRefreshing(true);
            mListener.onPullRefresh();
        }
    }

    public void onRefreshFinish() {
        // The time stamp only changes when a running refresh ends, so a second call leaves the
        // stamp as it is.
        if (mRefreshing) {
            mHeaderTime.setText(getContext().getString(R.string.pull_to_refresh_last_time)
                    + DateFormat.format("yyyy-MM-dd HH:mm", System.currentTimeMillis()));
            setRefreshing(false);
        }
    }

    public void onLoadFinish() {
        setLoading(false);
    }

    /**
     * Disabled, the footer's content is hidden and no load-more fires.
     */
    public void setPullLoadEnable(boolean enable) {
        mLoadEnable = enable;
        mFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Seen here, before the rows or the list take the events.
        int height = mHeaderFrame.getLayoutParams().height;
        // The height was read before this event, so on release it is the height the last move
        // left.
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Raw screen Y is used, and each move is measured from the previous event rather than
            // from the first touch.
            mLastY = ev.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            // The header follows the finger one to one: at 30 px, a 12 px move down makes it 42
            // px.
            float dy = ev.getRawY() - mLastY;
            mLastY = ev.getRawY();
            // The header only moves with the header row at the top. Pushing up with the header
            // closed is left to the list's own scrolling.
            if (!mRefreshing && getFirstVisiblePosition() == 0 && (height > 0 || dy > 0)) {
                setHeaderHeight(height + (int) dy);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Letting go past the threshold snaps the header to the content height while
            // refreshing. A shorter pull collapses it.
            if (!mRefreshing && height > mHeaderHeight) {
                startOnRefresh();
            } else if (!mRefreshing && height > 0) {
                setHeaderHeight(0);
            }
            break;
        }
        // Events always reach the list as well, so rows still scroll and take clicks.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        loadMore();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // scrolled off the top and the footer in view
        if (firstVisibleItem > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // totalItemCount counts the header and footer. firstVisibleItem > 0 keeps a list short
            // enough to show everything from loading on every scroll callback.
            loadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    private void loadMore() {
        // A load never overlaps another load or a refresh, and nothing loads while disabled.
        if (mLoadEnable && !mLoading && !mRefreshing) {
            setLoading(true);
            mListener.onPullLoadMore();
        }
    }

    private void setLoading(boolean loading) {
        mLoading = loading;
        mFooterProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        mFooterText.setText(loading ? R.string.pull_to_refresh_loading : R.string.pull_to_refresh_normal);
    }

    // 刷新中: 头部全高, 进度条代替箭头; 否则收起
    private void setRefreshing(boolean refreshing) {
        // The flag is set first, so when refreshing is false, setHeaderHeight(0) replaces the
        // refreshing label with the pull label.
        mRefreshing = refreshing;
        mArrow.setVisibility(refreshing ? View.GONE : View.VISIBLE);
        mHeaderProgress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        mHeaderText.setText(R.string.pull_to_refresh_refreshing_label);
        setHeaderHeight(refreshing ? mHeaderHeight : 0);
    }

    // 拉动时, 超过头部高度提示松开刷新, 箭头朝上
    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderFrame.getLayoutParams();
        // A negative height from an upward drag becomes 0. The ready check below uses the height
        // before this clamp.
        lp.height = Math.max(height, 0);
        mHeaderFrame.setLayoutParams(lp);
        if (!mRefreshing) {
            // Ready means strictly taller than the content, the same test the release step uses.
            boolean ready = height > mHeaderHeight;
            mHeaderText.setText(ready ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_pull_label);
            mArrow.setRotation(ready ? 180 : 0);
        }
    }
}
