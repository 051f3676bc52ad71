/*
 * Builds the result dialog for money-type dumplings. It copies the helper's state, starts from the
 * shared builder, and sets type 1 with the prize amount as the main field. When no chances remain,
 * button visibility, labels and toast switch by login state. The right-button click rechecks count
 * and login, then opens the wallet, starts claiming, or triggers another catch.
 */
package com.pridenix.dumping.dumplingdialog;

import android.view.View;

import com.pridenix.dumping.view.Dumpling_GetMoneyDialog;

public class DumplingMoneyDialog extends DumplingDialogHelper implements
		DumplingIDialogFactory {

	@Override
	public Dumpling_GetMoneyDialog makeDialog(
			DumplingDialogHelper dumplingDialogHelper) {
		super.setValue(dumplingDialogHelper);
		Dumpling_GetMoneyDialog.Builder builder = getBuilder();
		// Both buttons start visible, because View.VISIBLE is 0.
		builder.setType(1)
				.setBtnLeftVISIBLE(0)
				.setBtnRightVISIBLE(0)
				.setBtnLeftText(getLogin() ? "马上分享" : "去领取")
				.setBtnRightText("继续捞")
				.setCoreField(getDumplingVo().getPrizeAmount() + "元");

		// With no chances left, the left button shows only when logged in. The toast offers
		// another try only when fewer than 2 shares were made and money is above 0.
		if (getCount() == 0) {
			builder.setBtnLeftVISIBLE(getLogin() ? View.VISIBLE : View.GONE)
					.setBtnRightVISIBLE(View.VISIBLE)
					.setBtnLeftText(getLogin() ? "马上分享" : "")
					.setBtnRightText(getLogin() ? "去钱包" : "去领取")

					.setToast(
							getLogin() ? (getShare() < 2
									&& getMoney() > 0 ? "马上分享,再得一次机会"
									: "机会用完啦") : "马上领钱,再得一次机会");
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
				// Count and login are read again at click time, so they may differ from when the
				// dialog was built.
				if (getCount() == 0) {
					if (getLogin()) {
						goWallet();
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
