/*
 * Holds the ad frequency constants and one shared Random that randInt draws from.
 */
package com.talvelor.screen.lighter.cigarate.pstr;

import java.util.Random;

/**
 * How often the interstitial ad is shown: at the latest every max launches, earlier when a random
 * draw from min to max hits startAd.
 */
public class CC {

	public static final int min = 1;
	public static final int max = 5;
	public static final int startAd = 3;

	private static final Random random = new Random();

	/** A uniformly random int from min to max, both included. */
	public static int randInt(int min, int max) {
		// A bound of max-min+1 gives 0 to max-min, and adding min shifts that range: randInt(1, 5)
		// is nextInt(5)+1, so 1 to 5. If min is greater than max the bound is not positive, and
		// Random throws.
		return random.nextInt(max - min + 1) + min;
	}
}
