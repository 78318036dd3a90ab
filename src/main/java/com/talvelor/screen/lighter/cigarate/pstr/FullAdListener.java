/*
 * A plain AdListener that keeps a Context for subclasses in this package and overrides no callback
 * itself.
 */
package com.talvelor.screen.lighter.cigarate.pstr;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Base listener of the interstitial ad; StartActivity shows the ad from its own subclass.
 */
public class FullAdListener extends AdListener {

	Context context;

	public FullAdListener(Context context) {
		this.context = context;
	}
}
