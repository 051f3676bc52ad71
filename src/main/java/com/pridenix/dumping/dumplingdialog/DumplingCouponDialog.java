/*
 * Builds the result dialog for coupon-type dumplings. It copies the helper's state, starts from
 * the shared builder and sets type 3, a coupon size of 4 when the card type is 1 or 5 otherwise,
 * and the card URL as the main field. When no chances remain, the buttons and toast are reworked
 * by login state. The right-button click goes to the wallet, to claiming, or to another catch,
 * depending on the count and login at click time.
 */
package com.pridenix.dumping.dumplingdialog;

import android.view.View;

import com.pridenix.dumping.view.Dumpling_GetMoneyDialog;

public class DumplingCouponDialog extends DumplingDialogHelper implements
		DumplingIDialogFactory {

	@Override
	public Dumpling_GetMoneyDialog makeDialog(
			DumplingDialogHelper dumplingDialogHelper) {
		super.setValue(dumplingDialogHelper);
		// Integer.parseInt throws NumberFormatException for a non-numeric card type, which escapes
		// makeDialog.
		int type = Integer.parseInt(getDumplingVo().getCardType());
		String url = getDumplingVo().getCardUrl();
		Dumpling_GetMoneyDialog.Builder builder = getBuilder();
		// View.VISIBLE is 0, so both buttons start visible.
		builder.setType(3).setBtnLeftVISIBLE(0).setBtnRightVISIBLE(0)
				.setBtnLeftText(getLogin() ? "马上分享" : "去领取")
				.setBtnRightText("继续捞")
				.setCouponSize(type == 1 ? 4 : 5)
				.setCoreField(url);

		// With no chances left, the left button shows only for logged-in users. The toast offers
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
				// The count is read again at click time, not reused from when the dialog was
				// built.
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
