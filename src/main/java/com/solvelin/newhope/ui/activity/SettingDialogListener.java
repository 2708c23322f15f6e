/*
 * Connects a list dialog to SettingActivity: a selection forwards the dialog, the position and the
 * item, cast to String, to onItemSelected, while a cancel goes to DialogActions.
 */
package com.solvelin.newhope.ui.activity;

import com.solvelin.newhope.ui.dialog.DialogActions;
import com.solvelin.newhope.ui.dialog.ListDialog;
import com.hjq.base.BaseDialog;

public final class SettingDialogListener implements dialog.ActionListener {

	private final SettingActivity settingActivity;
	public SettingDialogListener(SettingActivity settingActivity) {
		this.settingActivity=settingActivity;
	}
	@Override
	public void onDialogCancel(BaseDialog baseDialog) {
		DialogActions.onDialogCancel(this, baseDialog);
	}

	@Override
	public final void onDialogSelect(BaseDialog baseDialog, int position, Object item) {
		// An item that is not a String throws ClassCastException here.
		settingActivity.onItemSelected(baseDialog,position,(String) item);
	}


}
