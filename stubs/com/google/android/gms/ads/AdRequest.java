// Stand-in for Google's ads SDK, which no registry here serves: called members only, no real ads.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
