/*
 * Writes photos for catalogue 3, lot 9 and opens the gallery for that lot. It checks that files
 * are ordered by their numbers. It also checks that a delete confirmed from the full-size view
 * removes the file and, once the gallery is paused and resumed, its grid entry.
 */
package com.allerio.productninja;

import android.content.Intent;
import android.widget.GridView;

import com.allerio.productninja.activity.FullViewImageActivity;
import com.allerio.productninja.activity.ImageGalleryActivity;
import com.allerio.productninja.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.allerio.productninja.Screens.click;
import static com.allerio.productninja.Screens.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ImageGalleryActivityTest {

    private static String name(GridView grid, int position) {
        // The grid adapter's items are the photo File objects themselves.
        return ((File) grid.getAdapter().getItem(position)).getName();
    }

    @Test
    public void showsPhotosInNumberOrderAndDeletesFromFullView() throws Exception {
        // Written out of order as 10, 2, 1. A plain name sort would put 10.jpg before 2.jpg, so
        // the expected order 1, 2, 10 shows a numeric sort.
        Screens.photo(3, 9, 10);
        Screens.photo(3, 9, 2);
        File first = Screens.photo(3, 9, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGalleryActivity.class)
                .putExtra(Constants.IntentKeys.INTENTKEY_CATALOGUEID, 3).putExtra(Constants.IntentKeys.INTENTKEY_LOTSID, 9);
        ActivityController<ImageGalleryActivity> controller = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup();
        GridView grid = controller.get().findViewById(R.id.imagegallery_grid_images);
        assertEquals("1.jpg 2.jpg 10.jpg", name(grid, 0) + " " + name(grid, 1) + " " + name(grid, 2));
        // Position 0 is 1.jpg, the file kept in first; a null view is enough for the item click
        // here.
        grid.performItemClick(null, 0, 0);
        FullViewImageActivity full = follow(controller.get(), FullViewImageActivity.class);
        click(full, R.id.fullviewimage_bottom_iv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        assertFalse(first.exists());
        // The gallery is paused and resumed before the grid is read again, as it would be when
        // coming back from the full view.
        controller.pause().resume();
        grid = controller.get().findViewById(R.id.imagegallery_grid_images);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("2.jpg", name(grid, 0));
    }
}
