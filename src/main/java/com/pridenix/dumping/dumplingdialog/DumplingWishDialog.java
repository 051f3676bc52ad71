/*
 * Builds the result dialog for wish-type dumplings, with type 2 and the prize info as the main
 * field. Unlike the money and coupon dialogs, the left button depends on whether any money was
 * caught today. When no chances remain, the right button's visibility and label also depend on
 * money and login. The right-button click rechecks count, login and money, then shows a toast,
 * opens the wallet, claims, or triggers another catch.
 */
package com.pridenix.dumping.dumplingdialog;

import android.view.View;

import com.pridenix.dumping.view.Dumpling_GetMoneyDialog;

public class DumplingWishDialog extends DumplingDialogHelper implements
		DumplingIDialogFactory {

	@Override
	public Dumpling_GetMoneyDialog makeDialog(
			DumplingDialogHelper dumplingDialogHelper) {
		super.setValue(dumplingDialogHelper);
		Dumpling_GetMoneyDialog.Builder builder = getBuilder();
		builder.setType(2).setBtnLeftVISIBLE(getMoney() > 0 ? View.VISIBLE : View.GONE)
				.setBtnRightVISIBLE(View.VISIBLE)
				.setBtnLeftText(getMoney() > 0 ? (getLogin() ? "马上分享" : "去领取") : (getLogin() ? "马上分享" : "去领取"))
				.setBtnRightText("继续捞")
				.setCoreField(getDumplingVo().getPrizeInfo());

		if (getCount() == 0) {
			// Example with count 0: a logged-out user with money 3 sees only the left button,
			// because the right one is visible only when logged in or money is at most 0.
			builder.setBtnLeftVISIBLE(getMoney() > 0 ? View.VISIBLE : View.GONE)
					.setBtnRightVISIBLE((getLogin() || getMoney() <= 0) ? View.VISIBLE : View.GONE)
					.setBtnLeftText(getMoney() > 0 ? (getLogin() ? "马上分享" : "去领取") : "")
					.setBtnRightText(getLogin() ? (getMoney() > 0 ? "去钱包": "明天再捞"): "登录继续")
					
					.setToast(
							getLogin() ? (getShare() < 2
									&& getMoney() > 0 ? "马上分享,再得一次机会"
									: "机会用完啦") : "登录后，再得2次机会");
		}
		builder.setOnClick(new Dumpling_GetMoneyDialog.GetMoneyOnSureClick() {

			@Override
			public void onCloseClick() {

			}

			@Override
			public void onBtnLeftClick() {
				leftButtonClick();
			}

			@Override
			public void onBtnRightClick() {
				// A logged-in user with exactly 0 money only gets a toast. Any other money value,
				// including negative, opens the wallet.
				if (getCount() == 0) {
					if (getLogin()) {
						if(getMoney() == 0){
							showToast("明天再捞");
						}else{
							goWallet();
						}
					} else {
						getDumpling(getContext());
					}
				} else {
					if (getLogin()) {
						loginAcquireDumpling();
					} else {
						acquireDumpling();
					}
				}

			}
		});
		return builder.builder();
	}

}
