/*
 * Callback for a dialog with a single confirming button.
 */
package com.allerio.productninja;

import android.app.Dialog;

public interface OneButtonDialogListener
{
	void onButtonClick(Dialog dialog, int reqCode);
}
