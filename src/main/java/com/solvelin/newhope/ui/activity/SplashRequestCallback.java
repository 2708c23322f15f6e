/*
 * An HTTP callback for a request whose result has an empty body, holding the SplashActivity that
 * issued it.
 */
package com.solvelin.newhope.ui.activity;

import app.net.http.HttpResult;
import app.net.model.EmptyBean;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

class SplashRequestCallback extends HttpCallback<HttpResult<EmptyBean>> {
final SplashActivity splashActivity;
	SplashRequestCallback( SplashActivity activity,OnHttpListener listener) {
		super(listener);
		this.splashActivity = activity;
	}

	@Override
	public void onSucceed(HttpResult<EmptyBean> result) {

	}
}
