/*
 * Holds one bank's ids, name, type and pay elements, and maps a bank name to Android resource ids
 * for its icon and its icon background.
 */
package com.dallanex.quickpay.model;

import android.content.Context;

import com.dallanex.quickpay.util.ResourceUtil;

import java.io.Serializable;

public class BankBean implements Serializable {
	private String payElements;

	private String bankType;

	/**
	 * Lowercases the name and adds the "ump_" prefix, so "Xyz" is looked up as "ump_xyz"; a null
	 * name returns 0 without calling ResourceUtil.
	 */
	public static int getIconResId(Context context, String bankName) {
		int iconResId = 0;
		if (bankName != null) {
			iconResId = ResourceUtil.getResourceId(context, "ump_" + bankName.toLowerCase());
		}
		return iconResId;
	}

	/**
	 * Same lookup with a "_bg" suffix, so "Xyz" becomes "ump_xyz_bg"; a null name also gives 0.
	 */
	public static int getIconBgResId(Context context, String bankName) {
		int iconResId = 0;
		if (bankName != null) {
			iconResId = ResourceUtil.getResourceId(context, "ump_" + bankName.toLowerCase() + "_bg");
		}
		return iconResId;
	}

	public String getPayElements() {
		return payElements;
	}

	public void setBankType(String bankType) {
		this.bankType = bankType;
	}

	public String getBankName() {
		return bankName;
	}

	public void setPayElements(String payElements) {
		this.payElements = payElements;
	}

	public String getBinBankId() {
		return binBankId;
	}

	/** 未单独给出 bankId 时取卡bin银行号 */
	public String getBankId() {
		return bankId != null ? bankId : binBankId;
	}

	/** 排序用首字母，与列表分组字母相同 */
	public String getSortKey() {
		return payElements;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBinBankId(String binBankId) {
		this.binBankId = binBankId;
	}

	@Override
	public String toString() {
		return "BankBean [payElements=, bankId=" + bankId + ", bankName=" + bankName + ", binBankId="
				+ binBankId + "]";
	}

	/**
	 * getBankId falls back to binBankId only when bankId is null, so an empty bankId is still
	 * returned as it is.
	 */
	private String bankId;
	private String bankName;
	private String binBankId;

}
