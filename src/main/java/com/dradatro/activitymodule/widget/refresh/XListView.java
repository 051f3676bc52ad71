/*
 * Stands in for the Maxwin XListView library (me.maxwin.view.XListView, served by no registry): pull to refresh and load
 * more with the same IXListViewListener; header/footer layouts refresh_header/refresh_footer.
 */
package com.dradatro.activitymodule.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pridenix.eatsaysolidsay.R;

/**
 * 下拉刷新、上拉（或点击底部）加载更多的ListView
 */
public class XListView extends ListView {

	/** 拉动距离与头/尾视图伸展的比例 */
	private final static float OFFSET_RADIO = 1.8f;

	/**
	 * Last touch Y in raw screen coordinates; -1 means not yet known, and the next event sets it.
	 */
	private float mLastY = -1;
	private IXListViewListener mListViewListener;

	// 头部：下拉刷新
	private LinearLayout mHeaderView;
	/**
	 * Inner header view whose layout height is stretched by dragging; a height of 0 hides the
	 * header.
	 */
	private View mHeaderContent;
	private TextView mHeaderText;
	private ProgressBar mHeaderProgress;
	/**
	 * Header height read from refresh_header; dragging past it arms a refresh, and a refresh holds
	 * the header at this height.
	 */
	private int mHeaderViewHeight;
	/**
	 * True from a release past the threshold until stopRefresh; while it is set, dragging no
	 * longer resizes the header.
	 */
	private boolean mPullRefreshing = false;

	// 尾部：加载更多
	private LinearLayout mFooterView;
	private View mFooterContent;
	private TextView mFooterText;
	private ProgressBar mFooterProgress;
	/**
	 * Adds up the upward drag at the bottom of the list during one gesture; reset to 0 on
	 * touch-down and on release.
	 */
	private int mFooterPull;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	/**
	 * Guards addFooterView so the footer is added only once, in the first setAdapter call.
	 */
	private boolean mIsFooterReady = false;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		mHeaderView = (LinearLayout) inflater.inflate(R.layout.refresh_header, null);
		mHeaderContent = mHeaderView.findViewById(R.id.pull_to_refresh_header);
		mHeaderText = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_text);
		mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.pull_to_refresh_progress);
		// Must be read before setHeaderHeight(0), which overwrites this layout height.
		mHeaderViewHeight = mHeaderContent.getLayoutParams().height;
		setHeaderHeight(0);
		addHeaderView(mHeaderView);

		mFooterView = (LinearLayout) inflater.inflate(R.layout.refresh_footer, null);
		mFooterContent = mFooterView.findViewById(R.id.pull_to_load_footer);
		mFooterText = (TextView) mFooterView.findViewById(R.id.pull_to_load_text);
		mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.pull_to_load_progress);
		mFooterPull = mFooterContent.getLayoutParams().height;
		// Load more starts disabled, and the footer content stays hidden until
		// setPullLoadEnable(true).
		setPullLoadEnable(false);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 尾部最后加入，保证在列表最下方
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			addFooterView(mFooterView);
		}
		super.setAdapter(adapter);
	}

	/** 打开或关闭加载更多 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!mEnablePullLoad) {
			mFooterContent.setVisibility(View.GONE);
			mFooterView.setOnClickListener(null);
		} else {
			// Enabling also clears any pending load state and shows the idle footer text.
			mPullLoading = false;
			mFooterContent.setVisibility(View.VISIBLE);
			setFooterState(false);
			mFooterView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		}
	}

	/** 刷新结束，收起头部 */
	public void stopRefresh() {
		// Does nothing unless a refresh is in progress, so a second call has no further effect.
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setHeaderHeight(0);
			setHeaderState(false, false);
		}
	}

	/** 加载更多结束 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			setFooterState(false);
		}
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
		// Negative heights from an upward drag are clamped to 0.
		lp.height = Math.max(0, height);
		mHeaderContent.setLayoutParams(lp);
	}

	private int getHeaderHeight() {
		return mHeaderContent.getLayoutParams().height;
	}

	private void setHeaderState(boolean ready, boolean refreshing) {
		mHeaderProgress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
		if (refreshing) {
			mHeaderText.setText(R.string.xlistview_header_hint_loading);
		} else if (ready) {
			mHeaderText.setText(R.string.xlistview_header_hint_ready);
		} else {
			mHeaderText.setText(R.string.xlistview_header_hint_normal);
		}
	}

	private void setFooterState(boolean loading) {
		mFooterProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
		mFooterText.setText(loading ? R.string.xlistview_footer_hint_loading
				: R.string.xlistview_footer_hint_normal);
	}

	private void startLoadMore() {
		// Ignored while disabled or already loading, so a tap during a load starts no second one.
		if (mEnablePullLoad && !mPullLoading) {
			mPullLoading = true;
			setFooterState(true);
			if (mListViewListener != null) {
				mListViewListener.onLoadMore();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			mFooterPull = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// Each move stretches the header by the distance since the last event divided by
			// OFFSET_RADIO, e.g. a 90 px drag grows it by 50 px.
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// This branch applies at the top when pulling down, and also while the header is still
			// open even when moving up, so pushing up shrinks it.
			if (getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
				// 在顶部下拉：头部伸展
				if (!mPullRefreshing) {
					setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RADIO));
					// The hint switches to ready once the header is taller than mHeaderViewHeight.
					setHeaderState(getHeaderHeight() > mHeaderViewHeight, false);
				}
				// Pinning to the first row and returning true keeps the list from scrolling while
				// the header resizes.
				setSelection(0);
				return true;
			} else if (getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
				// 在底部上拉
				mFooterPull += (int) (-deltaY / OFFSET_RADIO);
			}
			break;
		// Handles ACTION_UP, ACTION_CANCEL and any other action: the gesture ends and mLastY is
		// reset.
		default:
			mLastY = -1;
			if (getFirstVisiblePosition() == 0 && getHeaderHeight() > 0 && !mPullRefreshing) {
				// Released past the threshold starts a refresh with the header held at full
				// height; otherwise the header collapses.
				if (getHeaderHeight() > mHeaderViewHeight) {
					mPullRefreshing = true;
					setHeaderHeight(mHeaderViewHeight);
					setHeaderState(false, true);
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				} else {
					setHeaderHeight(0);
				}
			} else if (getLastVisiblePosition() == getCount() - 1 && mFooterPull > mHeaderViewHeight) {
				startLoadMore();
			}
			mFooterPull = 0;
			break;
		}
		return super.onTouchEvent(ev);
	}

	/** 下拉刷新、加载更多的回调 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
