/*
 * Gives empty bodies for all four callbacks, so a subclass overrides only the clicks it handles.
 */
package com.pridenix.dumping.view;

public abstract class GetDumplingDialogAdapter implements GetDumplingDialog.GetDumplingOnSureClick {

	public void onSuccessLeftClick() {
	};

	public void onSuccessRightClick() {
	};

	public void onSuccessCloseClick() {
	};

	public void onFailureSureClick() {
	};

}
