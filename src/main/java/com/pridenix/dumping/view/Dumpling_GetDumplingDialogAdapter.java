/*
 * Empty bodies for all four GetDumplingOnSureClick callbacks, so a subclass overrides only the
 * clicks it needs.
 */
package com.pridenix.dumping.view;

public abstract class Dumpling_GetDumplingDialogAdapter implements Dumpling_GetDumplingDialog.GetDumplingOnSureClick {
	

	@Override
	public void onSuccessLeftClick() {
		
	}

	@Override
	public void onSuccessRightClick() {
		
	}

	@Override
	public void onSuccessCloseClick() {
		
	}

	@Override
	public void onFailureSureClick() {
		
	}

	
}
