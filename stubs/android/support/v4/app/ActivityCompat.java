/*
 * Stand-in for the support library's ActivityCompat: Maven Central serves android.support.v4 only
 * as r7, which lacks it. Hands the request on to the platform's Activity.requestPermissions.
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

	public static void requestPermissions(Activity activity, String[] permissions,
			int requestCode) {
		// Unlike the library, there is no fallback below API 23.
		activity.requestPermissions(permissions, requestCode);
	}
}
