/*
 * Feeds a view pager with help pages, building each page from the stage text and the video id at
 * the same index. The page count starts at the number of stages and can later be set anywhere from
 * 1 to 5.
 */
package com.allerio.productninja.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.allerio.productninja.fragment.HelpFragment;
import com.viewpagerindicator.IconPagerAdapter;

public class HelpFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

    private int mCount;
    String[] malStages, malVideoId;

    public HelpFragmentAdapter(FragmentManager fm, String stages[], String videoId[]) {
        super(fm);
        malStages = stages;
        malVideoId = videoId;
        mCount = stages.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Both arrays are read at this position, so the video id array must be at least as long as
        // the page count.
        return HelpFragment.newInstance(malStages[position], malVideoId[position], position);

    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override

    public int getIconResId(int index) {
        // Returns 0 for every page, so no icon resource is given.
        return 0;
    }


    public void setCount(int count) {
        // Values outside 1 to 5 are ignored and leave the count unchanged. An accepted count must
        // not exceed the array lengths, since getItem indexes both arrays.
        if (count > 0 && count <= 5) {
            mCount = count;
            notifyDataSetChanged();
        }
    }

}
