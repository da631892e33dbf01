/*
 * Opens the help pager from the catalogue screen and checks that each page shows its own stage
 * text from the help_stages array. The video frame shows on the first page and is hidden on the
 * last. Tapping the first page's preview opens the full-screen video for stage 1.
 */
package com.allerio.productninja;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.allerio.productninja.activity.CatalogsActivity;
import com.allerio.productninja.activity.HelpActivity;
import com.allerio.productninja.activity.HelpVideoFullScreenActivity;
import com.allerio.productninja.communicator.Communicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.allerio.productninja.Screens.follow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    private static View page(HelpActivity help, int position) {
        ViewPager pager = help.findViewById(R.id.help_pager);
        // Jumps without animation; idling the main looper then lets the pager attach that page's
        // fragment.
        pager.setCurrentItem(position, false);
        idleMainLooper();
        // The fragment is found by the tag FragmentPagerAdapter gives its pages, android:switcher:
        // plus the pager id and position, so this relies on the pager using that adapter.
        return help.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.help_pager + ":" + position).getView();
    }

    @Test
    public void pagesShowEachStageAndOpenItsVideo() {
        CatalogsActivity catalogs = CatalogsActivityTest.catalogs();
        // Opens help from the catalogue screen the way the app does, so follow can pick up the
        // started intent.
        Communicator.helpActivity(catalogs, null);
        HelpActivity help = follow(catalogs, HelpActivity.class);
        String[] stages = help.getResources().getStringArray(R.array.help_stages);
        // Six pages, one for each stage index from 0 to 5.
        assertEquals(6, ((ViewPager) help.findViewById(R.id.help_pager)).getAdapter().getCount());
        View last = page(help, 5);
        assertEquals(stages[5], Screens.text(last, R.id.fragment_help_tv_stages));
        assertEquals(View.GONE, last.findViewById(R.id.fragment_help_fl_video).getVisibility());
        View first = page(help, 0);
        assertEquals(stages[0], Screens.text(first, R.id.fragment_help_tv_stages));
        assertEquals(View.VISIBLE, first.findViewById(R.id.fragment_help_fl_video).getVisibility());
        first.findViewById(R.id.fragment_help_iv_mediapreview).performClick();
        HelpVideoFullScreenActivity video = follow(help, HelpVideoFullScreenActivity.class);
        assertEquals("stage1video", Screens.text(video, R.id.help_fullscreenvideo_player));
    }
}
