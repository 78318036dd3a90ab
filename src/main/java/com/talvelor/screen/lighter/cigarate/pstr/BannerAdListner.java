/*
 * Turns the banner's load callback into a Handler message, so the view change runs on the
 * handler's looper thread.
 */
package com.talvelor.screen.lighter.cigarate.pstr;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;

/**
 * Sends message 121 to the handler when the banner has loaded, so that the ad bar is shown. A failed
 * load sends nothing and the bar stays hidden.
 */
public class BannerAdListner extends AdListener {

	Context context;
	Handler handler;

	public BannerAdListner(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		// Only the what code is sent, so the receiving handler must match this exact value.
		handler.sendEmptyMessage(121);
	}
}
