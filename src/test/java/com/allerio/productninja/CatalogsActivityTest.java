/*
 * Robolectric tests of the catalogue list screen. Each test logs in through
 * LoginActivityTest.login, follows to CatalogsActivity with Screens.follow, and checks the rows,
 * the swipe delete or the menu intents. Data is stored first with the DatabaseHelperTest helpers,
 * so the list shows it as soon as the screen opens.
 */
package com.allerio.productninja;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.allerio.productninja.activity.CatalogsActivity;
import com.allerio.productninja.activity.ProductKnowledgeActivity;
import com.allerio.productninja.activity.ViewLotsActivity;
import com.allerio.productninja.utils.CommonMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static com.allerio.productninja.Screens.follow;
import static com.allerio.productninja.Screens.rowText;
import static com.allerio.productninja.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatalogsActivityTest {

    /**
     * Logs in with the test account and returns the catalogue screen that the login opens.
     */
    static CatalogsActivity catalogs() {
        return follow(LoginActivityTest.login("admin", "admin123"), CatalogsActivity.class);
    }

    /** From a logged-in login screen, opens the catalogues and taps the first one. */
    static CatalogsActivity openFirstCatalogue(Activity login) {
        // Taps row 0 of the screen that this login opens; the caller can then follow the screen
        // started by the tap.
        CatalogsActivity activity = follow(login, CatalogsActivity.class);
        ListView list = activity.findViewById(R.id.catalogs_lv_cataloglist);
        list.performItemClick(Screens.row(list, 0), 0, 0);
        return activity;
    }

    @Test
    public void listsCataloguesAndOpensTheirLots() {
        // The catalogue and its two lots are stored before the screen opens, so the first row
        // shows them.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        int id = DatabaseHelperTest.catalogue(db, "1 High Street");
        DatabaseHelperTest.lot(db, id, 1);
        DatabaseHelperTest.lot(db, id, 2);
        CatalogsActivity activity = catalogs();
        ListView list = activity.findViewById(R.id.catalogs_lv_cataloglist);
        assertEquals("1 High Street", rowText(list, 0, R.id.catalogue_tv_streetaddress));
        // The catalogue is saved without a date, so the expected text is the conversion of 0.
        assertEquals(CommonMethods.convertDate(0), rowText(list, 0, R.id.catalogue_tv_date));
        assertEquals("Lots: 2", rowText(list, 0, R.id.catalogue_tv_lots));
        list.performItemClick(list.getChildAt(0), 0, 0);
        ViewLotsActivity lots = follow(activity, ViewLotsActivity.class);
        // The lots screen shows the address in upper case.
        assertEquals("1 HIGH STREET", text(lots, R.id.viewlots_tv_cataloguename));
    }

    @Test
    public void swipeDeleteRemovesTheCatalogueItsLotsAndImages() throws Exception {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        int id = DatabaseHelperTest.catalogue(db, "1 High Street");
        Activity login = LoginActivityTest.login("admin", "admin123");
        // A photo file is created for the lot; two levels up from it is the folder that must be
        // gone after the delete.
        File photo = Screens.photo(id, DatabaseHelperTest.lot(db, id, 1).getId(), 1);
        ListView list = follow(login, CatalogsActivity.class).findViewById(R.id.catalogs_lv_cataloglist);
        Screens.swipeDelete(list, 0);
        // The swipe delete must remove the files, the lots, the catalogue and the list row.
        assertFalse(photo.getParentFile().getParentFile().exists());
        assertEquals(0, db.getLotsByCatalogueIdCount(id));
        assertEquals(0, db.getCatalogueCount());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void menuOpensProductKnowledgeAndTraining() {
        CatalogsActivity activity = catalogs();
        shadowOf(activity).clickMenuItem(R.id.action_catalogs_productknowledge);
        // Product knowledge opens by class name, while training opens a web page with ACTION_VIEW.
        assertEquals(ProductKnowledgeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_catalogs_help);
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("http://www.auction-training.example/Training", help.getDataString());
    }
}
