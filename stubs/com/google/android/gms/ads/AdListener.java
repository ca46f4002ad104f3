/*
 * Stand-in for Google Mobile Ads' AdListener (the ad service is not rebuilt here): only what
 * FramePlusPicture calls. No ad ever loads, so onAdClosed is never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
