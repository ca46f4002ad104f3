/*
 * Stand-in for Google Mobile Ads' InterstitialAd (the ad service is not rebuilt here): only what
 * FramePlusPicture calls. No ad ever loads, so isLoaded() is false and each button goes straight
 * on to its action.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}

	public void setAdListener(AdListener listener) {
	}
}
