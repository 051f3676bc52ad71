/*
 * Task contract: before computes a Result from params and may throw, after takes a Result,
 * exception takes nothing.
 */
package com.dradatro.activitymodule.AsyncTask;

public interface ITask<Params, Progress, Result> {
	Result before(Params... params) throws Exception;

	void after(Result result);

	void exception();
}
