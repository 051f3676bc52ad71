/*
 * Shows the user's recharge history as a paged list loaded from the remote API, with pull-down
 * reloading from page 1 and pull-up loading the next page. Each fetch runs in getData's async
 * task, whose after callback either replaces or appends to the shared list, then records the
 * server's page total and advances the page counter. A broadcast receiver is registered while the
 * views are set up and unregistered in onDestroy. It patches the pay status of a matching order in
 * that same list and redraws the adapter. Tapping a row copies its fields into a Bundle for the
 * detail screen.
 */
package com.pridenix.wallet.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.pridenix.wallet.R;
import com.pridenix.wallet.adapter.W_RechargeRecordAdapter;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.W_Bkjson;
import com.pridenix.wallet.entity.W_RechargeRecordItemEntity;
import com.pridenix.wallet.entity.W_RechargeRecordItemRsEntity;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.util.LogUtils;
import com.pridenix.wallet.util.NetWorkUtil;
import com.pridenix.wallet.view.pulltorefresh.WPullToRefreshView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class W_RechargeRecordActivity extends W_SinoBaseActivity implements WPullToRefreshView.OnFooterRefreshListener, WPullToRefreshView.OnHeaderRefreshListener {

    private WPullToRefreshView recharge_record_pulltorefresh;

    private ListView recharge_record_listview;

    private W_RechargeRecordAdapter adapter;

    private LinearLayout rechargeRecord_nodata_layout;

    private List<W_RechargeRecordItemRsEntity> list = new ArrayList<W_RechargeRecordItemRsEntity>();

    private W_RechargeRecordItemEntity rechargeRecord;

    private String Type = "2";

    private int payState = -1;

    private int payStyle = -1;

    private boolean isShowProgressDialog = true;

    /**
     * Holds the next page to request, starting at 1. It is only incremented after a successful
     * non-empty load, so after page 1 arrives it becomes 2.
     */
    private int page = 1;
    /**
     * Page size, sent to the API as a string alongside the page number.
     */
    private String count = "10";
    /**
     * Page total taken from the server's getNum after each successful load. It stays 0 until then,
     * so a footer pull before any data arrives reports that there is nothing more.
     */
    private int totalpages;

    /**
     * Turns a record's creation time, read as epoch milliseconds, into the text passed to the
     * detail screen.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");

    //用来监听充值订单状态改变的广播
    private UpdateRechargeRecordReciver RechargeRecordReciver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wallet_recharge_record_layout);

        mTemplateTitleText.setText("充值记录");

        initView();

        // Called after initView because the task's callback writes to the adapter and views
        // created there.
        getData();
    }

    private void initView() {
        adapter = new W_RechargeRecordAdapter(this);

        recharge_record_pulltorefresh = (WPullToRefreshView) findViewById(R.id.recharge_record_pulltorefresh);

        recharge_record_listview = (ListView) findViewById(R.id.recharge_record_listview);

        rechargeRecord_nodata_layout = (LinearLayout) findViewById(R.id.rechargeRecord_nodata_layout);

        recharge_record_pulltorefresh.setOnFooterRefreshListener(this);

        recharge_record_pulltorefresh.setOnHeaderRefreshListener(this);

        recharge_record_listview.setAdapter(adapter);

        recharge_record_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the row position as an index into list, which is the data last handed to
                // the adapter, so positions line up.
                W_RechargeRecordItemRsEntity recharge = list.get(position);
                // The pay type string is parsed to an int for the detail screen's PayStyle extra.
                int payStyle = Integer.valueOf(recharge.getPayType());
                String payState = recharge.getPayStatus();
                String rechargeAmount = recharge.getAmount();
                W_Bkjson bkjson = recharge.getBkjson();
                long rechargeTime = recharge.getCreateDate();
                String rechargeOrderSn = recharge.getOrderSn();
                Bundle bundle = new Bundle();
                bundle.putString("Code", recharge.getCode());
                bundle.putString("Source", "Record");
                bundle.putInt("PayStyle", payStyle);
                bundle.putString("PayState", payState);
                bundle.putString("Time", sdf.format(new Date(rechargeTime)));
                bundle.putSerializable("Bkjson", bkjson);
                bundle.putString("Money", rechargeAmount);
                bundle.putString("OrderSn", rechargeOrderSn);
                goIntent(W_RechargeRecordDetailsActivity.class, bundle);
            }
        });
        //注册充值订单状态改变的broadcast监听器
        initReciver();
    }

    private void initReciver() {
        IntentFilter intentFilter = new IntentFilter();
        // This action string must match the one checked in onReceive, or updates are ignored.
        intentFilter.addAction("com.pridenix.wallet.receiver.rechargeRecordReciver");
        RechargeRecordReciver = new UpdateRechargeRecordReciver();
        registerReceiver(RechargeRecordReciver, intentFilter);
    }

    @Override
    public void onHeaderRefresh(WPullToRefreshView view) {

        // Turns load-more back on, since onFooterRefresh switches it off once pages run out.
        recharge_record_pulltorefresh.setEnablePullLoadMoreDataStatus(true);

        isShowProgressDialog = false;

        // Resetting to 1 makes the task's callback replace the list instead of appending to it.
        page = 1;

        getData();
    }

    @Override
    public void onFooterRefresh(WPullToRefreshView view) {

        isShowProgressDialog = false;

        // Example: with totalpages 3, loading page 3 leaves page at 4. Then 4 <= 3 is false, so
        // the user sees the no-more-data toast and load-more is disabled.
        if (page <= totalpages) {
            getData();
        } else {
            Toast.makeText(W_RechargeRecordActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();

            recharge_record_pulltorefresh.setEnablePullLoadMoreDataStatus(false);

            recharge_record_pulltorefresh.onFooterRefreshComplete();
        }

    }

    private void getData() {

        MyAsyncTask<W_RechargeRecordItemEntity> task = new MyAsyncTask<W_RechargeRecordItemEntity>(true, W_RechargeRecordActivity.this, true) {

            @Override
            public W_RechargeRecordItemEntity before(Void... params) throws Exception {
                // Runs off the UI thread and reads the page field at the moment of the call, so
                // the request matches the counter's current value.
                W_RechargeRecordItemEntity rechargeRecord = RemoteImpl.getInstance().getChargeLog(W_RechargeRecordActivity.this, page + "", count);
                return rechargeRecord;
            }

            @Override
            public void after(W_RechargeRecordItemEntity t) {
                if (t != null) {
                    // Code "100" is treated as success. Any other code shows the server's message
                    // instead.
                    if (t.getCode().equals("100")) {
                        loadError(false);
                        // An empty first page shows the no-data layout and does not advance page,
                        // so a later pull asks for page 1 again.
                        if (page == 1 && t.getRs().size() == 0) {
                            rechargeRecord_nodata_layout.setVisibility(View.VISIBLE);
                            recharge_record_pulltorefresh.onHeaderRefreshComplete();
                        } else {
                            rechargeRecord_nodata_layout.setVisibility(View.GONE);
                            if (page == 1) {
                                // Page 1 swaps in the server's list object, so later appends and
                                // broadcast updates act on this new list.
                                list = t.getRs();
                                adapter.setListData(list);
                            } else {
                                list.addAll(t.getRs());
                            }

                            adapter.setListData(list);

                            // The total is refreshed on every load before page is advanced, so
                            // onFooterRefresh compares against current server data.
                            totalpages = t.getNum();
                            page++;
                            recharge_record_pulltorefresh.onFooterRefreshComplete();
                            recharge_record_pulltorefresh.onHeaderRefreshComplete();
                        }
                    } else {
                        // On a failure code both indicators are stopped, because either a header
                        // or a footer pull may have started this load.
                        recharge_record_pulltorefresh.onFooterRefreshComplete();
                        recharge_record_pulltorefresh.onHeaderRefreshComplete();
                        Toast.makeText(W_RechargeRecordActivity.this, t.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // A null result only stops the indicators. The list and page stay unchanged.
                    recharge_record_pulltorefresh.onFooterRefreshComplete();
                    recharge_record_pulltorefresh.onHeaderRefreshComplete();
                }

            }

            @Override
            public void exception() {

            }

        };
        task.execute();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wallet_noData:
                // A network type of 0 is taken as no connection, so the list is not fetched and
                // the error view stays up.
                if (NetWorkUtil.getNetWorkInfoType(getApplicationContext()) == 0) {
                    showToast("请检查网络是否连接！");
                    loadError(true);
                } else {
                    loadError(false);
                    getData();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in initView so the receiver does not outlive the
        // activity.
        unregisterReceiver(RechargeRecordReciver);
    }

    /**
     * 接收充值订单状态变化并更新充值记录列表的广播接收器
     */
    public class UpdateRechargeRecordReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.pridenix.wallet.receiver.rechargeRecordReciver")) {
                String isRecharge = intent.getStringExtra("isRecharge");
                String orderSn = intent.getStringExtra("orderSn");
                // Only status values "1" and "3" change the list. Other values and missing extras
                // are ignored.
                if ("1".equals(isRecharge) || "3".equals(isRecharge)) {
                    updateOrderStateList(orderSn, isRecharge);
                }
            }
        }
    }

    public void updateOrderStateList(String orderSn, String isRecharge) {
        // Scans every loaded item, so each entry with a matching order number is updated, not just
        // the first. Orders on pages not yet loaded are left alone.
        for (W_RechargeRecordItemRsEntity rechargeRecorditem : list) {
            if (rechargeRecorditem.getOrderSn().equals(orderSn)) {
                if ("1".equals(isRecharge)) {
                    // Status "1" is copied through as pay status "1", while status "3" is stored
                    // as pay status "4".
                    rechargeRecorditem.setPayStatus("1");
                } else if ("3".equals(isRecharge)) {
                    rechargeRecorditem.setPayStatus("4");
                }
                LogUtils.v("进来了");
            }
        }

        // Passes the patched list back to the adapter so the visible rows show the new status even
        // when nothing matched.
        adapter.setListData(list);
    }
}
