// Stand-in for Google's ads SDK, which no registry here serves: called members only. loadAd marks
// the ad loaded and reports onAdLoaded to the listener, posted on the main looper; show() shows no
// real ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (adListener != null)
					adListener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Prints a line where the SDK would open a full-screen ad, and loaded is not checked.
	 */
	public void show() {
		System.out.println("interstitial ad shown");
	}
}
