/*
 * Shows recharge records in a pull-to-refresh list. onCreate runs initView, which wires the
 * adapter and both refresh listeners, and then addData. addData appends five fixed records to the
 * list the adapter was given and ends both refresh indicators. The header and footer refresh
 * callbacks do nothing, and a tap on the noData view calls loadError(false).
 */
package com.pridenix.wallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.pridenix.wallet.R;
import com.pridenix.wallet.adapter.RechargeRecordAdapter;
import com.pridenix.wallet.entity.RechargeWithdrawalRecordEntity;
import com.pridenix.wallet.view.pulltorefresh.PullToRefreshView;

import java.util.ArrayList;

/**
 * DESC : 充值记录
 */
public class RechargeRecordActivity extends SinoBaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener{
    private ListView recharge_record_listview;
    private PullToRefreshView recharge_record_pulltorefresh;
    /**
     * The same list object is passed to adapter.setListData in initView before addData appends
     * records to it.
     */
    private ArrayList<RechargeWithdrawalRecordEntity> list = new ArrayList<>();
    private RechargeRecordAdapter adapter;
    /**
     * Reused as a scratch variable; a new instance is created before each add, so every list entry
     * is a separate object.
     */
    private RechargeWithdrawalRecordEntity rechargeRecord;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_record_layout);
        mTemplateTitleText.setText("充值记录");
        // initView has to run first, because addData calls the pull-to-refresh view that initView
        // looks up.
        initView();
        addData();
    }
    private void initView() {
        adapter = new RechargeRecordAdapter(this);
        recharge_record_pulltorefresh =(PullToRefreshView) findViewById(R.id.recharge_record_pulltorefresh);
        recharge_record_listview =(ListView) findViewById(R.id.recharge_record_listview);
        recharge_record_pulltorefresh.setOnFooterRefreshListener(this);
        recharge_record_pulltorefresh.setOnHeaderRefreshListener(this);
        recharge_record_listview.setAdapter(adapter);
        adapter.setListData(list);
    }
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        
    }
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.noData) {
            loadError(false);
        }
    }
    /**
     * Each record sets a title, time, amount and a state code from "0" to "3"; how each state is
     * shown is up to RechargeRecordAdapter.
     */
    private void addData(){
        
        rechargeRecord = new RechargeWithdrawalRecordEntity();
        rechargeRecord.setTitle("支付宝");
        rechargeRecord.setTime("2015-10-26 20:11:44");
        rechargeRecord.setMoney("200");
        rechargeRecord.setState("3");
        list.add(rechargeRecord);
        rechargeRecord = new RechargeWithdrawalRecordEntity();
        rechargeRecord.setTitle("微信");
        rechargeRecord.setTime("2015-10-26 20:11:44");
        rechargeRecord.setMoney("200");
        rechargeRecord.setMoney("200");
        rechargeRecord.setState("1");
        list.add(rechargeRecord);
        rechargeRecord = new RechargeWithdrawalRecordEntity();
        rechargeRecord.setTitle("U付");
        rechargeRecord.setTime("2015-10-26 20:11:44");
        rechargeRecord.setMoney("200");
        rechargeRecord.setState("1");
        list.add(rechargeRecord);
        rechargeRecord = new RechargeWithdrawalRecordEntity();
        rechargeRecord.setTitle("支付");
        rechargeRecord.setTime("2015-10-26 20:11:44");
        rechargeRecord.setMoney("200");
        rechargeRecord.setState("0");
        list.add(rechargeRecord);
        rechargeRecord = new RechargeWithdrawalRecordEntity();
        rechargeRecord.setTitle("支付");
        rechargeRecord.setTime("2015-10-26 20:11:44");
        rechargeRecord.setMoney("200");
        rechargeRecord.setState("2");
        list.add(rechargeRecord);
        // Ends any running footer and header refresh indicators once the records are in the list.
        recharge_record_pulltorefresh.onFooterRefreshComplete();
        recharge_record_pulltorefresh.onHeaderRefreshComplete();
    }
}
