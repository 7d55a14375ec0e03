/*
 * Checks both grids, the full gallery and the favourites, each opened from the launcher, and the
 * viewer intent each tap starts. tap makes the cell view for a position from the adapter and
 * clicks it through the grid's item listener. Each grid's back button must finish its screen.
 */
package com.sysaria.sunnyleonewallpapershd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	static void tap(GridView grid, int position) {
		// The adapter makes a fresh view for the position; the listeners checked here read only
		// the position.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
	}

	@Test
	public void galleryShowsAllImagesAndOpensTheTappedOne() throws Exception {
		StartPage start = TestApp.launch();
		start.maingallery.performClick();
		MainPage main = TestApp.follow(TestApp.next());
		// Opening the gallery logs an interstitial show.
		assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

		GridView grid = (GridView) main.findViewById(R.id.grid_view);
		// 51 cells, one per image.
		assertEquals(51, grid.getAdapter().getCount());
		tap(grid, 7);
		Intent viewer = TestApp.next();
		assertEquals(FirstPage.class.getName(), viewer.getComponent().getClassName());
		assertEquals(7, viewer.getIntExtra("id", -1));

		main.back1.performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void favouritesShowOnlyTheHeartedImages() throws Exception {
		StartPage start = TestApp.launch();
		// Hearts go on 9 then 3. The grid lists them by count_id, 3 before 9, so position 1 opens
		// 9.
		for (int id : new int[] { 9, 3 }) {
			FirstPage viewer = TestApp.follow(new Intent(start, FirstPage.class).putExtra("id", id));
			viewer.favicon.performClick();
		}
		start.favgallery.performClick();
		FavPage fav = TestApp.follow(TestApp.next());
		GridView grid = (GridView) fav.findViewById(R.id.grid_view);
		assertArrayEquals(new Integer[] { R.drawable.sunnyleoneicons3, R.drawable.sunnyleoneicons9 },
				((ImageAdapter) grid.getAdapter()).mThumbIds);
		tap(grid, 1);
		assertEquals(9, TestApp.next().getIntExtra("id", -1));

		fav.back1.performClick();
		assertTrue(fav.isFinishing());
	}

	@Test
	public void favouritesAreEmptyWithNoHearts() throws Exception {
		StartPage start = TestApp.launch();
		start.favgallery.performClick();
		FavPage fav = TestApp.follow(TestApp.next());
		// With no marked rows, the grid is empty.
		assertEquals(0, ((GridView) fav.findViewById(R.id.grid_view)).getAdapter().getCount());
	}
}
