/*
 * Stand-in for the support library's FileProvider: Maven Central serves android.support.v4 only
 * as r7, which lacks it. Maps a file under an external-path root of the provider's
 * android.support.FILE_PROVIDER_PATHS file to content://authority/name/path, and opens the file
 * that such a uri names, read-only.
 */
package android.support.v4.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileProvider extends ContentProvider {

	public static Uri getUriForFile(Context context, String authority, File file) {
		try {
			String path = file.getCanonicalPath();
			for (Map.Entry<String, File> root : roots(context, authority).entrySet()) {
				String rootPath = root.getValue().getCanonicalPath() + "/";
				if (path.startsWith(rootPath)) {
					return new Uri.Builder().scheme("content").authority(authority)
							.appendPath(root.getKey())
							.appendEncodedPath(Uri.encode(path.substring(rootPath.length()), "/"))
							.build();
				}
			}
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
		throw new IllegalArgumentException("No configured root contains " + file);
	}

	private static Map<String, File> roots(Context context, String authority) {
		PackageManager pm = context.getPackageManager();
		ProviderInfo info = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA);
		if (info == null) {
			throw new IllegalArgumentException("No provider with authority " + authority);
		}
		Map<String, File> roots = new HashMap<>();
		try (XmlResourceParser parser = info.loadXmlMetaData(pm,
				"android.support.FILE_PROVIDER_PATHS")) {
			for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				// Only external-path entries become roots here, whereas the library's FileProvider
				// also reads files-path, cache-path and its other root types.
				if (type == XmlPullParser.START_TAG && "external-path".equals(parser.getName())) {
					roots.put(parser.getAttributeValue(null, "name"), new File(
							Environment.getExternalStorageDirectory(),
							parser.getAttributeValue(null, "path")));
				}
			}
		} catch (IOException | XmlPullParserException e) {
			throw new IllegalArgumentException(e);
		}
		return roots;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		List<String> segments = uri.getPathSegments();
		File root = roots(getContext(), uri.getAuthority()).get(segments.get(0));
		if (root == null) {
			throw new FileNotFoundException("No configured root for " + uri);
		}
		File file = new File(root, TextUtils.join("/", segments.subList(1, segments.size())));
		// The mode argument is ignored and the file always opens read-only, whereas the library
		// opens it in the mode asked.
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		// Returns null, whereas the library's FileProvider gives the MIME type from the file
		// extension.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
