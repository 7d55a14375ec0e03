/*
 * Stand-in for the support library's ViewPager: Maven Central serves android.support.v4 only as
 * r7, whose ViewPager has no addOnPageChangeListener. A FrameLayout that shows the adapter's
 * current page; a drag reports its scroll, and a horizontal swipe moves one page.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
	private PagerAdapter mAdapter;
	private int mCurItem;
	private Object mCurPage;
	private final List<OnPageChangeListener> mListeners = new ArrayList<>();
	private float mDownX;

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(PagerAdapter adapter) {
		removeAllViews();
		mAdapter = adapter;
		mCurItem = 0;
		// Only the current page exists; the library also keeps its neighbours alive.
		mCurPage = adapter.instantiateItem(this, 0);
	}

	public int getCurrentItem() {
		return mCurItem;
	}

	/** Moves to item, kept within 0..count-1, and tells the listeners when the page changes. */
	public void setCurrentItem(int item) {
		item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
		if (item == mCurItem) {
			return;
		}
		mAdapter.destroyItem(this, mCurItem, mCurPage);
		mCurItem = item;
		mCurPage = mAdapter.instantiateItem(this, item);
		for (OnPageChangeListener listener : mListeners) {
			listener.onPageSelected(item);
			listener.onPageScrolled(item, 0, 0);
		}
	}

	public void addOnPageChangeListener(OnPageChangeListener listener) {
		mListeners.add(listener);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mDownX = event.getX();
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			// As while dragging a real pager: the page at the left edge and how far it has moved.
			int pixels = (int) (mDownX - event.getX());
			int left = pixels < 0 ? mCurItem - 1 : mCurItem;
			int offsetPixels = pixels < 0 ? getWidth() + pixels : pixels;
			for (OnPageChangeListener listener : mListeners) {
				listener.onPageScrolled(left, offsetPixels / (float) getWidth(), offsetPixels);
			}
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			float dx = event.getX() - mDownX;
			if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				// One page per swipe past touch slop; onPageScrollStateChanged is never called,
				// unlike the library.
				setCurrentItem(mCurItem + (dx < 0 ? 1 : -1));
			}
		}
		return true;
	}
}
