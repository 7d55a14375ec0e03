/*
 * Shows the thumbnail grid backed by ImageAdapter and opens FirstPage for the tapped cell, passing
 * the cell's position; the back button finishes the activity. onCreate also loads a banner ad and
 * then requests an interstitial.
 */
package com.sysaria.sunnyleonewallpapershd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainPage extends Activity {
	Button back1;
	private InterstitialAd interstitialAd;
	AdRequest adRequestInter;

	void loadInterstitialAd() {
		// A new InterstitialAd is made on each call, and its listener shows the ad as soon as it
		// loads; a failed load is ignored and not retried.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitialAd.show();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

		});
		adRequestInter = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequestInter);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_layout);

		this.back1 = (Button) findViewById(R.id.back1);
		
		GridView gridview = (GridView) findViewById(R.id.grid_view);
		gridview.setAdapter(new ImageAdapter(this));

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				Intent i = new Intent(getApplicationContext(),
						FirstPage.class);
				// The position, not the id, identifies the image, since ImageAdapter.getItemId is
				// 0 for every cell; it matches the index into mThumbIds.
				i.putExtra("id", position);
				startActivity(i);
			}
		});
		back1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		AdView mAdView = (AdView) findViewById(R.id.adView2);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		loadInterstitialAd();
	}

}
