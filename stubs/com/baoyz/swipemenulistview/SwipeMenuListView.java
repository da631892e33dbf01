/*
 * Shows each row as the adapter's row view followed by a strip of menu buttons, which is built
 * from the SwipeMenuCreator on the first left swipe of that row and then shown or hidden by
 * visibility, and a down touch hides any open strip. In the library the row content slides over
 * the menu with an animation, but here any leftward swipe past the touch slop shows the whole
 * strip at once.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stand-in for com.baoyz.swipemenulistview.SwipeMenuListView (SwipeMenuListView library, not served
 * by any registry). Each row is the user's row view followed by a menu strip that is hidden until
 * the row is swiped sideways; tapping a menu button calls the OnMenuItemClickListener. Plain taps
 * still go to the OnItemClickListener.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /** Returns false to close the menu, true to keep it open. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mSwiping;
    private View mOpenMenu;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The wrapper in this stub passes on only count, items, ids, views and observers, so the
     * user's view types are dropped, unlike the library's wrapper, which forwards getItemViewType
     * and getViewTypeCount.
     */
    @Override
    public void setAdapter(final ListAdapter adapter) {
        // Observers register on the user's adapter, so its notifyDataSetChanged refreshes this list.
        super.setAdapter(new BaseAdapter() {
            public int getCount() { return adapter.getCount(); }
            public Object getItem(int position) { return adapter.getItem(position); }
            public long getItemId(int position) { return adapter.getItemId(position); }

            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
                adapter.registerDataSetObserver(observer);
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
                adapter.unregisterDataSetObserver(observer);
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = convertView != null ? (LinearLayout) convertView : new LinearLayout(getContext());
                View old = row.getChildAt(0);
                View content = adapter.getView(position, old, row);
                if (content != old) {
                    row.removeAllViews();
                    row.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                } else if (row.getChildCount() > 1) {
                    row.getChildAt(1).setVisibility(GONE);
                }
                return row;
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                closeMenu();
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mSwiping && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mSwiping = true;
                    // Cancels the pending tap, so a swipe is no item click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    int position = pointToPosition((int) mDownX, (int) mDownY);
                    if (dx < 0 && position != INVALID_POSITION) {
                        openMenu((LinearLayout) getChildAt(position - getFirstVisiblePosition()));
                    }
                }
                if (mSwiping) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void openMenu(final LinearLayout row) {
        if (mMenuCreator == null) {
            return;
        }
        if (row.getChildCount() < 2) {
            final SwipeMenu menu = new SwipeMenu();
            mMenuCreator.create(menu);
            LinearLayout strip = new LinearLayout(getContext());
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                TextView button = new TextView(getContext());
                button.setBackground(item.background);
                button.setText(item.title);
                button.setTextSize(item.titleSize);
                button.setTextColor(item.titleColor);
                button.setGravity(Gravity.CENTER);
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getPositionForView(row);
                        if (mOnMenuItemClickListener == null
                                || !mOnMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                            closeMenu();
                        }
                    }
                });
                strip.addView(button, new LinearLayout.LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            row.addView(strip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mOpenMenu = row.getChildAt(1);
        mOpenMenu.setVisibility(VISIBLE);
    }

    private void closeMenu() {
        if (mOpenMenu != null) {
            mOpenMenu.setVisibility(GONE);
            mOpenMenu = null;
        }
    }
}
