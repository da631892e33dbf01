/*
 * Rebuilds the visible item views around the current item after each change, and moves the current
 * item by whole item heights on each drag step or fling without animation, unlike the library's
 * wheel, which scrolls smoothly through partial offsets.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * Stand-in for kankan.wheel.widget.WheelView (android-wheel library, not served by any registry).
 * Shows the visible items around the current one as stacked item views of the adapter; a vertical
 * drag or fling moves the current item by whole item heights.
 */
public class WheelView extends LinearLayout {

    private AbstractWheelTextAdapter mAdapter;
    private int mVisibleItems = 5;
    private int mCurrentItem;
    private boolean mCyclic;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private float mLastY;
    private boolean mScrolling;
    private VelocityTracker mVelocityTracker;
    private GradientDrawable mTopShadow, mBottomShadow;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        mAdapter = adapter;
        refill();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        refill();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        refill();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /** Out-of-range indexes wrap on a cyclic wheel and are clamped to the first or last item otherwise. */
    public void setCurrentItem(int index) {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // This stub clamps an out-of-range index on a non-cyclic wheel, so with five items
        // setCurrentItem(7) selects 4, while the library ignores an out-of-range index when the
        // wheel is not cyclic.
        index = mCyclic ? (index % count + count) % count : Math.max(0, Math.min(count - 1, index));
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            refill();
            for (OnWheelChangedListener listener : mChangingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    /** Colours of the shading drawn over the top and bottom items, from the edge inwards. */
    public void setShadowColor(int start, int middle, int end) {
        int[] colors = {start, middle, end};
        mTopShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        mBottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        invalidate();
    }

    /** Rebuilds the item views: the current item in the middle, slots outside the range left blank. */
    private void refill() {
        removeAllViews();
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        for (int i = 0; count > 0 && i < mVisibleItems; i++) {
            int index = mCurrentItem - mVisibleItems / 2 + i;
            if (mCyclic) {
                index = (index % count + count) % count;
            }
            boolean inRange = index >= 0 && index < count;
            View item = mAdapter.getItem(inRange ? index : 0, null, this);
            item.setVisibility(inRange ? VISIBLE : INVISIBLE);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    private int getItemHeight() {
        return Math.max(getHeight() / Math.max(mVisibleItems, 1), 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mAdapter == null) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up brings the following items to the middle.
                float dy = mLastY - event.getY();
                if (!mScrolling && Math.abs(dy) > mTouchSlop) {
                    mScrolling = true;
                    for (OnWheelScrollListener listener : mScrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                int steps = (int) (dy / getItemHeight());
                if (mScrolling && steps != 0) {
                    mLastY -= steps * getItemHeight();
                    setCurrentItem(mCurrentItem + steps);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mScrolling) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getYVelocity();
                    // A fling glides on for a quarter of a second's travel at its speed.
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        setCurrentItem(mCurrentItem - (int) (velocity / 4 / getItemHeight()));
                    }
                    mScrolling = false;
                    for (OnWheelScrollListener listener : mScrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mTopShadow != null) {
            mTopShadow.setBounds(0, 0, getWidth(), getItemHeight());
            mTopShadow.draw(canvas);
            mBottomShadow.setBounds(0, getHeight() - getItemHeight(), getWidth(), getHeight());
            mBottomShadow.draw(canvas);
        }
    }
}
