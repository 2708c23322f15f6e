/*
 * Turns the positive button of the mobile-network warning dialog into a call to
 * UpdateManager.downLoadApk, passing the URL captured at construction.
 */
package com.solvelin.newhope.other;

import android.content.DialogInterface;

class ConfirmDownloadListener implements DialogInterface.OnClickListener
{
	final UpdateManager updateManager;
	final String url;

	ConfirmDownloadListener(UpdateManager updatemanager, String s)
	{
		this.updateManager = updatemanager;
		this.url = s;
	}

	@Override
	public void onClick(DialogInterface dialog, int id)
	{
        this.updateManager.downLoadApk(this.url);
	}
}
