/*
 * Drives the single-image viewer under Robolectric, starting it through the launcher and intents,
 * and checks what it shows, stores and sends. Helpers compare images by a single pixel, build
 * multi-pointer touch events, and read files back through the content resolver. The tests cover
 * arrow and swipe paging with their interstitial logs, toggling the favourite, saving, sharing and
 * set-as through the file provider, the permission request, and dragging and pinching the image.
 */
package com.sysaria.sunnyleonewallpapershd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FirstPageTest {

	/**
	 * The launcher runs first; the id extra picks the viewer's first image.
	 */
	static FirstPage open(int id) throws Exception {
		StartPage start = TestApp.launch();
		return TestApp.follow(new Intent(start, FirstPage.class).putExtra("id", id));
	}

	static void grantStorage() {
		// Grants write access before the viewer checks it. Without the grant, saving takes the
		// permission-request path tested below.
		shadowOf(TestApp.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	static int shown(FirstPage page) {
		// The pager holds only its current page, as child 0, so this is the first pixel of the
		// image on screen.
		return TestApp.pixel(((ImageView) page.mViewPager.getChildAt(0)).getDrawable());
	}

	static void assertImage(int index, byte[] jpeg) {
		// Compares pixel (5,5) of the decoded JPEG with pixel (0,0) of the drawable. Shifts 0, 8
		// and 16 give blue, green and red; alpha is skipped. Each channel may differ by up to 4
		// levels.
		int expected = TestApp.pixel(page(index));
		int actual = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getPixel(5, 5);
		for (int shift = 0; shift < 24; shift += 8) {
			assertEquals((expected >> shift) & 0xff, (actual >> shift) & 0xff, 4);
		}
	}

	static int page(int index) {
		// Resource id found by name, 0 when no drawable has it.
		return TestApp.app().getResources().getIdentifier("sunnyleone" + index, "drawable",
				TestApp.app().getPackageName());
	}

	static byte[] read(Uri uri) throws Exception {
		try (InputStream in = TestApp.app().getContentResolver().openInputStream(uri)) {
			return in.readAllBytes();
		}
	}

	/** Sends one touch event with a pointer at each x, y pair. */
	static void touch(View view, int action, float... xy) {
		// Values are read as x, y pairs, so three floats give one pointer and the last value is
		// dropped.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			// Ids follow the index, so pointer index 1 in a POINTER_DOWN is the second pair.
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Times, meta and button state, device, edge flags, source and flags are 0, and precisions
		// are 1. Only the action and the pointers vary between calls.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void arrowsStopAtTheEnds() throws Exception {
		// Image 50 is the last of the adapter's 51. The next arrow stays there and the previous
		// arrow goes to 49.
		FirstPage page = open(50);
		assertEquals(TestApp.pixel(page(50)), shown(page));
		page.two.performClick();
		assertEquals(50, page.mViewPager.getCurrentItem());
		assertEquals(50, page.count);
		page.one.performClick();
		assertEquals(49, page.count);
		assertEquals(TestApp.pixel(page(49)), shown(page));

		// At image 0 the previous arrow stays at 0, and the heart click there only has to
		// complete.
		page = open(0);
		page.one.performClick();
		assertEquals(0, page.count);
		page.favicon.performClick();
	}

	@Test
	public void swipeAndArrowsPageAndShowInterstitials() throws Exception {
		FirstPage page = open(4);
		page.two.performClick();
		// The arrow moves from 4 to 5 and logs an interstitial show.
		assertEquals(5, page.mViewPager.getCurrentItem());
		assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

		ShadowLog.clear();
		ViewPager pager = page.mViewPager;
		// A 300-pixel leftward swipe, beyond the touch slop, moves forward one page.
		touch(pager, MotionEvent.ACTION_DOWN, 400, 300);
		touch(pager, MotionEvent.ACTION_MOVE, 300, 300);
		touch(pager, MotionEvent.ACTION_UP, 100, 300);
		assertEquals(6, page.count);
		assertEquals(TestApp.pixel(page(6)), shown(page));
		// Exactly one show is logged for the swipe to 6.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());

		// Dragging away from page 6 reports it many times; that shows no more ads.
		ShadowLog.clear();
		touch(pager, MotionEvent.ACTION_DOWN, 400, 300);
		touch(pager, MotionEvent.ACTION_MOVE, 300, 300);
		touch(pager, MotionEvent.ACTION_MOVE, 200, 300);
		touch(pager, MotionEvent.ACTION_UP, 100, 300);
		assertEquals(7, page.count);
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

		// A rightward swipe goes back from 7 to 6.
		touch(pager, MotionEvent.ACTION_DOWN, 100, 300);
		touch(pager, MotionEvent.ACTION_UP, 400, 300);
		assertEquals(6, page.count);
	}

	@Test
	public void heartTogglesFavAndFollowsThePage() throws Exception {
		// The two heart backgrounds: fav shows an unmarked image and fav1 a marked one.
		int fav = TestApp.pixel(R.drawable.fav);
		int fav1 = TestApp.pixel(R.drawable.fav1);
		FirstPage page = open(3);
		assertEquals(fav, TestApp.pixel(page.favicon.getBackground()));
		page.favicon.performClick();
		assertEquals(fav1, TestApp.pixel(page.favicon.getBackground()));
		// Moving to 4 shows 4's own unmarked heart; coming back to 3 reads its mark again.
		page.two.performClick();
		assertEquals(fav, TestApp.pixel(page.favicon.getBackground()));
		page.one.performClick();
		assertEquals(fav1, TestApp.pixel(page.favicon.getBackground()));
		page.favicon.performClick();
		assertEquals(fav, TestApp.pixel(page.favicon.getBackground()));
		// Index 4 is sum(isfav): after image 3 is marked and unmarked, no image is marked.
		assertEquals(0, StartPageTest.favSummary()[4]);
	}

	@Test
	public void saveWritesTheImageOnce() throws Exception {
		grantStorage();
		FirstPage page = open(6);
		// The arrow makes image 7 the one saved.
		page.two.performClick();
		// A file where the folder should be makes the write fail: no success is claimed.
		File blocked = new File(Environment.getExternalStorageDirectory(), "sunnyleoneApp");
		assertTrue(blocked.createNewFile());
		page.saveicon.performClick();
		// After the failed write, only the plain save toast appears.
		assertEquals("Save Image", ShadowToast.getTextOfLatestToast());
		assertTrue(blocked.delete());
		page.saveicon.performClick();
		// The file name is the word image plus the index, so image7.jpg here.
		File saved = new File(Environment.getExternalStorageDirectory(), "sunnyleoneApp/image7.jpg");
		assertImage(7, Files.readAllBytes(saved.toPath()));
		assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
		page.saveicon.performClick();
		// A second save of the same image gives the already-saved toast and does not write again.
		assertEquals("Imange Already Saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsTextAndProviderStream() throws Exception {
		// As on a device, Pictures lies under external storage (Robolectric keeps the two apart).
		ShadowEnvironment.setExternalStorageDirectory(
				Environment.getExternalStoragePublicDirectory(null).toPath());
		grantStorage();
		open(12).shareicon.performClick();
		// The share goes through a chooser that wraps the ACTION_SEND intent.
		Intent chooser = TestApp.next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("For More Apps"));
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream is a content uri of the app's provider, not a file path.
		assertEquals("com.sysaria.sunnyleonewallpapershd.provider", stream.getAuthority());

		// The shared copy goes into Pictures/Receipt, as exactly one file named from IMG_.
		File[] written = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "Receipt").listFiles();
		assertEquals(1, written.length);
		assertTrue(written[0].getName().startsWith("IMG_"));
		byte[] streamed = read(stream);
		// Reading through the provider yields the file's bytes, and they match image 12.
		assertArrayEquals(Files.readAllBytes(written[0].toPath()), streamed);
		assertImage(12, streamed);
	}

	@Test
	public void setAsAttachesProviderUri() throws Exception {
		grantStorage();
		// Set-as for image 20 writes image20.jpg and attaches it as a content uri typed
		// image/jpeg.
		open(20).wallicon.performClick();
		Intent attach = TestApp.next();
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		assertEquals("image/jpeg", attach.getType());
		assertEquals("content", attach.getData().getScheme());
		File written = new File(Environment.getExternalStorageDirectory(), "sunnyleoneApp/image20.jpg");
		byte[] streamed = read(attach.getData());
		assertArrayEquals(Files.readAllBytes(written.toPath()), streamed);
		assertImage(20, streamed);
	}

	@Test
	public void withoutPermissionSaveAsksAndGoesOn() throws Exception {
		// No grant here. Saving shows the no-access toast and requests write access, and
		// image2.jpg is still written.
		FirstPage page = open(2);
		page.saveicon.performClick();
		assertTrue(ShadowToast.showedToast("you dont have access "));
		assertArrayEquals(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
				shadowOf(page).getLastRequestedPermission().requestedPermissions);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "sunnyleoneApp/image2.jpg")
				.exists());
	}

	@Test
	public void dragMovesAndPinchScalesTheImage() throws Exception {
		ImageView image = (ImageView) open(0).findViewById(R.id.imageView1);
		float[] values = new float[9];
		// A one-finger drag from (100,100) to (150,130) translates the matrix by 50 and 30.
		touch(image, MotionEvent.ACTION_DOWN, 100, 100);
		touch(image, MotionEvent.ACTION_MOVE, 150, 130);
		touch(image, MotionEvent.ACTION_UP, 150, 130);
		image.getImageMatrix().getValues(values);
		assertEquals(50, values[Matrix.MTRANS_X], 0.01);
		assertEquals(30, values[Matrix.MTRANS_Y], 0.01);

		touch(image, MotionEvent.ACTION_DOWN, 100, 100);
		// A second pointer goes down at index 1. The fingers start 100 apart (100 to 200) and move
		// to 200 apart (50 to 250), so the scale becomes 200/100 = 2.
		touch(image, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				100, 100, 200, 100);
		touch(image, MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
		image.getImageMatrix().getValues(values);
		assertEquals(2, values[Matrix.MSCALE_X], 0.01);
	}
}
