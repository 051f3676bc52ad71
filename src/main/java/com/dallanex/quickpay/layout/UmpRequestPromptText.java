/*
 * Sends two kinds of 900001 requests through HttpClient2. The first fetches the pay protocol text
 * behind a loading dialog. The second fetches the order prompt text, using keys built from the
 * merchant and card type. Replies go to UmpRequestPromptText$1 and $2, which check
 * isOrderViewShowing before touching the UI. The retry count and both keys are fields so that the
 * reply handler can read them.
 */
package com.dallanex.quickpay.layout;

import com.dallanex.quickpay.DallanexActivity;
import com.dallanex.quickpay.net.LoadingDialog;
import com.dallanex.quickpay.net.HttpClient2;
import com.dallanex.quickpay.net.HttpRequest;
import com.dallanex.quickpay.net.ResultCallback;

public class UmpRequestPromptText
{
  /**
   * Shared by every instance; UmpRequestPromptText$2 stops retrying once currentRetryTimes goes
   * past it.
   */
  static int retryTimes = 3;
  DallanexActivity context;
  int currentRetryTimes;
  String key_amount;
  String key_prompt;

  public UmpRequestPromptText(DallanexActivity paramDallanexActivity)
  {
    this.currentRetryTimes = 0;
    this.context = paramDallanexActivity;
  }

  final boolean isOrderViewShowing()
  {
    // the current view holds this view id only while the order view is shown
    return (!this.context.isFinishing()) && (this.context.getViewManager().getCurrentView().findViewById(3294599) != null);
  }

  public void requestPayProtocolText()
  {
    LoadingDialog localLoadingDialog = new LoadingDialog(this.context);
    localLoadingDialog.show("正在加载协议...");
    String str = "http://m.paygateway.example:8080/wirelessbusi/commenurl";
    // The only parameter asks for P400001_protocol, the key that UmpRequestPromptText$1 reads back
    // from the reply.
    HttpClient2.getInstance(this.context).send(this.context, str, new HttpRequest("900001", 3, new String[][] { { "P400001_protocol", "1" } }, this.context), new ResultCallback(new UmpRequestPromptText$1(this, localLoadingDialog)));
  }

  public void requestPromptText(UmpOrderView paramUmpOrderView, String paramString1, String paramString2)
  {
    this.key_prompt = "P400001_notify_default";
    String str1 = this.context.merchantId;
    // Joins the order's merId, the activity's merchantId and the card type with underscores; merId
    // A, merchantId B and card type C give P400001_notify_A_B_C.
    this.key_amount = ("P400001_notify_" + this.context.orderInfo.getMerId() + "_" + str1 + "_" + paramString1);
    String str2 = "http://m.paygateway.example:8080/wirelessbusi/commenurl";
    // Both keys are requested with the value 1. The listener keeps the view, card type and bank
    // name so that a retry can resend the same request.
    HttpClient2.getInstance(this.context).send(this.context, str2, new HttpRequest("900001", 3, new String[][] { { this.key_prompt, "1" }, { this.key_amount, "1" } }, this.context), new ResultCallback(new UmpRequestPromptText$2(this, paramUmpOrderView, paramString1, paramString2)));
  }
}
