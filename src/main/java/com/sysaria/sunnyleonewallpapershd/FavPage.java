/*
 * Builds the favourites grid from the fav table. The count_ids marked 1 are read in ascending
 * order, and each is mapped to its thumbnail in ImageAdapter's full array. The adapter's array is
 * then replaced by that subset. favIds keeps the same order, so a tapped grid position maps back
 * to the image index passed to FirstPage.
 */
package com.sysaria.sunnyleonewallpapershd;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

/**
 * The favourites grid: the thumbnails whose fav row has isfav 1, each opening FirstPage at its
 * count_id.
 */
public class FavPage extends Activity {
	Button back1;
	int[] favIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_layout);

		back1 = (Button) findViewById(R.id.back1);
		GridView gridview = (GridView) findViewById(R.id.grid_view);

		// Same database name and version as StartPageTest's reader, so both open the one fav
		// table.
		DBHelper helper = new DBHelper(this, "sunnyleone_app", null, 1);
		SQLiteDatabase mydb = helper.getWritableDatabase();
		Cursor c = mydb.rawQuery(
				"Select count_id from fav where isfav=1 order by count_id", null);
		ImageAdapter adapter = new ImageAdapter(this);
		Integer[] thumbs = new Integer[c.getCount()];
		favIds = new int[c.getCount()];
		for (int i = 0; c.moveToNext(); i++) {
			favIds[i] = c.getInt(0);
			// This indexes the full array before it is replaced below, so each count_id must lie
			// within it. For example, ids 3 and 9 take thumbnails 3 and 9, which show at grid
			// positions 0 and 1.
			thumbs[i] = adapter.mThumbIds[favIds[i]];
		}
		c.close();
		mydb.close();
		// The swap happens only after the loop, which still reads the original array.
		adapter.mThumbIds = thumbs;
		gridview.setAdapter(adapter);

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				Intent i = new Intent(getApplicationContext(), FirstPage.class);
				// Grid position to image index: with favourites 3 and 9, tapping position 1 opens
				// image 9.
				i.putExtra("id", favIds[position]);
				startActivity(i);
			}
		});
		back1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
