/*
 * A list that hides a measured header above its first row and reveals it as the user drags down
 * from the top. onTouchEvent moves the header through DONE, PULL_To_REFRESH, RELEASE_To_REFRESH
 * and REFRESHING, and changeHeaderViewByState applies each state's padding and tip. Releasing past
 * the threshold calls the OnRefreshListener, and onRefreshComplete must follow to hide the header.
 * Separately, onScrollStateChanged pauses Picasso during flings, and when the list rests on its
 * last row it shows the footer and asks LoadData for more after a delay.
 */
package com.pridenix.dumping.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridenix.dumping.R;
import com.squareup.picasso.Picasso;

/**
 * ListView with a pull-down refresh header and an auto-loading footer.
 */
public class Dumpling_CustomListView extends ListView implements OnScrollListener {
	protected View footer;// 底部控件
	protected  TextView mMore;// 文本
	protected Dumpling_ImageProgressBar mProgress;// 进度条图片
	protected RelativeLayout mMoreBg;// 更多模块
	/** 有下拉刷新模块的代码 **/
	private static final String TAG = "CustomListView";
	protected static final int RELEASE_To_REFRESH = 0;
	protected static final int PULL_To_REFRESH = 1;
	protected static final int REFRESHING = 2;
	protected static final int DONE = 3;
	protected static final int LOADING = 4;
	protected static final int DONE_TO_NULL = 5;

	// 实际的padding的距离与界面上偏移距离的比例
	protected static final int RATIO = 3;

	protected LayoutInflater inflater;

	protected LinearLayout headView;

	protected TextView tipsTextview;
	protected ProgressBar progressBar;

	/**
	 * Measured once in init. It is both the hidden offset (top padding of minus this) and the drag
	 * distance, after dividing by RATIO, that arms a refresh.
	 */
	protected int headContentHeight;
	protected int headContentWidth;

	protected int startY;
	protected int state;

	protected boolean isBack;

	protected OnRefreshListener refreshListener;

	/**
	 * isRefreshable stays false until setOnRefreshListener, so the header never moves without a
	 * listener. isRefreshableShow is set by every touch and cleared by every header state change.
	 */
	protected boolean isRefreshable, isRefreshableShow;
	protected boolean isRecored;

	protected View head_bg_progress;

	private String pullTipLabel;

	protected LoadData loadData;

	public Dumpling_CustomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public Dumpling_CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
	private Context context;

	public Dumpling_CustomListView(Context context) {
		super(context);
		init(context);
		this.context=context;
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	private boolean isNeedHeader = true;
	private boolean isShowLoadingTip=true;
	// 有下拉刷新控件的代码
	protected void init(Context context) {
		init(context, null);
	}

	protected void init(Context context, AttributeSet attrs) {
		inflater = LayoutInflater.from(getContext());

		initHeaderView();
		// The header is measured before it is attached, so its height is known before any layout
		// pass. Example: a 60 px header gets top padding -60 and sits fully above the top edge.
		measureView(headView);
		headContentHeight = headView.getMeasuredHeight();
		headContentWidth = headView.getMeasuredWidth();

		headView.setPadding(0, -1 * headContentHeight, 0, 0);

		headView.invalidate();

		// This three-argument overload does not go through the exception-catching
		// addHeaderView(View) override at the end of the class.
		addHeaderView(headView, null, false);

		initFooterView();
		setOnScrollListener(this);

		state = DONE;
		isRefreshable = false;

	}
	
	private void initHeaderView(){
		headView = (LinearLayout) inflater.inflate(R.layout.dumpling_costomlistview_header, null); //使用
		progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		tipsTextview = (TextView) headView.findViewById(R.id.head_tipsTextView);
		head_bg_progress = headView.findViewById(R.id.head_bg_progress);
	}
	
	private void initFooterView(){
		footer = inflater.inflate(R.layout.dumpling_customlistview_footer, null);
		mMore =(TextView) footer.findViewById(R.id.footer_more);
		mProgress=(Dumpling_ImageProgressBar) footer.findViewById(R.id.footer_progress);
		footer.setVisibility(View.GONE);
		addFooterView(footer);
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		isRefreshableShow = true;
		if (!isNeedHeader) {
			return super.onTouchEvent(motionEvent);
		}
		int tempY;
		if (isRefreshable) {
			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A drag is tracked only if it starts with the first row visible; otherwise the
				// list just scrolls.
				if (getFirstVisiblePosition() == 0 && !isRecored) {
					isRecored = true;
					startY = (int) motionEvent.getY();
				}
				break;

			case MotionEvent.ACTION_UP:

				// On release, a short pull snaps back to hidden, while a pull past the threshold
				// enters REFRESHING and notifies the listener. An ongoing refresh is left alone.
				if (state != REFRESHING && state != LOADING) {
					if (state == DONE) {
					}
					if (state == PULL_To_REFRESH) {
						state = DONE;
						changeHeaderViewByState();
					}
					if (state == RELEASE_To_REFRESH) {
						state = REFRESHING;
						changeHeaderViewByState();
						onRefresh();
					}
				}
				isRecored = false;
				isBack = false;

				break;

			case MotionEvent.ACTION_MOVE:
				tempY = (int) motionEvent.getY();
				if (!isRecored && getFirstVisiblePosition() == 0) {
					isRecored = true;
					startY = tempY;
				}
				// The blocks below run in sequence within one event, so a state set by one block
				// is handled by the next. For example, DONE becomes PULL_To_REFRESH and gets its
				// padding in the same move.
				if (state != REFRESHING && isRecored && state != LOADING) {
					if (state == RELEASE_To_REFRESH) {
						setSelection(0);
						// With a 60 px header, dragging back to 150 px gives 150/3 = 50, which is
						// under 60, so the state drops back to pulling. Moving at or above the
						// start point hides the header.
						if (((tempY - startY) / RATIO < headContentHeight) && (tempY - startY) > 0) {
							state = PULL_To_REFRESH;
							changeHeaderViewByState();

						} else if (tempY - startY <= 0) {
							state = DONE;
							changeHeaderViewByState();
						}
					}
					if (state == PULL_To_REFRESH) {
						setSelection(0);
						if ((tempY - startY) / RATIO >= headContentHeight) {
							state = RELEASE_To_REFRESH;
							isBack = true;
							changeHeaderViewByState();
						} else if (tempY - startY <= 0) {
							state = DONE;
							changeHeaderViewByState();
						}
					}
					if (state == DONE) {
						if (tempY - startY > 0) {
							state = PULL_To_REFRESH;
							changeHeaderViewByState();
						}
					}
					if (state == PULL_To_REFRESH) {
						// The header follows the finger at a third of its speed. With a 60 px
						// header and a 90 px drag, the padding is -60 + 30 = -30, so half of it
						// shows.
						int topPadding = -1 * headContentHeight + (tempY - startY) / RATIO;
						headView.setPadding(0, topPadding, 0, 10);
					}

					if (state == RELEASE_To_REFRESH) {
						// Past the threshold, extra space opens above the header: a 240 px drag
						// gives 80 - 60 = 20 px of top padding.
						int topPadding = (tempY - startY) / RATIO - headContentHeight;
						headView.setPadding(0, topPadding, 0, 10);
					}
				}
				break;
			}
		}
		return super.onTouchEvent(motionEvent);
	}

	/**
	 * REFRESHING and DONE_TO_NULL pin the header open with 15 px padding, and DONE hides it. The
	 * pull states change only the tip, because onTouchEvent sets their padding.
	 */
	protected void changeHeaderViewByState() {
		switch (state) {
		case RELEASE_To_REFRESH:
			updateLoadingTip(TextUtils.isEmpty(pullTipLabel) ? "去找找新的数据哈~" : pullTipLabel);
			
			break;
		case PULL_To_REFRESH:
			updateLoadingTip(TextUtils.isEmpty(pullTipLabel) ? "去找找新的数据哈~" : pullTipLabel);
			break;

		case REFRESHING:
			headView.setPadding(0, 15, 0, 15);
			updateLoadingTip(TextUtils.isEmpty(pullTipLabel) ? "去找找新的数据哈~" : pullTipLabel);

			break;
		case DONE:
			if (headView != null) {
				headView.setPadding(0, -1 * headContentHeight, 0, 0);
			}
			break;
		case DONE_TO_NULL:
			headView.setPadding(0, 15, 0, 15);
			updateLoadingTip(TextUtils.isEmpty(pullTipLabel) ? "去找找新的数据哈~" : pullTipLabel);
			break;
		}
		
		// Once this is cleared, footerIsLoading does nothing until the next touch.
		isRefreshableShow = false;
	}
	
	private void updateLoadingTip(String tipText){
		if(isShowLoadingTip){
			tipsTextview.setText(tipText);
			tipsTextview.setVisibility(View.VISIBLE);
			}
	}

	/**
	 * A value of 0 shows the no-more-data text and hides the spinner. Any other value shows the
	 * loading text and spinner.
	 */
	public void setHas(final int has) {
		if (mMore==null) {
			return;
		}
		switch (has) {
		case 0:
			mMore.setText("没有更多数据了");
			mProgress.setVisibility(View.GONE);
			break;
		default:
			mMore.setText("加载中");
			mProgress.setVisibility(View.VISIBLE);
			mMore.setVisibility(View.VISIBLE);
		}
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		isRefreshable = true;
	}

	public interface OnRefreshListener {
		public void onRefresh(Dumpling_CustomListView listView);
	}


	/**
	 * Must be called when a refresh ends; until then the state stays REFRESHING and drags no
	 * longer move the header.
	 */
	public void onRefreshComplete() {
		refreshComplete();
		if(mMore!=null)
			mMore.setText("没有更多");
	}

	protected void refreshComplete() {
		state = DONE;
		updateRefreshTime();
		changeHeaderViewByState();
		if (mProgress==null) {
			return;
		}
		mProgress.setVisibility(View.GONE);
	}

	protected void onRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh(this);
		}
	}

	// 此处是“估计”headView的width以及height
	protected void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// A fixed positive height is measured exactly. Match or wrap heights are measured
		// UNSPECIFIED, so the header reports the height its content needs.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	public void setAdapter(BaseAdapter adapter) {
		updateRefreshTime();
		super.setAdapter(adapter);
	}

	protected void updateRefreshTime() {
	}

	
	// ---------------------------------------
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	private Handler mHandler = new Handler();

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Requests tagged with context are resumed while idle or dragging, and paused for a fling,
		// which reaches the default branch.
		Picasso picasso=Picasso.with(getContext());
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
		case OnScrollListener.SCROLL_STATE_IDLE:
			picasso.resumeTag(context);
			break;
		default:
			picasso.pauseTag(context);
			break;
		}

		if (state==PULL_To_REFRESH) {
			return;
		}
		// getCount includes the header and footer, so this fires when the list comes to rest with
		// its very last position on screen.
		if (view.getLastVisiblePosition() == (view.getCount() - 1)
				&& (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)) {
			if (loadData != null) {
				if (loadData.isHasMore()) {
					footerIsLoading();
					// The load runs 2000 ms later on this thread's looper. Each stop at the bottom
					// while isHasMore is true posts another request.
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							loadData.automLoadData();
						}
					}, 2000);

				}
			}

		}

	}

	public void getMore(LoadData loadData) {
		this.loadData = loadData;
	}

	public void showFooter2(boolean showFooterFlag) {
		if(footer!=null){
			if(showFooterFlag){
				footer.setVisibility(View.VISIBLE);
			}else{
				footer.setVisibility(View.GONE);
			}
		}
	}
	
	public void footerIsLoading(){
		if(footer!=null && isRefreshableShow){
			footer.setVisibility(View.VISIBLE);
			mProgress.setVisibility(View.VISIBLE);
			mMore.setText("加载中");
		}
	}

	public interface LoadData {
		void automLoadData();

		boolean isHasMore();
	}
	
	/**
	 * 防止addHeaderView抛出异常导致崩溃
	 */
	@Override
	public void addHeaderView(View v) {
		// Exceptions from the superclass are printed and swallowed, so a failed call simply leaves
		// the header out.
		try {
			super.addHeaderView(v);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
