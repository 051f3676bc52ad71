/*
 * Handles the reply to requestPromptText. On retCode 0000 it sets the order view's prompt from the
 * card-specific key, or else from the default key. On failure, an unparseable reply or another
 * code, it retries through the outer requestPromptText.
 */
package com.dallanex.quickpay.layout;

import android.text.TextUtils;

import com.dallanex.quickpay.net.RequestListener;
import com.dallanex.quickpay.util.ResponseParser;
import com.dallanex.quickpay.util.LogUtil2;

import java.util.Map;

class UmpRequestPromptText$2
  implements RequestListener
{
  final UmpRequestPromptText outer;
  final UmpOrderView orderView;
  final String cardType;
  final String bankName;

  UmpRequestPromptText$2(UmpRequestPromptText paramUmpRequestPromptText, UmpOrderView paramUmpOrderView, String paramString1, String paramString2)
  {
    this.outer = paramUmpRequestPromptText;
    this.orderView = paramUmpOrderView;
    this.cardType = paramString1;
    this.bankName = paramString2;
  }

  /**
   * The counter lives on the outer object and goes up before the check. With retryTimes at 3,
   * counts 1, 2 and 3 resend, and count 4 stops, so a request that keeps failing is sent four
   * times in all.
   */
  private void retry(UmpOrderView paramUmpOrderView, String paramString1, String paramString2)
  {
    if (this.outer.isOrderViewShowing())
    {
      this.outer.currentRetryTimes = (1 + this.outer.currentRetryTimes);
      if (this.outer.currentRetryTimes <= UmpRequestPromptText.retryTimes)
        this.outer.requestPromptText(paramUmpOrderView, paramString1, paramString2);
    }
  }

  @Override
  public void onRequestFailure(int paramInt, Throwable paramThrowable, Object paramObject)
  {
    if (!this.outer.context.isFinishing())
      retry(this.orderView, this.cardType, this.bankName);
  }

  @Override
  public void onRequestSuccess(int paramInt, Object paramObject)
  {
    if ((!this.outer.context.isFinishing()) && (this.outer.isOrderViewShowing()))
    {
      String str1 = ((String)paramObject).replaceAll("\n", "   ");
      LogUtil2.debug("public", "900001:" + str1);
      Map localMap = ResponseParser.parse(str1);
      if (localMap == null)
      {
        retry(this.orderView, this.cardType, this.bankName);
      }
      else
      {
        String str2 = (String)localMap.get("retCode");
        String str3 = (String)localMap.get("retMsg");
        if ("0000".equals(str2))
        {
          // The map is read with the key names the outer object stored when it built the request,
          // so the reply must use those same names.
          String str4 = (String)localMap.get(this.outer.key_amount);
          String str5 = (String)localMap.get(this.outer.key_prompt);
          if (TextUtils.isEmpty(str4))
            str4 = "";
          if (TextUtils.isEmpty(str5))
            str5 = "";
          if (this.outer.isOrderViewShowing())
          {
            // the specific prompt wins over the default one
            if (!TextUtils.isEmpty(str4))
            {
              // Each #bankName# is replaced with the bank name given to requestPromptText; "Pay
              // with #bankName#" and bank "X" give "Pay with X".
              String str6 = str4.replace("#bankName#", this.bankName);
              this.orderView.setPromptText(str6);
            }
            else
            {
              // The default prompt fills #merName# from the activity's order info. It is applied
              // even when empty, so the prompt can become an empty string.
              this.orderView.setPromptText(str5.replace("#merName#", this.outer.context.orderInfo.getMerName()));
            }
          }
        }
        else
        {
          retry(this.orderView, this.cardType, this.bankName);
        }
      }
    }
  }
}
