package com.pridenix.wallet.task;

/**
 * Contract for background work: load in before(), consume in after(), react in exception().
 */
public interface ITask<Params, Progress, Result> {

	/**
	 * 后台获取数据
	 * 
	 * @param params
	 * @return
	 */
	Result before(Params... params)throws Exception;

	/**
	 * 主程处理数据
	 * 
	 * @param result
	 */
	void after(Result result);
	
	/**
	 * 异常处理
	 */
	void exception();
}
