/*
 * Shows the user's coupons as a paged list, with tabs for unused and used coupons, a drop-down
 * popup that filters by coupon type, and pull gestures to reload or load more. All loading goes
 * through getData, which reads the shared fields page, useState, count and couponType and hands
 * the server response to after(). The tab clicks, filter clicks and the pull-down header reset
 * page to 1, so after() replaces the list; the pull-up footer keeps page, so after() appends. Each
 * non-empty response advances page and records totalpages, which onFooterRefresh checks before
 * asking for another page.
 */
package com.pridenix.wallet.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.wallet.R;
import com.pridenix.wallet.adapter.W_CouponAdapter;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.W_CouponListEntity;
import com.pridenix.wallet.entity.W_CouponListEntity.CouponList;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.util.NetWorkUtil;
import com.pridenix.wallet.view.pulltorefresh.WPullToRefreshView;
import com.pridenix.wallet.view.pulltorefresh.WPullToRefreshView.OnFooterRefreshListener;
import com.pridenix.wallet.view.pulltorefresh.WPullToRefreshView.OnHeaderRefreshListener;

import java.util.ArrayList;

public class W_CouponActivity extends W_ShareAbstractActivity implements OnFooterRefreshListener,OnHeaderRefreshListener{

	private W_CouponAdapter adapter;
	private ListView coupon_listview;
	/**
	 * Backing data for the adapter and for item clicks. A page-1 response replaces this reference
	 * with the response's own list, and later pages are appended to it.
	 */
	private ArrayList<CouponList> list = new ArrayList<CouponList>();
	private WPullToRefreshView coupon_pulltorefresh;
	private PopupWindow menuPop; 
	/**
	 * Passed to each new MyAsyncTask as its first argument. Either pull gesture sets it to false
	 * and nothing here sets it back, so every later load in this activity is built with false.
	 */
	private boolean isShowProgressDialog=true;
	/**
	 * Number of the next page to request. It starts at 1 and is increased only after a non-empty
	 * successful response.
	 */
	private int page = 1;
	/**
	 * Page count from the last non-empty response; onFooterRefresh compares page against it.
	 */
	private int totalpages;
	/**
	 * Page size sent with every request.
	 */
	private int count = 10;
	/**
	 * Tab selection sent to the server: 0 for the unused tab and 1 for the used tab.
	 */
	private int useState = 0;
	private RelativeLayout wallet_nodata_coupon_layout;
	private RelativeLayout wallet_coupon_unuse_layout;
	private RelativeLayout wallet_coupon_used_layout;
	private LinearLayout coupon_top_layout;
	private TextView wallet_coupon_unuse_txt;
	private TextView wallet_coupon_used_txt;
	private TextView wallet_nodata_coupon_outdate_txt;
	/**
	 * Type filter sent to the server: "" for the all entry, or "A", "B", "C" or "D" for the other
	 * popup entries.
	 */
	private String couponType = "";
	private LinearLayout coupon_popu_layout;
	private ImageView coupon_all_img;
	private ImageView coupon_common_img;
	private ImageView coupon_enity_img;
	private ImageView coupon_vouchers_img;
	private ImageView coupon_coupons_img;
	private TextView coupon_all_txt;
	private TextView coupon_common_txt;
	private TextView coupon_entity_txt;
	private TextView coupon_vouchers_txt;
	private TextView coupon_coupons_txt;
	/**
	 * Root of the inflated popup layout; it becomes the popup's content and also acts as its
	 * tap-to-close area.
	 */
	private RelativeLayout view;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_coupon_layout);
		mTemplateTitleText.setText("我的优惠券");
		showView(mTemplateRightText);
		showView(wallet_title_middle_right_img);
		mTemplateRightText.setText("说明");
		mTemplateRightText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goIntent(W_CouponShuoMingActivity.class);
			}
		});
		// The views and the popup content must exist before getData's callback touches them.
		// showPopupWindow only configures the popup; it is shown later from onClick.
		initView();
		initPopuWindow();
		getData();
		showPopupWindow();
	}	

	private void initView() {
		adapter = new W_CouponAdapter(this);
		coupon_listview =  (ListView)findViewById(R.id.coupon_listview);
		coupon_pulltorefresh = (WPullToRefreshView) findViewById(R.id.coupon_pulltorefresh);
		wallet_nodata_coupon_layout = (RelativeLayout) findViewById(R.id.wallet_nodata_coupon_layout);
		wallet_coupon_unuse_layout = (RelativeLayout) findViewById(R.id.wallet_coupon_unuse_layout);
		wallet_coupon_used_layout = (RelativeLayout) findViewById(R.id.wallet_coupon_used_layout);
		coupon_top_layout = (LinearLayout) findViewById(R.id.coupon_top_layout);
		wallet_coupon_unuse_txt = (TextView) findViewById(R.id.wallet_coupon_unuse_txt);
		wallet_coupon_used_txt = (TextView) findViewById(R.id.wallet_coupon_used_txt);
		wallet_nodata_coupon_outdate_txt = (TextView) findViewById(R.id.wallet_nodata_coupon_outdate_txt);
		wallet_nodata_coupon_outdate_txt.setText(Html.fromHtml("<u>已过期优惠券</u>"));
		// The unused tab starts highlighted to match the initial useState of 0.
		wallet_coupon_unuse_txt.setTextColor(getResources().getColor(R.color.w_coupon_top_txtcolor));
		coupon_listview.setAdapter(adapter);
		coupon_pulltorefresh.setOnFooterRefreshListener(this);
		coupon_pulltorefresh.setOnHeaderRefreshListener(this);
		// The activity itself handles these clicks; onClick below overrides a parent method and
		// tells the sources apart by view id.
		wallet_coupon_used_layout.setOnClickListener(this);
		wallet_coupon_unuse_layout.setOnClickListener(this);
		wallet_nodata_coupon_outdate_txt.setOnClickListener(this);
		coupon_listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions map straight into list because the adapter is always given this same
				// list through setListData.
				CouponList couponList = list.get(position);
				int use_STATE = couponList.getUSE_STATE();
				// Only unused coupons (USE_STATE 0) open the detail screen; taps on any other
				// state do nothing.
				if(use_STATE == 0){
					Bundle bundle = new Bundle();
					bundle.putString("COUPON_TYPE", couponList.getCOUPON_TYPE());
					bundle.putInt("COUPON_CLAIM_ID", couponList.getCOUPON_CLAIM_ID());
					bundle.putString("LOGO_IMAGE", couponList.getLOGO_IMAGE());
					bundle.putString("COUPON_NAME", couponList.getCOUPON_NAME());
					bundle.putString("THIRD_PARTY_NAME", couponList.getTHIRD_PARTY_NAME());
					bundle.putInt("USE_STATE", couponList.getUSE_STATE());
					goIntent(W_CouponDetailActivity.class,bundle);
				}
			}
		});
	}
	


	
	private void initPopuWindow() {
		// Inflated without a parent because it becomes a PopupWindow's content instead of part of
		// the activity layout.
		view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.wallet_coupon_popu_list_layout, null);
		coupon_popu_layout = (LinearLayout) view.findViewById(R.id.coupon_popu_layout);
		coupon_common_img = (ImageView) view.findViewById(R.id.coupon_common_img);
		coupon_enity_img = (ImageView) view.findViewById(R.id.coupon_enity_img);
		coupon_vouchers_img = (ImageView) view.findViewById(R.id.coupon_vouchers_img);
		coupon_all_img = (ImageView) view.findViewById(R.id.coupon_all_img);
		coupon_coupons_img = (ImageView) view.findViewById(R.id.coupon_coupons_img);
		coupon_all_txt = (TextView) view.findViewById(R.id.coupon_all_txt);
		coupon_common_txt = (TextView) view.findViewById(R.id.coupon_common_txt);
		coupon_entity_txt = (TextView) view.findViewById(R.id.coupon_entity_txt);
		coupon_vouchers_txt = (TextView) view.findViewById(R.id.coupon_vouchers_txt);
		coupon_coupons_txt = (TextView) view.findViewById(R.id.coupon_coupons_txt);
		coupon_coupons_txt.setOnClickListener(this);
		coupon_all_txt.setOnClickListener(this);
		coupon_common_txt.setOnClickListener(this);
		coupon_entity_txt.setOnClickListener(this);
		coupon_vouchers_txt.setOnClickListener(this);
	}
	
	private void showPopupWindow(){
		if (menuPop == null) {
			   menuPop = new PopupWindow(W_CouponActivity.this);
			   menuPop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
			   menuPop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
			   // A non-null background lets the focusable, outside-touchable popup react to
			   // touches outside its content.
			   menuPop.setBackgroundDrawable(new BitmapDrawable());
			   menuPop.setFocusable(true);
			   menuPop.setOutsideTouchable(true);
		}
		  menuPop.setContentView(view);
		  // Any tap on the root view that a child does not consume runs the slide-out animation
		  // and then dismisses the popup.
		  view.setOnClickListener(new OnClickListener(){
		   @Override
		   public void onClick(View v) {
			   popuDismiss();
		   } 
		  });
		
		
	}



	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.wallet_title_middle_tv) {
			// Plays the slide-in on the inner layout, then drops the full-screen popup below
			// mTemplateLayout.
			coupon_popu_layout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.w_push_top_in));
			menuPop.showAsDropDown(mTemplateLayout);
			menuPop.update();
		} else if (id == R.id.wallet_coupon_unuse_layout) {
			wallet_coupon_unuse_txt.setTextColor(getResources().getColor(R.color.w_coupon_top_txtcolor));
			wallet_coupon_used_txt.setTextColor(getResources().getColor(R.color.w_orderPay_black));
			page=1;
			useState = 0;
			list.clear();
			getData();
		} else if (id == R.id.wallet_coupon_used_layout) {
			wallet_coupon_used_txt.setTextColor(getResources().getColor(R.color.w_coupon_top_txtcolor));
			wallet_coupon_unuse_txt.setTextColor(getResources().getColor(R.color.w_orderPay_black));
			page=1;
			useState = 1;
			list.clear();
			getData();
		} else if (id == R.id.coupon_all_txt) {
			
			coupon_all_img.setVisibility(View.VISIBLE);
			coupon_common_img.setVisibility(View.GONE);
			coupon_enity_img.setVisibility(View.GONE);
			coupon_vouchers_img.setVisibility(View.GONE);
			coupon_coupons_img.setVisibility(View.GONE);
			setTextColor(v.getId());
			couponType = "";
			page = 1;
			list.clear();
			getData();
			popuDismiss();
			
		} else if (id == R.id.coupon_common_txt) {
			coupon_common_img.setVisibility(View.VISIBLE);
			coupon_enity_img.setVisibility(View.GONE);
			coupon_vouchers_img.setVisibility(View.GONE);
			coupon_all_img.setVisibility(View.GONE);
			coupon_coupons_img.setVisibility(View.GONE);
			setTextColor(v.getId());
			// The common entry maps to "A", vouchers to "B", coupons to "C" and entity to "D".
			couponType = "A";
			page =1;
			list.clear();
			getData();
			popuDismiss();
		} else if (id == R.id.coupon_vouchers_txt) {
			coupon_all_img.setVisibility(View.GONE);
			coupon_common_img.setVisibility(View.GONE);
			coupon_enity_img.setVisibility(View.GONE);
			coupon_vouchers_img.setVisibility(View.VISIBLE);
			coupon_coupons_img.setVisibility(View.GONE);	
			setTextColor(v.getId());
			couponType = "B";
			page = 1;
			list.clear();
			getData();
			popuDismiss();
		} else if (id == R.id.coupon_coupons_txt) {
			coupon_all_img.setVisibility(View.GONE);
			coupon_common_img.setVisibility(View.GONE);
			coupon_enity_img.setVisibility(View.GONE);
			coupon_coupons_img.setVisibility(View.VISIBLE);
			coupon_vouchers_img.setVisibility(View.GONE);
			setTextColor(v.getId());
			couponType = "C";
			page = 1;
			list.clear();
			getData();
			popuDismiss();
		} else if (id == R.id.coupon_entity_txt) {
			coupon_all_img.setVisibility(View.GONE);
			coupon_common_img.setVisibility(View.GONE);
			coupon_enity_img.setVisibility(View.VISIBLE);
			coupon_vouchers_img.setVisibility(View.GONE);
			coupon_coupons_img.setVisibility(View.GONE);
			setTextColor(v.getId());
			couponType = "D";
			page = 1;
			list.clear();
			getData();
			popuDismiss();
		} else if (id == R.id.wallet_nodata_coupon_outdate_txt) {
			goIntent(W_OutDateCouponActivity.class);
		} else if (id == R.id.wallet_noData) {
			
			//如果没有网络直接显示到网络连接界面
			if(NetWorkUtil.getNetWorkInfoType(getApplicationContext())==0){
				showToast("请检查网络是否连接！");
				loadError(true);
				
				return;
			}else{
				loadError(false);
				getData();
			}
		}
	}
	
	/**
	 * Highlights the text whose id matches and sets the other four to black. An unknown id leaves
	 * every colour as it was.
	 */
	private void setTextColor(int id) {
		if(id == R.id.coupon_all_txt){
			coupon_all_txt.setTextColor(getResources().getColor(R.color.w_coupon_top_txtcolor));
			coupon_common_txt.setTextColor(getResources().getColor(R.color.w_orderPay_black));
			coupon_entity_txt.setTextColor(getResources().getColor(R.color.w_orderPay_black));
			coupon_vouchers_txt.setTextColor(getResources().getColor(R.color.w_orderPay_black));
			coupon_coupons_txt.setTextColor(getResources().getColor(R.color.w_orderPay_black));
		}else if(id == R.id.coupon_common_txt){
			coupon_all_txt.setTextColor(getResources().getColor(R.color.w_orderPay_black));
			coupon_common_txt.setTextColor(getResources().getColor(R.color.w_coupon_top_txtcolor));
			coupon_entity_txt.setTextColor(getResources().getColor(R.color.w_orderPay_black));
			coupon_vouchers_txt.setTextColor(getResources().getColor(R.color.w_orderPay_black));
			coupon_coupons_txt.setTextColor(getResources().getColor(R.color.w_orderPay_black));
		}else if(id == R.id.coupon_vouchers_txt){
			coupon_all_txt.setTextColor(getResources().getColor(R.color.w_orderPay_black));
			coupon_common_txt.setTextColor(getResources().getColor(R.color.w_orderPay_black));
			coupon_entity_txt.setTextColor(getResources().getColor(R.color.w_orderPay_black));
			coupon_vouchers_txt.setTextColor(getResources().getColor(R.color.w_coupon_top_txtcolor));
			coupon_coupons_txt.setTextColor(getResources().getColor(R.color.w_orderPay_black));
		}else if(id == R.id.coupon_coupons_txt){
			coupon_all_txt.setTextColor(getResources().getColor(R.color.w_orderPay_black));
			coupon_common_txt.setTextColor(getResources().getColor(R.color.w_orderPay_black));
			coupon_entity_txt.setTextColor(getResources().getColor(R.color.w_orderPay_black));
			coupon_vouchers_txt.setTextColor(getResources().getColor(R.color.w_orderPay_black));
			coupon_coupons_txt.setTextColor(getResources().getColor(R.color.w_coupon_top_txtcolor));
		}else if(id == R.id.coupon_entity_txt){
			coupon_all_txt.setTextColor(getResources().getColor(R.color.w_orderPay_black));
			coupon_common_txt.setTextColor(getResources().getColor(R.color.w_orderPay_black));
			coupon_entity_txt.setTextColor(getResources().getColor(R.color.w_coupon_top_txtcolor));
			coupon_vouchers_txt.setTextColor(getResources().getColor(R.color.w_orderPay_black));
			coupon_coupons_txt.setTextColor(getResources().getColor(R.color.w_orderPay_black));
		}
	}

	@Override
	public void onHeaderRefresh(WPullToRefreshView view) {
		// Loading more may have been turned off by onFooterRefresh at the end of the data, so a
		// fresh reload turns it back on. The list is not cleared here; page 1 makes after()
		// replace it.
		coupon_pulltorefresh.setEnablePullLoadMoreDataStatus(true);//修改可以执行下拉加载
		isShowProgressDialog = false;
		page = 1;
		getData();
	}

	@Override
	public void onFooterRefresh(WPullToRefreshView view) {
		isShowProgressDialog = false;
		// page is already one past the last loaded page. Example: with totalpages 3, loading page
		// 1 leaves page at 2, and 2 <= 3 fetches page 2. After page 3 loads, page is 4 and 4 <= 3
		// fails, so the footer shows the end message and stops.
		if (page <= totalpages) {
			getData();
		} else {
			Toast.makeText(this, "没有更多数据了", 0).show();
			coupon_pulltorefresh.setEnablePullLoadMoreDataStatus(false);//修改不可执行下拉加载
			coupon_pulltorefresh.onFooterRefreshComplete();
		}
	}
	
	private void popuDismiss(){
		// Dismissing is delayed until the slide-out animation ends, so the animation stays visible
		// instead of vanishing with the window.
		Animation popupOutAnimation = AnimationUtils.loadAnimation(this, R.anim.w_push_top_out);
		coupon_popu_layout.startAnimation(popupOutAnimation);
		popupOutAnimation.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				menuPop.dismiss();  
			}
		});
	}
	
	/**
	 * Each call builds and starts a new task. before() reads page, useState, count and couponType
	 * when it runs, and after() receives whatever before() returned.
	 */
	private void getData() {
		MyAsyncTask<W_CouponListEntity> task = new MyAsyncTask<W_CouponListEntity>(isShowProgressDialog,W_CouponActivity.this,true) {

			@Override
			public W_CouponListEntity before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getCouponList(W_CouponActivity.this, page, useState,count,couponType);
			}

			@Override
			public void after(W_CouponListEntity result) {
				if (result != null) {
					// Only the code "0000" counts as success. Any other code leaves the list as it
					// is and shows the server's message.
					if(result.getCode().equals("0000")){
					    loadError(false);

					// An empty page shows the no-data layout and leaves page and totalpages
					// unchanged. On page 1 the list is also emptied so the adapter drops old rows.
					if(result.getCouponList().size() == 0){
						wallet_nodata_coupon_layout.setVisibility(View.VISIBLE);
						if(page == 1){
							list.clear();
							adapter.setListData(list);
						}
						// Both refresh indicators are stopped on every path because the same
						// method serves header and footer loads.
						coupon_pulltorefresh.onFooterRefreshComplete();
						coupon_pulltorefresh.onHeaderRefreshComplete();//刷新完毕
					}else{
						
						wallet_nodata_coupon_layout.setVisibility(View.GONE);
						if(page == 1){
							// Page 1 replaces the reference with the response's list, cast to
							// ArrayList, so later appends and item clicks use that object.
							list = (ArrayList<CouponList>)result.getCouponList();
							adapter.setListData(list);
						}else{
							list.addAll(result.getCouponList());
						}
						adapter.setListData(list);
						totalpages = result.getTotalPage();
						// Moves page on to the next one to request. Example: after page 1 loads,
						// page becomes 2, which is what the next footer pull sends.
						page++;
						coupon_pulltorefresh.onFooterRefreshComplete();
						coupon_pulltorefresh.onHeaderRefreshComplete();//刷新完毕
					}
					}else{
						coupon_pulltorefresh.onFooterRefreshComplete();
						coupon_pulltorefresh.onHeaderRefreshComplete();//刷新完毕
						Toast.makeText(W_CouponActivity.this, result.getMsg(), 0).show();
					}
				}else{
					coupon_pulltorefresh.onFooterRefreshComplete();
					coupon_pulltorefresh.onHeaderRefreshComplete();//刷新完毕
				}	
			}

			@Override
			public void exception() {
			}
		};
		task.execute();
	}
	
}
