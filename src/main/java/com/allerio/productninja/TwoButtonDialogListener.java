/*
 * Callbacks for a dialog offering a positive and a negative button.
 */
package com.allerio.productninja;

import android.app.Dialog;

public interface TwoButtonDialogListener
{
	void onPositiveButtonClick(Dialog dialog, int reqCode);

	void onNegativeButtonClick(Dialog dialog, int reqCode);
}
