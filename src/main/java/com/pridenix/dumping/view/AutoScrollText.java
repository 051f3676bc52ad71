/*
 * Shows the adapter's views in a vertical LinearLayout and scrolls them upward one row every two
 * seconds. A background thread sleeps and posts messages to HandlerImpl on the UI thread.
 * HandlerImpl starts a Scroller animation, and computeScroll applies it frame by frame. setAdapter
 * must run first, because it adds the rows, sizes the parent ScrollView and starts the thread;
 * stopRunning ends the thread.
 */
package com.pridenix.dumping.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.pridenix.dumping.activity.MainActivity;
import com.pridenix.dumping.adapter.AutoScrollTextAdapter;

/**
 * 公告信息装载
 */
public class AutoScrollText extends LinearLayout 
{
	private HandlerImpl handler;	//Handler 负责主动更新UI

	private Scroller scroller;		//滚动器
	/**
	 * Counts scroll steps since the last wrap; it runs from 0 up to mSize and then restarts at 0.
	 */
	private int mCount;				//已滚动的条数
	private int mSize;

	private Runnable autoThread;	//自动滚动任务

	/**
	 * Volatile because the scroll thread reads it while the UI thread changes it in stopRunning
	 * and setAdapter.
	 */
	private volatile boolean isRunning; //控制线程的启动停止

	/**
	 * Total offset scrolled so far; it only grows, by one row height per step, and each new scroll
	 * starts from it.
	 */
	private int scrollHeight;		//滚动距离 

	private Thread thread;
	private AutoScrollTextAdapter mAdapter;
	private  View mItem;

	public AutoScrollText(Context context) {
		super(context);
		init();
	}

	public AutoScrollText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AutoScrollText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOrientation(LinearLayout.VERTICAL);	//设置此控件容器内的View是“纵向”布局模式
		handler = new HandlerImpl();		//创建Handler
		scroller = new Scroller(getContext());	//创建Scroller

		scrollHeight = 0;	//初始距离为0

		//自动滚动线程
		autoThread = new Runnable() {
			public void run() {
				while (isRunning) {
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						return;
					}
					handler.sendEmptyMessage(1);		//通知Handler，去更新一次UI
					mCount++;
					// Halfway through the items, message 2 appends the adapter's views again below
					// the existing ones, so rows remain to scroll into; for example, with mSize 6
					// this happens after the third step.
					if (mCount == mSize / 2) {
						handler.sendEmptyMessage(2);	//通知Handler，去更新一次UI
					}
					if (mCount == mSize) {
						mCount = 0;
					}
				}
			}
		};
	}

	//结束滚动线程
	public void stopRunning() {
		isRunning = false;
		// Interrupting wakes the sleep so run() returns at once instead of after up to two
		// seconds.
		if (thread.isAlive()) {
			thread.interrupt();
		}
		thread = null;
	}

	//线程是否在运行
	public boolean isRunning() {
		return isRunning;
	}

	public void setAdapter(AutoScrollTextAdapter adapter) {
		mAdapter = adapter;

		setupUI();
		if (getChildAt(0) == null) {
			return;
		}
		getChildAt(0).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			//添加一个回调接口，当View树的布局发生改变的时候，调用此回调。
			@Override
			public void onGlobalLayout() {
				// The parent must be a ScrollView; its height becomes three times the first row's
				// height, so three rows show at once.
				ViewGroup.LayoutParams lp = ((ScrollView) AutoScrollText.this.getParent()).getLayoutParams();
				lp.height = getChildAt(0).getHeight() * 3;
				((ScrollView) AutoScrollText.this.getParent()).setLayoutParams(lp);
			}
		});
		// A thread is started only when none exists, so calling setAdapter again does not start a
		// second one.
		if (thread == null) {
			isRunning = true;
			thread = new Thread(autoThread);	//创建线程
			thread.start();						//执行线程
		}
	}

	//初始化View视图
	private void setupUI() {
		mSize = mAdapter.getCount();	//集合的真实大小
		if (mSize == 0) {
			return;
		}
		for (int i = 0; i < mSize; i++) {
			mItem = mAdapter.getView(i);
			addView(mItem);		//主动添加子视图到自身
		}
	}

	//重载computeScroll（）方法，滚动到Scroller计算出的位置
	@Override
	public void computeScroll() {
		super.computeScroll();
		if (scroller.computeScrollOffset()) {	//计算滚动的偏移量
			scrollTo(0, scroller.getCurrY());	//滚动到当前y偏移量
		}
	}

	private class HandlerImpl extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// Scrolls down by one row height over 1000 ms, starting from the current offset.
				scroller.startScroll(0, scrollHeight, 0, getChildAt(0)
						.getHeight(), 1000);
				scrollHeight += getChildAt(0).getHeight();
				postInvalidate();	//当前视图无效
			} else if (msg.what == 2) {
				setupUI();
			} else if (msg.what == 3) {
				((MainActivity) getContext()).updateFragmentData();
			}
		}
	}
}
