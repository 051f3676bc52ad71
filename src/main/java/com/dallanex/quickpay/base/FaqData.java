/*
 * Builds the help questions once, in a static initializer, as OptionItems in a shared list that
 * UmpMoreView turns into tappable rows.
 */
package com.dallanex.quickpay.base;

import com.dallanex.quickpay.model.OptionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题（帮助页）。第5项为U付用户服务协议。
 */
public class FaqData {
	/**
	 * Public and mutable; each item's index matches its position only while entries are added
	 * through add alone.
	 */
	public static final List entries = new ArrayList();

	static {
		add("什么是U付快捷支付？", "U付快捷支付无需开通网上银行，只需输入银行卡号、持卡人身份信息和银行预留手机号码，通过短信验证码确认即可完成支付。", null);
		add("需要开通网上银行吗？", "不需要。只要您的银行卡在支持的银行列表中，并在银行预留了手机号码，就可以使用快捷支付。", null);
		add("收不到短信验证码怎么办？", "请确认输入的手机号码为银行预留手机号码，并检查手机信号。同一笔交易一分钟内只能获取一次验证码，请稍后重新获取。", null);
		add("什么是信用卡安全码？", "安全码（CVV2）是印在信用卡背面签名栏末尾的3位数字。", "ump_cvv2_tip");
		add("支付失败怎么办？", "请核对卡号、姓名、证件号码与银行预留信息是否一致，以及卡内余额或信用额度是否充足。如仍失败，请联系发卡银行。", null);
		add("U付用户服务协议", "用户使用U付快捷支付服务，即表示同意本协议。用户应保证所提供的银行卡及身份信息真实、合法，并妥善保管短信验证码。", null);
	}

	private static void add(String question, String answer, String image) {
		OptionItem item = new OptionItem();
		// The index is the list size before adding, so the entries get 0 to 5 in order and the
		// agreement entry gets 5; UmpMoreView passes the position on to UmpHelpDetail.
		item.setIndex(entries.size());
		item.setName(question);
		item.setValue(answer);
		// Only the CVV2 entry has an image name, which becomes the single element of options.
		if (image != null) {
			item.setOptions(new String[] { image });
		}
		entries.add(item);
	}
}
