package com.pridenix.dumping.api;

import android.content.Context;

import com.pridenix.dumping.bean.BaseVo;
import com.pridenix.dumping.bean.DumplingNumberBean;
import com.pridenix.dumping.bean.DumplingUserListBean;
import com.pridenix.dumping.bean.LogOutAcquireDumplingBean;
import com.pridenix.dumping.bean.LogOutGetMoneyBean;
import com.pridenix.dumping.bean.LogOutMaxDumplingCountBean;
import com.pridenix.dumping.bean.ShareInfo;

/**
 * 饺子网络接口总抽象类
 * */
public interface IRemote {
	
	/**
	 * 注册成功之后获取选择卡数量
	 * */
	BaseVo addAcquireDumplingNum(String userId, Context context, int num) throws Exception;
	
	/**
	 * 免费获取选择卡（分享）
	 * */
	BaseVo makeShareNum(String userId) throws Exception;

	/**
	 *  我的抽奖次数
	 * */
	String queryMydumpling(String userId);

	/**
	 *  奖池数量
	 * */
	DumplingNumberBean queryDumplingNum() throws Exception;

	/**
	 *  滚动条中的用户列表
	 * */
	DumplingUserListBean queryDumplingUserList() throws Exception;

	/**
	 *  未登陆条件下查询抽选卡最大数
	 * */
	LogOutMaxDumplingCountBean queryLogoutCount() throws Exception;
	
	/**
	 *  未登陆条件下用户选择卡Json启动
	 * */
	LogOutAcquireDumplingBean logoutStart() throws Exception;
	
	/**
	 *  未登陆条件下用户赚取金币
	 * */
	LogOutGetMoneyBean logoutGetMoney(Context context , String  list) throws Exception;
	
	/**
	 * 登陆条件下获赠选择卡
	 * */
	LogOutAcquireDumplingBean loginUserDumpling() throws Exception;
	
	/**
	 * 请求分享配置
	 * */
	ShareInfo getShareInfo(String temp_id,String picurl,String starName,String prizeMoney,String allMoney) throws Exception;
}
