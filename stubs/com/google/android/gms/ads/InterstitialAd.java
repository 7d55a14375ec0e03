/*
 * Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not rebuilt here): with no
 * network, every load succeeds at once, and showing the ad only logs its unit id.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String mAdUnitId;
	private AdListener mAdListener = new AdListener();

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	public void loadAd(AdRequest request) {
		// Instant success; real loads are asynchronous.
		mAdListener.onAdLoaded();
	}

	public void show() {
		Log.i("InterstitialAd", "show " + mAdUnitId);
	}
}
