/*
 * Contract for background work: before computes the result, after consumes it, and exception
 * handles failure.
 */
package com.pridenix.sinologin.task;

/**
 * 异步加载接口
 */
public interface ITask<Params, Progress, Result> {
	Result before(Params... params)throws Exception;
	void after(Result result);
	void exception();
}
