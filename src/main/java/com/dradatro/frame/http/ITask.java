/*
 * Callbacks a task supplies: before does the work, after takes its result, exception reports
 * failure.
 */
package com.dradatro.frame.http;

/**
 * @描述 给异步任务打造的一个通用的接口
 */
public interface ITask<Params, Progress, Result> {

	public void exception();

	public Result before(Params... params) throws Exception;

	public void after(Result result);

}
