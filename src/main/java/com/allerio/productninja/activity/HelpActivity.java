/*
 * Shows a swipeable help sequence with a circle indicator, under a toolbar whose close icon
 * finishes the activity. Two string arrays from resources, the stages and the video ids, go
 * together to HelpFragmentAdapter, which supplies the pager's pages. The indicator is then
 * attached to that pager. ButterKnife.bind has to run after setContentView, because pager and
 * pageIndicator are used right after it.
 */
package com.allerio.productninja.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allerio.productninja.R;
import com.allerio.productninja.adapter.HelpFragmentAdapter;
import com.viewpagerindicator.CirclePageIndicator;

public class HelpActivity extends BaseActivity {
    static String TAG = "HelpActivity";
    @BindView(R.id.help_pager)
    ViewPager pager;
    @BindView(R.id.help_indicator)
    CirclePageIndicator pageIndicator;
    HelpFragmentAdapter mHelpFragmentAdapter;
    String[] marStages = null;
    String[] marVideoId = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help);
        setActionBar(getString(R.string.toolbar_title_help));
        ButterKnife.bind(this);
        // The base class's back button is made invisible rather than gone, so it keeps its space
        // in the toolbar; closing goes through the close icon instead.
        btnToolbarBack.setVisibility(View.INVISIBLE);
        ivToolbarClose.setVisibility(View.VISIBLE);
        ivToolbarClose.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        ivToolbarClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both arrays are passed together; how their entries pair up is decided inside
        // HelpFragmentAdapter.
        marStages = getResources().getStringArray(R.array.help_stages);
        marVideoId = getResources().getStringArray(R.array.help_videosid);
        mHelpFragmentAdapter = new HelpFragmentAdapter(getSupportFragmentManager(), marStages, marVideoId);
        pager.setAdapter(mHelpFragmentAdapter);
        // The indicator is attached only after the pager has its adapter.
        pageIndicator.setViewPager(pager);
    }
}
