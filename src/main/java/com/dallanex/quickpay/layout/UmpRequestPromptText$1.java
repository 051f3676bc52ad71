/*
 * Handles the reply to requestPayProtocolText. Both paths do nothing once the activity is
 * finishing. On failure it dismisses the loading dialog and shows and logs a network alert. On
 * success, while the order view is current, it parses the reply and either caches the protocol in
 * the activity's helpText and pushes a UmpHelpDetail view, or shows retMsg as an alert.
 */
package com.dallanex.quickpay.layout;

import android.text.TextUtils;

import com.dallanex.analytics.AppInfo;
import com.dallanex.quickpay.ClassTags;
import com.dallanex.quickpay.net.LoadingDialog;
import com.dallanex.quickpay.net.RequestListener;
import com.dallanex.quickpay.util.AmountFormatter;
import com.dallanex.quickpay.util.ResponseParser;
import com.dallanex.quickpay.util.LogUtil2;

import java.util.Map;

class UmpRequestPromptText$1
  implements RequestListener
{
  final UmpRequestPromptText outer;
  final LoadingDialog http;

  UmpRequestPromptText$1(UmpRequestPromptText paramUmpRequestPromptText, LoadingDialog paramLoadingDialog)
  {
    this.outer = paramUmpRequestPromptText;
    this.http = paramLoadingDialog;
  }

  @Override
  public void onRequestFailure(int paramInt, Throwable paramThrowable, Object paramObject)
  {
    if (!this.outer.context.isFinishing())
    {
      this.http.dismiss();
      // isNetworkAvailable picks between a no-connection message and a generic network error. Both
      // are logged under the same event id, with the message as label.
      if (!AmountFormatter.isNetworkAvailable(this.outer.context))
      {
        AmountFormatter.showAlert(this.outer.context, "注意", "网络未连接，请设置网络！");
        AppInfo.logEvent(this.outer.context, ClassTags.tagOf(UmpPayElementsInputView.class), "10000007", "网络未连接，请设置网络！", true);
      }
      else
      {
        AmountFormatter.showAlert(this.outer.context, "注意", "网络异常,请稍后重试！");
        AppInfo.logEvent(this.outer.context, ClassTags.tagOf(UmpPayElementsInputView.class), "10000007", "网络异常,请稍后重试！", true);
      }
    }
  }

  @Override
  public void onRequestSuccess(int paramInt, Object paramObject)
  {
    if ((!this.outer.context.isFinishing()) && (this.outer.isOrderViewShowing()))
    {
      this.http.dismiss();
      // Raw newlines become three spaces before logging and parsing; line breaks meant for display
      // arrive as the _n marker handled below.
      String str1 = ((String)paramObject).replaceAll("\n", "   ");
      LogUtil2.debug("public", "900001:" + str1);
      Map localMap = ResponseParser.parse(str1);
      // A null map means the reply could not be parsed, and no alert is shown for it.
      if (localMap != null)
      {
        String str2 = (String)localMap.get("retCode");
        String str3 = (String)localMap.get("retMsg");
        // Only retCode 0000 counts as success; any other code shows retMsg as the alert text.
        if ("0000".equals(str2))
        {
          String str4 = (String)localMap.get("P400001_protocol");
          if (TextUtils.isEmpty(str4))
            str4 = "";
          // the server sends line breaks as "_n"
          String str5 = str4.replace("_n", "\n");
          // Caching here lets UmpPayElementsInputView$30 show the text on later clicks without a
          // request.
          this.outer.context.helpText = str5;
          try
          {
            UmpBaseView localUmpBaseView = new UmpHelpDetail(this.outer.context, 5, str5).getView();
            this.outer.context.getViewManager().pushView(localUmpBaseView, new UmpRequestPromptText$1$1(this));
          }
          catch (Exception localException)
          {
            localException.printStackTrace();
          }
        }
        else
        {
          AmountFormatter.showAlert(this.outer.context, "提示", str3);
          AppInfo.logEvent(this.outer.context, ClassTags.tagOf(UmpPayElementsInputView.class), "10000007", str3, true);
        }
      }
    }
  }
}
