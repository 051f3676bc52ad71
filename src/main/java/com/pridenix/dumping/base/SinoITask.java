/*
 * Declares a task contract: before turns varargs Params into a Result and may throw; after takes a
 * Result.
 */
package com.pridenix.dumping.base;

public interface SinoITask<Params, Progress, Result> {
	public Result before(Params... params) throws Exception;
	public void exception();
	public void after(Result result);
}
