package com.sysaria.sunnyleonewallpapershd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app's screens the way the system does, from the manifest and the intents they send. */
final class TestApp {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the manifest's launcher activity, as the home screen does. */
	static <T extends Activity> T launch() throws Exception {
		return follow(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
	}

	/** Starts the activity that an intent names. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Intent intent) throws Exception {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup runs create, start, resume and visible, so listeners set in onCreate and onResume
		// are in place.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The next intent any screen started. */
	static Intent next() {
		// Takes the oldest started intent not yet read, or null; each call removes one, so tests
		// read them in order.
		return shadowOf(app()).getNextStartedActivity();
	}

	static int pixel(Drawable drawable) {
		// Works only for a BitmapDrawable; any other drawable throws ClassCastException.
		return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
	}

	static int pixel(int drawableId) {
		return BitmapFactory.decodeResource(app().getResources(), drawableId).getPixel(0, 0);
	}
}
