package com.solvelin.newhope.ui.activity;

import app.net.http.HttpResult;
import app.net.model.EmptyBean;
import app.http.callback.CallbackListener;
import app.http.callback.HttpCallback;

class SplashRequestCallback extends HttpCallback<HttpResult<EmptyBean>> {
final SplashActivity splashActivity;
	SplashRequestCallback( SplashActivity activity,CallbackListener listener) {
		super(listener);
		this.splashActivity = activity;
	}

	/**
	 * The success result is discarded; this method does nothing with it.
	 */
	@Override
	public void onSuccess(HttpResult<EmptyBean> result) {

	}
}
