package com.pridenix.dumping.view;

/**
 * Gives empty bodies for all three callbacks, so a subclass overrides only the clicks it needs.
 */
public abstract class GetMoneyDialogAdapter implements GetMoneyDialog.GetMoneyOnSureClick {

	@Override
	public void onCloseClick() {
	}

	@Override
	public void onBtnLeftClick() {
	}

	@Override
	public void onBtnRightClick() {
	}
}
