/*
 * Callbacks an executor runs: setup, background work, then completion.
 */
package com.pridenix.dumping.net;

public interface SinoIExecutor {

    public void doInBackGround();

    public void onPreExecute();

    public void onPostExecute();
}
