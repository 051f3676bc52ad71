/*
 * Handles the same balance-change broadcast as W_ChangeBalanceReciver, but writes the values
 * straight into the W_HomeFragment tagged "frag" instead of going through a Handler. The context
 * passed in must be a W_SinoBaseActivity. That fragment must already be a W_HomeFragment when a
 * matching broadcast arrives, or the casts below fail.
 */
package com.pridenix.wallet.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.pridenix.wallet.activity.W_SinoBaseActivity;
import com.pridenix.wallet.fragment.W_HomeFragment;

public class W_ChangeFragmentBalanceReciver extends BroadcastReceiver{
	public Context Context;
	
	Fragment fragment;
	
	
	public W_ChangeFragmentBalanceReciver(Context context){
		this.Context=context;
		// The fragment is looked up once, here; a fragment added or replaced under "frag" later is
		// not seen.
		fragment=((W_SinoBaseActivity)context).getFragmentByTag("frag");
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("com.pridenix.wallet.receiver.ChangeBalanceReciver")){
			String Balance=intent.getStringExtra("Balance");
			boolean hidePassWord=intent.getBooleanExtra("hidePassWord", false);
			String bankCardNum=intent.getStringExtra("bankCardNum");
		       if(Balance!=null){
		         ((W_HomeFragment) fragment).setBalance(Balance);;
		       }
		       // setisHasdPass is only ever called with true, because false skips this branch.
		       if(hidePassWord){
		         ((W_HomeFragment)fragment).setisHasdPass(hidePassWord);
		       }
		       if(bankCardNum!=null){
		    	 ((W_HomeFragment) fragment).setBankCardNum(bankCardNum);
		       }
		} 
	}

}
