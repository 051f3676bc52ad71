/*
 * Contract for per-type builders that turn a prepared helper into a result dialog.
 */
package com.pridenix.dumping.dumplingdialog;

import com.pridenix.dumping.view.Dumpling_GetMoneyDialog;

public interface DumplingIDialogFactory {

	Dumpling_GetMoneyDialog makeDialog(DumplingDialogHelper dumplingDialogHelper);
}
