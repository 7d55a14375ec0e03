/*
 * Landing screen with four buttons, each tinted its own colour, that open the gallery, the
 * favourites, this app's store listing or an about screen. onCreate also makes sure the fav table
 * holds one row per image. It compares the table's row count with the size of imagesList and, on
 * any mismatch, deletes every row and inserts fresh ones with isfav 0. It then closes the database
 * and loads a banner ad.
 */
package com.sysaria.sunnyleonewallpapershd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class StartPage extends Activity {
	Button maingallery, favgallery, rateapp, moreapp;
	SharedPreferences prefs = null;
	/**
	 * Filled in onCreate with 51 ids, sunnyleone0 to sunnyleone50; here only its size is read, to
	 * set how many fav rows there must be.
	 */
	ArrayList<Integer> imagesList = new ArrayList<Integer>();
	DBHelper helper;
	SQLiteDatabase mydb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startpage);
		this.maingallery = (Button) findViewById(R.id.maingallery);
		this.favgallery = (Button) findViewById(R.id.favgallery);
		this.rateapp = (Button) findViewById(R.id.rateapp);
		this.moreapp = (Button) findViewById(R.id.moreapp);

		// Backgrounds are set before the tinting below, because the casts read each button's
		// current background.
		this.maingallery
				.setBackgroundResource(R.drawable.tags_rounded_corners);
		this.favgallery.setBackgroundResource(R.drawable.tags_rounded_corners);
		this.rateapp.setBackgroundResource(R.drawable.tags_rounded_corners);
		this.moreapp.setBackgroundResource(R.drawable.tags_rounded_corners);

		// The cast relies on tags_rounded_corners inflating to a GradientDrawable; mutate gives each
		// button its own copy of the shared shape, so setColor tints only that button.
		GradientDrawable drawable = (GradientDrawable) this.maingallery
				.getBackground().mutate();
		drawable.setColor(getResources().getColor(R.color.redclr));

		GradientDrawable drawable1 = (GradientDrawable) this.favgallery
				.getBackground().mutate();
		drawable1.setColor(getResources().getColor(R.color.blueclr));

		GradientDrawable drawable2 = (GradientDrawable) this.rateapp
				.getBackground().mutate();
		drawable2.setColor(getResources().getColor(R.color.greenclr));

		GradientDrawable drawable3 = (GradientDrawable) this.moreapp
				.getBackground().mutate();
		drawable3.setColor(getResources().getColor(R.color.yellowclr));

		// Index i here has the same range, 0 to 50, as count_id in the fav table and the grid
		// positions in ImageAdapter.
		imagesList.add(R.drawable.sunnyleone0);
		imagesList.add(R.drawable.sunnyleone1);
		imagesList.add(R.drawable.sunnyleone2);
		imagesList.add(R.drawable.sunnyleone3);
		imagesList.add(R.drawable.sunnyleone4);
		imagesList.add(R.drawable.sunnyleone5);
		imagesList.add(R.drawable.sunnyleone6);
		imagesList.add(R.drawable.sunnyleone7);
		imagesList.add(R.drawable.sunnyleone8);
		imagesList.add(R.drawable.sunnyleone9);
		imagesList.add(R.drawable.sunnyleone10);
		imagesList.add(R.drawable.sunnyleone11);
		imagesList.add(R.drawable.sunnyleone12);
		imagesList.add(R.drawable.sunnyleone13);
		imagesList.add(R.drawable.sunnyleone14);
		imagesList.add(R.drawable.sunnyleone15);
		imagesList.add(R.drawable.sunnyleone16);
		imagesList.add(R.drawable.sunnyleone17);
		imagesList.add(R.drawable.sunnyleone18);
		imagesList.add(R.drawable.sunnyleone19);
		imagesList.add(R.drawable.sunnyleone20);
		imagesList.add(R.drawable.sunnyleone21);
		imagesList.add(R.drawable.sunnyleone22);
		imagesList.add(R.drawable.sunnyleone23);
		imagesList.add(R.drawable.sunnyleone24);
		imagesList.add(R.drawable.sunnyleone25);
		imagesList.add(R.drawable.sunnyleone26);
		imagesList.add(R.drawable.sunnyleone27);
		imagesList.add(R.drawable.sunnyleone28);
		imagesList.add(R.drawable.sunnyleone29);
		imagesList.add(R.drawable.sunnyleone30);
		imagesList.add(R.drawable.sunnyleone31);
		imagesList.add(R.drawable.sunnyleone32);
		imagesList.add(R.drawable.sunnyleone33);
		imagesList.add(R.drawable.sunnyleone34);
		imagesList.add(R.drawable.sunnyleone35);
		imagesList.add(R.drawable.sunnyleone36);
		imagesList.add(R.drawable.sunnyleone37);
		imagesList.add(R.drawable.sunnyleone38);
		imagesList.add(R.drawable.sunnyleone39);
		imagesList.add(R.drawable.sunnyleone40);
		imagesList.add(R.drawable.sunnyleone41);
		imagesList.add(R.drawable.sunnyleone42);
		imagesList.add(R.drawable.sunnyleone43);
		imagesList.add(R.drawable.sunnyleone44);
		imagesList.add(R.drawable.sunnyleone45);
		imagesList.add(R.drawable.sunnyleone46);
		imagesList.add(R.drawable.sunnyleone47);
		imagesList.add(R.drawable.sunnyleone48);
		imagesList.add(R.drawable.sunnyleone49);
		imagesList.add(R.drawable.sunnyleone50);

		this.maingallery.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent in = new Intent(StartPage.this, MainPage.class);
				startActivity(in);

			}
		});
		this.favgallery.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent in = new Intent(StartPage.this, FavPage.class);
				startActivity(in);

			}
		});

		this.rateapp.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				launchMarket();

			}
		});
		this.moreapp.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent in = new Intent(StartPage.this, ApplicationAbout.class);
				startActivity(in);

			}
		});

		// Opens the database named sunnyleone_app at version 1 with no cursor factory; the fav
		// query below assumes the table exists once the database is open.
		helper = new DBHelper(StartPage.this, "sunnyleone_app", null, 1);

		mydb = helper.getWritableDatabase();

		// The cursor is read only for its row count and is closed after the check.
		Cursor c1 = mydb.rawQuery("Select * from fav", null);

		int countrec = c1.getCount();

		// Rebuild the favourites table when its row count no longer matches the image list
		if (countrec == imagesList.size()) {
			Log.e("No need to load", "No need to load");
		}

		else {

			Log.e("FirstDataLoadDatabase", "FirstDataLoadDatabase");
			// Passing null as the where clause removes every row, so any isfav 1 flags are lost.
			// On first launch the count is 0, which differs from 51, so the delete removes nothing
			// and the loop inserts count_id 0 to 50. On later launches the count is 51 and the
			// rows, favourites included, stay.
			mydb.delete("fav", null, null);

					for (int i = 0; i < imagesList.size(); i++) {
						ContentValues cv = new ContentValues();

						// count_id takes the list index, giving ids 0 to 50 in insertion order.
						cv.put("count_id", i);
						cv.put("isfav", 0);

						mydb.insert("fav", null, cv);

				}
			}

			// Both branches reach these closes, so the cursor and database are released before the
			// ad loads.
			c1.close();
			mydb.close();

		// The banner is requested on every launch, after the database check.
		AdView mAdView = (AdView) findViewById(R.id.adView3);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		}

	private void launchMarket() {
		// Opens this app's listing through the market: scheme. On a device with no app for that
		// scheme, startActivity throws ActivityNotFoundException and a long toast is shown instead
		// of crashing.
		Uri uri = Uri
				.parse("market://details?id=com.sysaria.sunnyleonewallpapershd");
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, " unable to find market app",
					Toast.LENGTH_LONG).show();
		}
	}
	}
