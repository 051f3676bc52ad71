/*
 * Click handler for the send-SMS-code button. onClick reads the phone and calls
 * requestSendSmsCode, which validates the fields and starts the card BIN check. On success the
 * $16$1 listener calls requestSendSmsCodeNetOp, which picks the command and passes it to
 * requestPaySmsCode. That method builds the parameter pairs and posts them through HttpClient2,
 * with a ResultCallback built on the view. Shared state lives on the enclosing view:
 * current_MobileID holds the phone, and isGetSmsClicked is set once every check passes.
 */
package com.dallanex.quickpay.layout;

import android.view.View;

import com.dallanex.analytics.AppInfo;
import com.dallanex.quickpay.ClassTags;
import com.dallanex.quickpay.RequestType;
import com.dallanex.quickpay.net.HttpClient2;
import com.dallanex.quickpay.net.HttpRequest;
import com.dallanex.quickpay.net.ResultCallback;
import com.dallanex.quickpay.util.AmountFormatter;
import com.dallanex.quickpay.util.Encryptor;

class UmpPayElementsInputView$16 implements View.OnClickListener {
    final UmpPayElementsInputView this$0;

    UmpPayElementsInputView$16(UmpPayElementsInputView umpPayElementsInputView) {
        this.this$0 = umpPayElementsInputView;
    }

    /**
     * Every variant encrypts the card number, with spaces removed, using the key from getCardKey.
     * Credit variants send validDate as year followed by month, and take the CVV2 from the last
     * entry of cvv2Info, so that list must not be empty.
     */
    private void requestPaySmsCode(String phone, String command, String merId) {
        String[][] params;
        // Card type "1" is a credit card and needs validity date and CVV2.
        if (this.this$0.CARDTYPE.equals("1")) {
            // Credit cards that pass isCMBCrediteCard send only the card number, validity and
            // CVV2, with no holder name or identity fields.
            if (this.this$0.isCMBCrediteCard()) {
                params = new String[][]{new String[]{"tradeNo", this.this$0.context.tradeNo}, new String[]{"mediaType", "1"}, new String[]{"mediaId", phone}, new String[]{"merId", merId}, new String[]{"cardId", Encryptor.encrypt(this.this$0.getInputCardNoWhitOutSpace(), AmountFormatter.getCardKey(this.this$0.context, 1))}, new String[]{"validDate", this.this$0.mCreditDateOfYear + this.this$0.mCreditDateOfMonth}, new String[]{"cvv2", (String) this.this$0.cvv2Info.get(this.this$0.cvv2Info.size() - 1)}, new String[]{"cardType", this.this$0.CARDTYPE}};
            } else {
                // The identity code is upper-cased, so a lowercase x is sent as X.
                params = new String[][]{new String[]{"tradeNo", this.this$0.context.tradeNo}, new String[]{"mediaType", "1"}, new String[]{"mediaId", phone}, new String[]{"merId", merId}, new String[]{"cardId", Encryptor.encrypt(this.this$0.getInputCardNoWhitOutSpace(), AmountFormatter.getCardKey(this.this$0.context, 1))}, new String[]{"cardHolder", this.this$0.getInputVaule(this.this$0.input_name_edit, this.this$0.payInfoBean.getPayInfoBean().getCardHolder())}, new String[]{"validDate", this.this$0.mCreditDateOfYear + this.this$0.mCreditDateOfMonth}, new String[]{"cvv2", (String) this.this$0.cvv2Info.get(this.this$0.cvv2Info.size() - 1)}, new String[]{"identityType", "1"}, new String[]{"identityCode", this.this$0.getInputVaule(this.this$0.input_identity_edit, this.this$0.payInfoBean.getPayInfoBean().getIdentityCode()).toUpperCase()}, new String[]{"cardType", this.this$0.CARDTYPE}};
            }
        } else {
            // Non-credit cards send the holder and identity fields but no validity date or CVV2.
            params = new String[][]{new String[]{"tradeNo", this.this$0.context.tradeNo}, new String[]{"mediaType", "1"}, new String[]{"mediaId", phone}, new String[]{"merId", merId}, new String[]{"cardId", Encryptor.encrypt(this.this$0.getInputCardNoWhitOutSpace(), AmountFormatter.getCardKey(this.this$0.context, 1))}, new String[]{"cardHolder", this.this$0.getInputVaule(this.this$0.input_name_edit, this.this$0.payInfoBean.getPayInfoBean().getCardHolder())}, new String[]{"identityType", "1"}, new String[]{"identityCode", this.this$0.getInputVaule(this.this$0.input_identity_edit, this.this$0.payInfoBean.getPayInfoBean().getIdentityCode()).toUpperCase()}, new String[]{"cardType", this.this$0.CARDTYPE}};
        }
        // The response goes to a ResultCallback built around the enclosing view.
        HttpClient2.getInstance(this.this$0.context).request(this.this$0.context, "http://m.pay-service.example:8080/wirelessbusi/commenurl", new HttpRequest(command, 513, params, this.this$0.context), new ResultCallback(this.this$0));
    }

    /**
     * Validation runs in a fixed order and stops at the first failing field with an alert. For
     * card type "1", validity and CVV2 are checked before the name, identity, bank card and phone.
     */
    private void requestSendSmsCode(String phone) {
        if (this.this$0.CARDTYPE.equals("1")) {
            if (!this.this$0.checkValidity()) {
                AmountFormatter.showAlert(this.this$0.context, "错误", "有效期输入有误");
                return;
            } else if (!this.this$0.checkCvv2()) {
                AmountFormatter.showAlert(this.this$0.context, "错误", "安全码输入有误");
                return;
            }
        }
        if (!this.this$0.checkName()) {
            AmountFormatter.showAlert(this.this$0.context, "错误", "姓名输入有误");
        } else if (!this.this$0.checkIdentity()) {
            AmountFormatter.showAlert(this.this$0.context, "错误", "身份证号输入有误");
        } else if (!this.this$0.checkBankCard()) {
            AmountFormatter.showAlert(this.this$0.context, "错误", "银行卡号输入有误");
        } else if (this.this$0.checkMobile()) {
            // The flag is set and the loading message shown only after every check passes, and the
            // SMS request itself waits for the card BIN check.
            this.this$0.isGetSmsClicked = true;
            this.this$0.httpController.showLoading("正在请求下发短信验证码...");
            this.this$0.cardBinNet(new UmpPayElementsInputView$16$1(this, phone));
        } else {
            AmountFormatter.showAlert(this.this$0.context, "错误", "手机号码输入有误");
        }
    }

    final void requestSendSmsCodeNetOp(String phone) {
        AppInfo.onEventWithValue(this.this$0.context, ClassTags.getTag(UmpPayElementsInputView.class), "10200003", AmountFormatter.buildEventValue("104002", phone), false);
        // The request type selects both the command and the merchant id source. Signing uses
        // 104007 with the merchant id from payInfoBean, and payment uses 104002 with the id from
        // the context's merchant info.
        if (this.this$0.payInfoBean.getRequestType() == RequestType.SIGN) {
            requestPaySmsCode(phone, "104007", this.this$0.payInfoBean.getMerId());
        } else {
            requestPaySmsCode(phone, "104002", this.this$0.context.merchantInfo.getMerId());
        }
    }

    @Override
    public void onClick(View v) {
        AppInfo.onEvent(this.this$0.context, ClassTags.getTag(UmpPayElementsInputView.class), "10100015", false);
        // The phone is read from the field, with the stored mobile id as the second argument, and
        // is also kept in current_MobileID on the view.
        this.this$0.current_MobileID = this.this$0.getInputVaule(this.this$0.sms_phone_edit, this.this$0.payInfoBean.getPayInfoBean().getMobileId());
        requestSendSmsCode(this.this$0.current_MobileID);
    }
}
