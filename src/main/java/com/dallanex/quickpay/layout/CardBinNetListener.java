/*
 * Callback pair: one reports success, the other failure with a message.
 */
package com.dallanex.quickpay.layout;

public interface CardBinNetListener {
    
    public void onCardBinNetRightDo();

    public void onCardBinNetWrongDo(String strErrMsg);
}
