/*
 * Implements the dialog factory contract without building anything: makeDialog ignores the helper
 * and always returns null.
 */
package com.pridenix.dumping.dumplingdialog;

import com.pridenix.dumping.view.Dumpling_GetMoneyDialog;

public class DumplingFailedDialog implements DumplingIDialogFactory {

	@Override
	public Dumpling_GetMoneyDialog makeDialog(
			DumplingDialogHelper dumplingDialogHelper) {
		return null;
	}

}
