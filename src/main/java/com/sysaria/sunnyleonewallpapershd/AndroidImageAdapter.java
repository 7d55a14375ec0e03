/*
 * Supplies the viewer's pages. Each position gets a new center-cropped ImageView, whose drawable
 * is looked up by a name built from the position. The view is added to the container and removed
 * again when the pager drops it.
 */
package com.sysaria.sunnyleonewallpapershd;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pages for FirstPage's ViewPager: page N shows drawable sunnyleoneN, in the order of FirstPage's
 * imagesList.
 */
public class AndroidImageAdapter extends PagerAdapter {
	private Context mContext;

	public AndroidImageAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		// Fixed count, so positions 0 to 50 each need a drawable. getIdentifier returns 0 for a
		// name it cannot find.
		return 51;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself, so identity decides the match.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The name is resolved at run time, so position 7 loads the drawable whose name ends in 7.
		imageView.setImageResource(mContext.getResources().getIdentifier(
				"sunnyleone" + position, "drawable", mContext.getPackageName()));
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
