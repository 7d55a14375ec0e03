/*
 * Checks the launcher screen: the colour behind each button, the fav rows it seeds, where each
 * button leads, and the rate button's market intent or its failure toast. favSummary reads the fav
 * table directly and is also used by FirstPageTest.
 */
package com.sysaria.sunnyleonewallpapershd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartPageTest {

	/**
	 * Returns the row count, distinct count_ids, the smallest and largest count_id, and the number
	 * marked (the sum of isfav).
	 */
	static int[] favSummary() {
		// Same database name and version as the app's screens, so this reads the rows they wrote.
		SQLiteDatabase db = new DBHelper(TestApp.app(), "sunnyleone_app", null, 1)
				.getReadableDatabase();
		Cursor c = db.rawQuery("select count(*), count(distinct count_id), min(count_id),"
				+ " max(count_id), sum(isfav) from fav", null);
		c.moveToFirst();
		int[] summary = { c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4) };
		c.close();
		db.close();
		return summary;
	}

	@Test
	public void launcherTintsButtonsAndFillsFavOnce() throws Exception {
		StartPage start = TestApp.launch();
		int[] buttons = { R.id.maingallery, R.id.favgallery, R.id.rateapp, R.id.moreapp };
		int[] colours = { R.color.redclr, R.color.blueclr, R.color.greenclr, R.color.yellowclr };
		for (int i = 0; i < buttons.length; i++) {
			GradientDrawable background = (GradientDrawable) start.findViewById(buttons[i])
					.getBackground();
			assertEquals(start.getColor(colours[i]), background.getColor().getDefaultColor());
		}
		// 51 rows, one per image 0 to 50, none marked.
		assertEquals("[51, 51, 0, 50, 0]", java.util.Arrays.toString(favSummary()));

		// A second start keeps the rows and the favourites already marked.
		FirstPage viewer = TestApp.follow(new Intent(start, FirstPage.class).putExtra("id", 8));
		viewer.favicon.performClick();
		// A second launch adds no rows: the counts stay 51 and the mark on image 8 survives.
		TestApp.launch();
		assertEquals("[51, 51, 0, 50, 1]", java.util.Arrays.toString(favSummary()));
	}

	@Test
	public void buttonsOpenTheirScreens() throws Exception {
		StartPage start = TestApp.launch();
		start.maingallery.performClick();
		// Each button starts its screen's intent, which follow then builds.
		assertEquals(MainPage.class, TestApp.follow(TestApp.next()).getClass());
		start.favgallery.performClick();
		assertEquals(FavPage.class, TestApp.follow(TestApp.next()).getClass());
		start.moreapp.performClick();
		assertEquals(ApplicationAbout.class, TestApp.follow(TestApp.next()).getClass());
	}

	@Test
	public void rateOpensMarketOrToasts() throws Exception {
		StartPage start = TestApp.launch();
		start.rateapp.performClick();
		Intent market = TestApp.next();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.sysaria.sunnyleonewallpapershd",
				market.getDataString());

		// With activity checking on, no installed app resolves the market intent, so startActivity
		// throws and the click shows the toast instead.
		shadowOf(TestApp.app()).checkActivities(true);
		start.rateapp.performClick();
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
	}
}
