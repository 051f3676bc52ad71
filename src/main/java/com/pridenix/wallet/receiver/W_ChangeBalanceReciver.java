/*
 * Turns the balance-change broadcast into messages for the home activity's BalanceHandler, which
 * is given in the constructor and must not be null. Each extra that is present sends its own
 * message: what 1 carries the balance, what 2 has no payload and is sent when hidePassWord is
 * true, and what 3 carries the card number. So one intent can queue up to three messages.
 */
package com.pridenix.wallet.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.pridenix.wallet.activity.W_HomeActivity;

public class W_ChangeBalanceReciver extends BroadcastReceiver{
	public W_HomeActivity.BalanceHandler handler;
	
	
	
	public W_ChangeBalanceReciver(W_HomeActivity.BalanceHandler handlerone){
		handler=handlerone;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action is ignored.
		if(intent.getAction().equals("com.pridenix.wallet.receiver.ChangeBalanceReciver")){
			String Balance=intent.getStringExtra("Balance");
			// Defaults to false, so an intent without this extra sends no message 2.
			boolean hidePassWord=intent.getBooleanExtra("hidePassWord", false);
			String bankCardNum=intent.getStringExtra("bankCardNum");
		       if(Balance!=null){
		    	Message msg = handler.obtainMessage(1);
				msg.obj = Balance;
				handler.sendMessage(msg);
		       }
		       if(hidePassWord){
		    	 Message msg = handler.obtainMessage(2);
		    	 handler.sendMessage(msg);
		       }
		       if(bankCardNum!=null){
		    	 Message msg = handler.obtainMessage(3);
		    	 msg.obj =bankCardNum;
		    	 handler.sendMessage(msg); 
		       }
		} 
	}

}
