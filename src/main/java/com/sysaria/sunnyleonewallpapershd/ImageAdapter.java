/*
 * Feeds a grid with one cell per drawable id in mThumbIds. getCount and getItem read that array,
 * and getView decodes the resource at the requested position, scales it to a fixed pixel size and
 * sets it as the background of a new ImageView. isTablet picks between the two sizes from the
 * screen's size class. The bitmap fields are shared by every getView call and overwritten on each
 * one, so they hold only the most recent cell's images.
 */
package com.sysaria.sunnyleonewallpapershd;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
	private Context mContext;
	Bitmap bitmapOrg;
	Bitmap resized;
	BitmapDrawable bitmapDrawable;
	/**
	 * Holds 51 ids, icons0 to icons50, so grid positions run from 0 to 50 and index this array
	 * directly.
	 */
	public Integer[] mThumbIds = { R.drawable.sunnyleoneicons0,
			R.drawable.sunnyleoneicons1, R.drawable.sunnyleoneicons2,
			R.drawable.sunnyleoneicons3, R.drawable.sunnyleoneicons4,
			R.drawable.sunnyleoneicons5, R.drawable.sunnyleoneicons6,
			R.drawable.sunnyleoneicons7, R.drawable.sunnyleoneicons8,
			R.drawable.sunnyleoneicons9, R.drawable.sunnyleoneicons10,
			R.drawable.sunnyleoneicons11, R.drawable.sunnyleoneicons12,
			R.drawable.sunnyleoneicons13, R.drawable.sunnyleoneicons14,
			R.drawable.sunnyleoneicons15, R.drawable.sunnyleoneicons16,
			R.drawable.sunnyleoneicons17, R.drawable.sunnyleoneicons18,
			R.drawable.sunnyleoneicons19, R.drawable.sunnyleoneicons20,
			R.drawable.sunnyleoneicons21, R.drawable.sunnyleoneicons22,
			R.drawable.sunnyleoneicons23, R.drawable.sunnyleoneicons24,
			R.drawable.sunnyleoneicons25, R.drawable.sunnyleoneicons26,
			R.drawable.sunnyleoneicons27, R.drawable.sunnyleoneicons28,
			R.drawable.sunnyleoneicons29, R.drawable.sunnyleoneicons30,
			R.drawable.sunnyleoneicons31, R.drawable.sunnyleoneicons32,
			R.drawable.sunnyleoneicons33, R.drawable.sunnyleoneicons34,
			R.drawable.sunnyleoneicons35, R.drawable.sunnyleoneicons36,
			R.drawable.sunnyleoneicons37, R.drawable.sunnyleoneicons38,
			R.drawable.sunnyleoneicons39, R.drawable.sunnyleoneicons40,
			R.drawable.sunnyleoneicons41, R.drawable.sunnyleoneicons42,
			R.drawable.sunnyleoneicons43, R.drawable.sunnyleoneicons44,
			R.drawable.sunnyleoneicons45, R.drawable.sunnyleoneicons46,
			R.drawable.sunnyleoneicons47, R.drawable.sunnyleoneicons48,
			R.drawable.sunnyleoneicons49, R.drawable.sunnyleoneicons50

	};

	public ImageAdapter(Context c) {
		mContext = c;
	}

	public int getCount() {
		return mThumbIds.length;
	}

	public Object getItem(int position) {
		// Returns the boxed resource id; a position outside 0 to 50 throws
		// ArrayIndexOutOfBoundsException.
		return mThumbIds[position];

	}

	public long getItemId(int position) {
		// Every cell reports id 0, so click handlers must use the position to tell cells apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;

		// convertView is never reused, so each call builds a fresh view and decodes its bitmap
		// again.
		imageView = new ImageView(mContext);

		bitmapOrg = null;
		if (bitmapOrg != null) {

			bitmapOrg.recycle();
			bitmapOrg = null;
		}
		System.gc();

		bitmapOrg = BitmapFactory.decodeResource(mContext.getResources(),
				mThumbIds[position]);

		if (isTablet(mContext)) {
			Log.e("TABLET", "TAB");
			// Both branches scale to a fixed size without keeping the source aspect ratio; tablets
			// get 685 by 585 and a cell height of 685.
			resized = Bitmap.createScaledBitmap(bitmapOrg, 685, 585, true);
			bitmapDrawable = new BitmapDrawable(resized);

			imageView.setBackgroundDrawable(bitmapDrawable);
			imageView.setLayoutParams(new AbsListView.LayoutParams(0, 685));

			bitmapOrg = null;

		} else {
			Log.e("PHONE", "Phone");

			// Phones get 415 by 515, stretched as a background across a cell 645 pixels tall at
			// full column width.
			resized = Bitmap.createScaledBitmap(bitmapOrg, 415, 515, true);
			bitmapDrawable = new BitmapDrawable(resized);

			imageView.setBackgroundDrawable(bitmapDrawable);
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, 645));

			bitmapOrg = null;
		}

		return imageView;
	}

	public static boolean isTablet(Context context) {
		// Keeps only the size bits of screenLayout and accepts large and xlarge, whose constants
		// are 3 and 4. A normal screen gives 2, so 2 >= 3 fails and the phone branch runs.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

}
