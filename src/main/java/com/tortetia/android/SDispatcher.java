/*
 * Subclass of DispatchManager whose every override, from start and stop through the proxy, log,
 * app key and GUID calls to setYJData, only calls the parent's method with the same arguments and
 * returns its result, so all behaviour comes from DispatchManager.
 */
package com.tortetia.android;

import android.content.Context;

public class SDispatcher extends DispatchManager {

	public SDispatcher(Context context, SDispatchListener listener) {
		super(context, listener);

	}

	@Override
	public void start() {
		super.start();
	}

	@Override
	public void stop() {
		super.stop();
	}

	@Override
	public void jfRestart() {
		super.jfRestart();
	}

	@Override
	public void jfPause() {
		super.jfPause();
	}

	@Override
	public void jfSetAppKey(String appKey) {
		super.jfSetAppKey(appKey);
	}

	@Override
	public void jfSetIsShowLog(boolean isShowLog) {
		super.jfSetIsShowLog(isShowLog);
	}

	@Override
	public void setLogPath(String path) {
		super.setLogPath(path);
	}

	@Override
	public void setProxy(String host, int port) {
		super.setProxy(host, port);
	}

	@Override
	public void cancelProxy() {
		super.cancelProxy();
	}

	@Override
	public String getGUID() {
		return super.getGUID();
	}


	@Override
	public void setYJData(AdasData jsWarningData){
		super.setYJData(jsWarningData);
	}

}
