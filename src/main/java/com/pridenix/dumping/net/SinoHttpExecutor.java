/*
 * Base for running work off the main thread while a dialog is shown. execute checks its inputs,
 * shows mDialog and calls onPreExecute. It then starts a new thread that runs doInBackGround
 * through mCurrentRunnable and posts onPostExecute and the dialog's dismissal back through
 * mCurrentHandler. Here doInBackGround only logs the public method names of RemoteImpl, and
 * subclasses supply the pre and post hooks.
 */
package com.pridenix.dumping.net;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.pridenix.dumping.api.RemoteImpl;

import java.io.IOException;
import java.lang.reflect.Method;

public abstract class SinoHttpExecutor implements SinoIExecutor {

    public static final int RUN_INIT = 1;
    public static final int RUN_FINISH = 0;
    private DialogFragment mDialog;
    private FragmentActivity mCurrentActivity;
    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that constructs
     * the executor; that thread must have one, and posted completion work runs there.
     */
    private Handler mCurrentHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        };
    };
    private Runnable mCurrentRunnable = new Runnable() {
        @Override
        public void run() {
            doInBackGround();
        }
    };
    private Thread mCurrentThread = new Thread(mCurrentRunnable);
    private String mCurrentMethodName;

    public SinoHttpExecutor(FragmentActivity context) {
        this.mCurrentActivity = context;
        mDialog = new DialogFragment();
    }

    @Override
    public void doInBackGround() {
        Class clz = RemoteImpl.class;
        Method[] methods = clz.getMethods();
        for (Method method : methods) {
            Log.i("kezhuang", method.getName());
        }
    }

    /**
     * Each call starts a fresh thread that replaces mCurrentThread. A null or empty name, or a
     * null activity, throws NullPointerException before the dialog is shown.
     */
    public void execute(String methodName) throws IOException {
        if (methodName == null || methodName.length() == 0) {
            throw new NullPointerException("http methodName is not be null");
        }
        if (mCurrentActivity == null) {
            throw new NullPointerException("context is not be null");
        }
        mCurrentMethodName = methodName;
        mDialog.show(this.mCurrentActivity.getSupportFragmentManager(), "");
        onPreExecute();
        mCurrentThread = new Thread(new Runnable() {
            @Override
            public void run() {
                mCurrentRunnable.run();
                mCurrentHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute();
                        mDialog.dismiss();
                    }
                });
            }
        });
        mCurrentThread.start();
    }
}
