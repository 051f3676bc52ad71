/*
 * Concrete subclass of UmpBaseBtn that adds nothing and passes both constructor forms straight
 * through, so it can be instantiated directly.
 */
package com.dallanex.quickpay.layout.drawable;

import android.content.Context;

public class UmpSimpleBtn extends UmpBaseBtn {

    public UmpSimpleBtn(Context context, int nmRes, int fsRes, int dsRes) {
        super(context, nmRes, fsRes, dsRes);
    }

    public UmpSimpleBtn(Context context, String norName, String focName) {
        super(context,norName,focName);
    }
}
