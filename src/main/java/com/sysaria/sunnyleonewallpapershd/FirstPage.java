/*
 * Shows one image at a time from a fixed list of drawables, starting at the index passed in the
 * launching intent's "id" extra, and lets the user move through them by swiping a ViewPager or
 * tapping previous and next text views. The field count holds the current index; page changes and
 * those taps update it and then call faviconmethod, which reads that index's isfav flag from the
 * fav table to choose the favourite button's background. The save, share and set-as buttons copy
 * count into pos before calling their methods, which decode the drawable at pos, write it as a
 * JPEG to external storage and then either ask the media scanner to index it or hand a
 * FileProvider URI to another app. Interstitial ads load at certain indices, and a touch listener
 * pans and pinch-zooms the image view through a Matrix.
 */
package com.sysaria.sunnyleonewallpapershd;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Implements the scanner client interface so startScan can pass this activity to
 * MediaScannerConnection and receive the connect and scan-complete callbacks below.
 */
public class FirstPage extends Activity implements MediaScannerConnection.MediaScannerConnectionClient {
	TextView one, two;
	Button wallicon, favicon, shareicon, saveicon, back1;
	/**
	 * Index into imagesList of the image shown now; it is also the count_id used in fav queries
	 * and the number in saved file names.
	 */
	int count;
	String imagepath;
	/**
	 * Shared output stream, reused by setWallpaper and saveWallpaper for each write.
	 */
	FileOutputStream out;
	ImageView imageDetail;
	AdRequest adRequestInter;
	ViewPager mViewPager;
	SharedPreferences prefs = null;
	DBHelper helper;
	SQLiteDatabase mydb;
	ArrayList<Integer> imagesList = new ArrayList<>();
	/**
	 * Index handed to the save, share and set-as methods; while it is -1 their first branch uses
	 * image 0, and each button sets it to count first.
	 */
	int pos = -1;
	MediaScannerConnection conn;
	/**
	 * Touch modes: DRAG after one finger goes down, ZOOM after a second finger lands far enough
	 * from the first, NONE once a finger lifts.
	 */
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	int mode = NONE;
	/**
	 * Finger spacing when the pinch began; later spacings are divided by it to get the zoom
	 * factor.
	 */
	float oldDist = 1.0F;
	/**
	 * matrix is the transform being drawn; savedMatrix is a copy taken when a gesture starts, so
	 * each move event rebuilds from that copy instead of compounding on the last move.
	 */
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	
	// Remember some things for zooming
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	/**
	 * Replaced by a new object on each loadInterstitialAd call.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * Loads an interstitial and shows it as soon as it loads. Each call creates a new ad object,
	 * and a failed load is ignored.
	 */
	void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(FirstPage.this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
			@Override
			public void onAdLoaded() {
				interstitialAd.show();
			}
		});
		adRequestInter = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequestInter);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before any findViewById call below, which would otherwise find
		// no views.
		setContentView(R.layout.firstpage);

		one = (TextView) findViewById(R.id.one);
		two = (TextView) findViewById(R.id.two);
		favicon = (Button) findViewById(R.id.favicon);
		saveicon = (Button) findViewById(R.id.saveicon);
		shareicon = (Button) findViewById(R.id.shareicon);
		back1 = (Button) findViewById(R.id.back1);
		wallicon = (Button) findViewById(R.id.wallicon);
		mViewPager = (ViewPager) findViewById(R.id.pager);

		// 51 entries, indices 0 to 50. Their order fixes the index used for count, for
		// fav.count_id and for file names such as image7.jpg.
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

		// The launching intent has to carry extras holding an int "id" in 0..50; it indexes
		// imagesList right below.
		count = getIntent().getExtras().getInt("id");

		// Private preferences file, used here only for the firstrun flag in onResume.
		prefs = getSharedPreferences(
				"com.sysaria.sunnyleonewallpapershd", Context.MODE_PRIVATE);

		imageDetail = (ImageView) findViewById(R.id.imageView1);
		// MATRIX scale type makes the view draw with whatever setImageMatrix supplies, which the
		// touch listener relies on to pan and zoom.
		imageDetail.setScaleType(ImageView.ScaleType.MATRIX);
		imageDetail.setImageResource(imagesList.get(count));
		
		Log.e("ADD position", "" + count);
		// Fits the drawable inside the view and centres it. Before layout the view's width and
		// height can still be 0, so onWindowFocusChanged does the same fit again once the view has
		// its size.
		Matrix m = imageDetail.getImageMatrix();
		RectF drawableRect = new RectF(0, 0, imageDetail.getDrawable().getIntrinsicWidth(), imageDetail.getDrawable().getIntrinsicHeight());
		RectF viewRect = new RectF(0, 0, imageDetail.getWidth(), imageDetail.getHeight());
		m.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER);
		imageDetail.setImageMatrix(m);
		
		// Sets the favourite icon for the starting image before any page change happens.
		faviconmethod();
		
		back1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});

		favicon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Each tap opens the database, reads isfav for the current index, writes the
				// opposite value back and closes it again.
				helper = new DBHelper(FirstPage.this, "sunnyleone_app", null, 1);
				mydb = helper.getWritableDatabase();
				Log.e("favicon.setOnClickCount", "" + count);
				Cursor c1 = mydb.rawQuery(
						"Select isfav from fav where count_id=?",
						new String[] { "" + count });
				Log.e("favicon.setClckCount c1", "" + c1);
				if (c1 != null && c1.moveToFirst()) {
					c1.moveToFirst();
				}
				Log.e("c1.getCount setClck", "" + c1.getCount());
				Log.e("c1.getInt setClck", "" + c1.getInt(0));

				// isfav 1 means favourite, so the tap writes 0 and shows fav; any other value
				// writes 1 and shows fav1, the same mapping faviconmethod uses. update changes
				// nothing if no row has this count_id.
				if (c1.getInt(0) == 1) {
					favicon.setBackgroundResource(R.drawable.fav);
					ContentValues cv = new ContentValues();
					cv.put("isfav", 0);
					mydb.update("fav", cv, "count_id =?", new String[] { ""
							+ count });
					Log.e("Record", "Record");
				} else {
					favicon.setBackgroundResource(R.drawable.fav1);
					Log.e("NO Record", "NoRecord");
					ContentValues cv = new ContentValues();
					cv.put("isfav", 1);
					mydb.update("fav", cv, "count_id =?", new String[] { ""
							+ count });
				}
				c1.close();
				mydb.close();

			}
		});
		saveicon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Toast.makeText(FirstPage.this, "Save Image", Toast.LENGTH_SHORT)
						.show();
				Log.e("set count", "" + count);
				// Copying count into pos makes the method act on the image on screen now.
				pos = count;
				saveWallpaper();

			}
		});
		shareicon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Toast.makeText(FirstPage.this, "Share Image",
						Toast.LENGTH_SHORT).show();
				Log.e("set count", "" + count);
				pos = count;
				shareWallpaper();

			}
		});
		wallicon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(FirstPage.this, "Set Image As",
						Toast.LENGTH_SHORT).show();
				Log.e("set count", "" + count);
				pos = count;
				setWallpaper();

			}
		});

		AndroidImageAdapter adapterView = new AndroidImageAdapter(this);
		mViewPager.setAdapter(adapterView);
		Log.e("mViewPager1111", "" + mViewPager.getCurrentItem());
		count = getIntent().getExtras().getInt("id");
		// The page is set before the change listener is added, so this first positioning does not
		// reach onPageSelected or its ad check.
		mViewPager.setCurrentItem(count);
		// onPageScrolled runs many times during one swipe, so the favourite query runs over and
		// over too; the ad check runs once for each page selected.
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				Log.e("mViewPager position", "" + position);
				// Reads the pager's current item rather than position, since during a drag
				// position names the page to the left of the visible area.
				count = mViewPager.getCurrentItem();

				faviconmethod();

			}

			@Override
			public void onPageSelected(int position) {
				// Loads an interstitial when every sixth page after 0 is selected, so 6, 12, 18
				// and so on.
				if (position != 0 && position % 6 == 0) {
					Log.e("ADD position", "" + position);
					loadInterstitialAd();
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

		});

		// one steps back and two steps forward. Each works from the pager's current item, moves
		// only when the new index is in range, then runs the ad check and refreshes the favourite
		// icon.
		one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The local count shadows the field and is copied back only when it names a page,
				// so at the first image the field stays as it is.
				int count = mViewPager.getCurrentItem();
				count--;
				if (count >= 0) {
					FirstPage.this.count = count;
					mViewPager.setCurrentItem(FirstPage.this.count);
					showInterstitialAd();
					faviconmethod();
				}
			}
		});
		two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int count = mViewPager.getCurrentItem();

				count++;

				// With 51 images the last index is 50, so tapping next on image 50 gives 51, fails
				// this check and does nothing.
				if (count < imagesList.size()) {
					FirstPage.this.count = count; // tracks which pic is being
													// currently displayed
					mViewPager.setCurrentItem(FirstPage.this.count);
					showInterstitialAd();
					faviconmethod();
				}

			}
		});

		AdView mAdView = (AdView) findViewById(R.id.adView1);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Banner ad, loaded once when the activity is created.
		mAdView.loadAd(adRequest);
		
		
		
		// Pans with one finger and zooms with two; every event ends by pushing matrix to the view.
		imageDetail.setOnTouchListener(new View.OnTouchListener() {
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        ImageView view = (ImageView)v;
		        System.out.println("matrix=" + savedMatrix.toString());
		        // Masking removes the pointer-index bits, so a second finger going down matches
		        // ACTION_POINTER_DOWN whichever finger it is.
		        switch (event.getAction() & MotionEvent.ACTION_MASK) {
		            case MotionEvent.ACTION_DOWN:
		                savedMatrix.set(matrix);
		                startPoint.set(event.getX(), event.getY());
		                mode = DRAG;
		            break;
		            case MotionEvent.ACTION_POINTER_DOWN:
		                oldDist = spacing(event);
		                // Spacings of 10 pixels or less are ignored, which keeps the scale away
		                // from dividing by a near-zero start. Example: fingers 200 px apart that
		                // spread to 300 px give scale 1.5 around the midpoint.
		                if (oldDist > 10f) {
		                    savedMatrix.set(matrix);
		                    midPoint(midPoint, event);
		                    mode = ZOOM;
		                }
		            break;
		            case MotionEvent.ACTION_UP:
		            case MotionEvent.ACTION_POINTER_UP:
		                // Lifting any finger ends the gesture, so moving the finger still down
		                // changes nothing until a new ACTION_DOWN.
		                mode = NONE;
		            break;
		            case MotionEvent.ACTION_MOVE:
		                if (mode == DRAG) {
		                    //just drag the object
		                    matrix.set(savedMatrix);
		                    // The offset is measured from where the finger first touched, and
		                    // savedMatrix was restored just above, so the image follows the finger
		                    // rather than drifting.
		                    matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y); //create the transformation in the matrix of points
		                }
		                else if (mode == ZOOM) { 
		                    //pinch zooming
		                    float newDist = spacing(event);
		                    if (newDist > 10f) {
		                        matrix.set(savedMatrix);
		                        float scale = newDist / oldDist; //setting the scaling of the matrix...if scale > 1 means zoom in...if scale < 1 means zoom out
		                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
		                    }
		                }
		            break;
		        }
		         
		        view.setImageMatrix(matrix); //display the transformation on screen
		         
		        // Returning true consumes the event, so later move and up events keep arriving at
		        // this listener.
		        return true; //indicate event was handled
		    }
		     
		    /*
		     * Checks the spacing between the two fingers on touch
		     */
		     
		    @SuppressLint("FloatMath")
		    private float spacing(MotionEvent event) {
		        // Uses only pointers 0 and 1; fingers beyond the second are ignored.
		        float x = event.getX(0) - event.getX(1);
		        float y = event.getY(0) - event.getY(1);
		        return (float)Math.sqrt(x * x + y * y);
		    }
		     
		    /*
		     * Calculates the midpoint between the two fingers
		     */
		     
		    private void midPoint(PointF point, MotionEvent event) {
		        // Halves the sum of both coordinates; the result is the pivot for postScale.
		        float x = event.getX(0) + event.getX(1);
		        float y = event.getY(0) + event.getY(1);
		        point.set(x / 2, y / 2);
		    }
		});
		
		
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Turns the flag off on the first resume; nothing in this class reads it afterwards.
		if (prefs.getBoolean("firstrun", true)) {
			prefs.edit().putBoolean("firstrun", false).commit();
		}
	}

	public void showInterstitialAd() {
		// Loads an ad when the index is a nonzero multiple of 5. Next and previous also call
		// setCurrentItem, which reaches onPageSelected with its multiple-of-6 rule, so landing on
		// 30 by tapping next starts two loads.
		if (count != 0 && count % 5 == 0) {
			Log.e("ADD count", "" + count);
			loadInterstitialAd();
		}
	}
	/* Set Wallpaper as */
	@SuppressLint("NewApi")
	public void setWallpaper() {

		/* Android M permission check */
		boolean hasPermission;
		// requestPermissions only brings up the system dialog and its answer comes in a later
		// callback; this call carries on with the steps below either way.
		hasPermission = (ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
		if (!hasPermission) {
			Toast.makeText(this, "you dont have access ",
					Toast.LENGTH_SHORT).show();
			ActivityCompat
					.requestPermissions(
							this,
							new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
							112);

		}

		// With pos at -1 this branch works on image 0 and writes image0.jpg; the else branch does
		// the same for pos.
		if (pos == -1) {
			Toast.makeText(getApplication(), "Set Image As", Toast.LENGTH_SHORT)
					.show();
			String extStorageDirectory = Environment.getExternalStorageDirectory()
					.toString();

			Bitmap yourBitmap = BitmapFactory.decodeResource(
					this.getResources(), imagesList.get(0));
			File myDir = new File(extStorageDirectory + "/sunnyleoneApp/");

			// mkdirs returns false when the folder already exists, which is not treated as an
			// error here.
			myDir.mkdirs();
			String fname1 = "image" + 0 + ".jpg";

			File file = new File(myDir, fname1);
			try {
				// The fixed name means each set-as for the same image overwrites the same file.
				out = new FileOutputStream(file);
				// Quality 100 gives the largest JPEG. If the write fails, no intent is sent.
				yourBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				out.close();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}

			try {

				Intent intent = new Intent();
				// ACTION_ATTACH_DATA asks the user to choose an app that will use the image, such
				// as a wallpaper or contact picker.
				intent.setAction(Intent.ACTION_ATTACH_DATA);
				File f1 = new File(myDir.getAbsolutePath() + "/" + fname1);
				// let the receiving app read the shared file
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				// The authority string has to match a FileProvider declared in the app manifest,
				// or getUriForFile throws.
				Uri u = FileProvider
						.getUriForFile(
								FirstPage.this,
								"com.sysaria.sunnyleonewallpapershd.provider",
								f1);
				// getMimeType maps the .jpg extension to image/jpeg.
				intent.setDataAndType(
						u,
						getMimeType(myDir.getAbsolutePath() + "/"
								+ fname1));

				startActivity(intent);
			} catch (ActivityNotFoundException ex) {

				Toast.makeText(FirstPage.this, "Exception generated",
						Toast.LENGTH_SHORT).show();
			}

		} else {
			Toast.makeText(getApplication(), "Set Image As", Toast.LENGTH_SHORT)
					.show();

			String extStorageDirectory = Environment.getExternalStorageDirectory()
					.toString();

			Bitmap yourBitmap = BitmapFactory.decodeResource(
					this.getResources(), imagesList.get(pos));
			File myDir = new File(extStorageDirectory + "/sunnyleoneApp/");
			myDir.mkdirs();
			// Example: pos 7 gives image7.jpg in the sunnyleoneApp folder under external storage.
			String fname = "image" + pos + ".jpg";
			File file = new File(myDir, fname);
			try {
				out = new FileOutputStream(file);
				yourBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				out.close();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}

			try {

				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_ATTACH_DATA);
				File f3 = new File(myDir.getAbsolutePath() + "/" + fname);
				// let the receiving app read the shared file
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				Uri u = FileProvider
						.getUriForFile(
								FirstPage.this,
								"com.sysaria.sunnyleonewallpapershd.provider",
								f3);
				intent.setDataAndType(
						u,
						getMimeType(myDir.getAbsolutePath() + "/"
								+ fname));
				startActivity(intent);
			} catch (ActivityNotFoundException ex) {

				Toast.makeText(FirstPage.this, "Exception generated",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/* Method For The favIcon */

	public void faviconmethod() {

		// A new helper and connection are opened on every call, including each onPageScrolled, and
		// closed at the end.
		helper = new DBHelper(FirstPage.this, "sunnyleone_app", null, 1);
		mydb = helper.getWritableDatabase();

		Log.e("faviconmethod count", "" + count);

		Cursor c2 = mydb.rawQuery("Select isfav from fav where count_id=?",
				new String[] { "" + count });
		Log.e("c2", "" + c2);
		if (c2 != null && c2.moveToFirst()) {
			c2.moveToFirst();
		}
		Log.e("c2.getCount", "" + c2.getCount());
		Log.e("c2.getInt", "" + c2.getInt(0));

		// 1 shows the filled fav1 background; 0 or any other value shows fav.
		if (c2.getInt(0) == 1) {
			favicon.setBackgroundResource(R.drawable.fav1);
			Log.e("Firstpage Record", "Record");
		} else {
			favicon.setBackgroundResource(R.drawable.fav);
			Log.e("Firstpage Record", "NoRecord");
		}
		c2.close();
		mydb.close();

	}

	@SuppressLint("NewApi")
	public void shareWallpaper() {

		/* Android M permission check */
		boolean hasPermission;
		hasPermission = (ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
		if (!hasPermission) {
			Toast.makeText(this, "you dont have access ",
					Toast.LENGTH_SHORT).show();
			ActivityCompat
					.requestPermissions(
							this,
							new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
							112);

		}
		if (pos == -1) {

			Intent share = new Intent();
			share.setAction(Intent.ACTION_SEND);
			// The type starts as text/plain and changes to image/jpeg once an image has been
			// attached below.
			share.setType("text/plain");
			// The share always carries this text. If writing the image fails, nothing is shared.
			String share_extra = "For More Apps \nhttps://play.google.com/store/apps/developer?id=Example+Studio";
			share.putExtra(Intent.EXTRA_TEXT, share_extra);

			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
					Locale.US).format(new Date());
			// The timestamp prefix plus the random digits that createTempFile adds make each share
			// write a new file in Pictures/Receipt; nothing here deletes those files.
			String imageFileName = "IMG_" + timeStamp + "_";

			File myDir = new File(
					Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
					"Receipt");

			// mkdirs returns false both when creation fails and when the folder exists, so
			// exists() tells the two apart and only a real failure skips the share.
			if (myDir != null && !myDir.mkdirs() && !myDir.exists()) {

				Log.d("CameraSample", "failed to create directory");
			} else {
				// temp file stored
				File filestore = null;
				try {
					filestore = File.createTempFile(imageFileName, ".jpg", myDir);
					Bitmap yourBitmap = BitmapFactory.decodeResource(
							this.getResources(), imagesList.get(0));

					FileOutputStream ostream = new FileOutputStream(filestore);
					yourBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
							ostream);
					ostream.flush();
					ostream.close();
					Uri uri1 = FileProvider
							.getUriForFile(
									FirstPage.this,
									"com.sysaria.sunnyleonewallpapershd.provider",
									filestore);
					// The receiving app reads the image through this content URI rather than a raw
					// file path.
					share.putExtra(Intent.EXTRA_STREAM, uri1);
				} catch (IOException e1) {
					e1.printStackTrace();
					return;
				}

				share.setType("image/jpeg");
				// The chooser lets the user pick a target every time, and if no app handles the
				// intent the chooser shows that itself.
				startActivity(Intent.createChooser(share, "Share via"));

			}

		} else {

			Intent share = new Intent();
			share.setAction(Intent.ACTION_SEND);
			share.setType("text/plain");
			String share_extra = "For More Apps \nhttps://play.google.com/store/apps/developer?id=Example+Studio";
			share.putExtra(Intent.EXTRA_TEXT, share_extra);

			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
					Locale.US).format(new Date());
			String imageFileName = "IMG_" + timeStamp + "_";

			File myDir = new File(
					Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
					"Receipt");

			if (myDir != null && !myDir.mkdirs() && !myDir.exists()) {

				Log.d("CameraSample", "failed to create directory");
			} else {
				// temp file stored
				File filestore = null;
				try {
					filestore = File.createTempFile(imageFileName, ".jpg", myDir);
					// Same steps as the first branch, but the image comes from pos instead of
					// index 0.
					Bitmap yourBitmap = BitmapFactory.decodeResource(
							this.getResources(), imagesList.get(pos));

					FileOutputStream ostream = new FileOutputStream(filestore);
					yourBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
							ostream);
					ostream.flush();
					ostream.close();
					Uri uri1 = FileProvider
							.getUriForFile(
									FirstPage.this,
									"com.sysaria.sunnyleonewallpapershd.provider",
									filestore);
					share.putExtra(Intent.EXTRA_STREAM, uri1);
				} catch (IOException e1) {
					e1.printStackTrace();
					return;
				}

				share.setType("image/jpeg");
				startActivity(Intent.createChooser(share, "Share via"));

			}

		}

	}

	public void saveWallpaper() {

		/* Android M permission check */
		boolean hasPermission;
		hasPermission = (ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
		if (!hasPermission) {
			Toast.makeText(this, "you dont have access ",
					Toast.LENGTH_SHORT).show();
			ActivityCompat
					.requestPermissions(
							this,
							new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
							112);

		}
		if (pos == -1) {
			String extStorageDirectory = Environment.getExternalStorageDirectory()
					.toString();

			Bitmap yourBitmap = BitmapFactory.decodeResource(
					this.getResources(), imagesList.get(0));
			File myDir = new File(extStorageDirectory + "/sunnyleoneApp/");
			myDir.mkdirs();

			String fname = "image" + 0 + ".jpg";
			File file = new File(myDir, fname);
			File myFile = new File(myDir.getAbsolutePath() + "/" + fname);
			// An image already saved under this name is not written or scanned again; only a toast
			// is shown.
			if (myFile.exists()) {

				Toast.makeText(getApplication(), "Imange Already Saved", Toast.LENGTH_SHORT)
						.show();

			} else {

				try {
					out = new FileOutputStream(file);
					yourBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					out.close();

				} catch (FileNotFoundException e) {
					e.printStackTrace();
					return;
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}

				// Scanning makes the new file visible to gallery apps through the media store.
				startScan(myDir.getAbsolutePath() + "/" + fname);
				Toast.makeText(getApplication(), "Image Saved", Toast.LENGTH_SHORT).show();

			}

		} else {

			String extStorageDirectory = Environment.getExternalStorageDirectory()
					.toString();

			Bitmap yourBitmap = BitmapFactory.decodeResource(
					this.getResources(), imagesList.get(pos));
			File myDir = new File(extStorageDirectory + "/sunnyleoneApp/");
			myDir.mkdirs();
			// Each index has exactly one save name, so saving the same image twice ends in the
			// already-saved toast.
			String fname = "image" + pos + ".jpg";
			File file = new File(myDir, fname);
			File myFile = new File(myDir.getAbsolutePath() + "/" + fname);
			if (myFile.exists()) {

				Toast.makeText(getApplication(), "Imange Already Saved", Toast.LENGTH_SHORT)
						.show();

			} else {

				try {
					out = new FileOutputStream(file);
					yourBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					out.close();

				} catch (FileNotFoundException e) {
					e.printStackTrace();
					return;
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}

				startScan(myDir.getAbsolutePath() + "/" + fname);
				Toast.makeText(getApplication(), "Image Saved",
						Toast.LENGTH_SHORT).show();

			}

		}

	}

	public void startScan(String url) {
		// Stored in a field because onMediaScannerConnected takes no arguments and reads the path
		// from here.
		imagepath = url;
		Log.v("imagepath", imagepath);
		// Any earlier connection is closed before it is replaced, so only one scan is pending at a
		// time.
		if (conn != null) {
			conn.disconnect();
		}
		conn = new MediaScannerConnection(this, this);
		conn.connect();
	}

	@Override
	public void onMediaScannerConnected() {
		try {
			Log.v("getMimeType(imagepath)", getMimeType(imagepath));
			// An IllegalStateException from scanFile, thrown when the connection is no longer
			// usable, is caught and ignored.
			conn.scanFile(imagepath, getMimeType(imagepath));
		} catch (java.lang.IllegalStateException e) {

		}
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		// Ends the connection once the single requested file has been scanned.
		conn.disconnect();
	}

	/**
	 * Looks up the type from the path's extension, e.g. image0.jpg gives image/jpeg. The result is
	 * null when no type is mapped, for example for a path without an extension.
	 */
	public static String getMimeType(String url) {
		String type = null;
		String extension = MimeTypeMap.getFileExtensionFromUrl(url);
		if (extension != null) {
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
					extension);
		}
		return type;
	}
	
	
	@Override 
	public void onWindowFocusChanged(boolean hasFocus) {
	   super.onWindowFocusChanged(hasFocus);
	   float imageWidth = imageDetail.getDrawable().getIntrinsicWidth();
	   float imageHeight = imageDetail.getDrawable().getIntrinsicHeight();
	   RectF drawableRect = new RectF(0, 0, imageWidth, imageHeight);
	   RectF viewRect = new RectF(0, 0, imageDetail.getWidth(), imageDetail.getHeight());
	   Matrix matrix = new Matrix();
	   matrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER);
	   imageDetail.setImageMatrix(matrix);
	   imageDetail.invalidate();


	}

}
