/*
 * Tests of the new-catalogue form, opened by tapping its link on the catalogue list. One test
 * checks that a blank or already stored street address is refused. The other checks that a saved
 * catalogue keeps the starting lot picked on the wheel, and that confirming the dialog opens the
 * lot editor with the new catalogue's id and that lot.
 */
package com.allerio.productninja;

import android.content.Intent;
import android.view.View;

import com.allerio.productninja.activity.CatalogsActivity;
import com.allerio.productninja.activity.DetailActivityNew;
import com.allerio.productninja.activity.StartNewCatalogActivity;
import com.allerio.productninja.model.Catalogue;
import com.allerio.productninja.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.allerio.productninja.Screens.click;
import static com.allerio.productninja.Screens.dialogMessage;
import static com.allerio.productninja.Screens.dialogOk;
import static com.allerio.productninja.Screens.drag;
import static com.allerio.productninja.Screens.follow;
import static com.allerio.productninja.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartNewCatalogActivityTest {

    /**
     * The click makes the catalogue screen start the form; follow returns the activity it started.
     */
    private StartNewCatalogActivity start() {
        CatalogsActivity catalogs = CatalogsActivityTest.catalogs();
        click(catalogs, R.id.catalogs_tv_startnewcatalog);
        return follow(catalogs, StartNewCatalogActivity.class);
    }

    @Test
    public void emptyOrUsedAddressIsRefused() {
        // The stored address is "1 High Street". The typed "1 high street " differs in case and
        // has a trailing space, so the test expects the duplicate check to ignore both.
        DatabaseHelperTest.catalogue(new DatabaseHelper(RuntimeEnvironment.getApplication()), "1 High Street");
        StartNewCatalogActivity activity = start();
        // The first tap comes while the address is still empty, so the blank-address message must
        // appear before any duplicate check.
        click(activity, R.id.startnewcatalog_btn_startnewcatalog);
        assertEquals("Please enter the street address.", dialogMessage());
        type(activity, R.id.startnewcatalog_edt_streetaddress, "1 high street ");
        click(activity, R.id.startnewcatalog_btn_startnewcatalog);
        assertEquals("A catalogue with this street address already exists.", dialogMessage());
    }

    @Test
    public void wheelPicksTheStartingLotAndTheDialogOpensTheLotEditor() {
        StartNewCatalogActivity activity = start();
        type(activity, R.id.startnewcatalog_edt_streetaddress, "2 Low Road");
        type(activity, R.id.startnewcatalog_edt_email, "seller@example.com");
        View wheel = activity.findViewById(R.id.startnewcatalog_wheel_lots);
        // Drags from the wheel's centre straight up by two thirds of its height. The assertions
        // below expect this to leave starting lot 3 selected.
        drag(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0, -wheel.getHeight() * 2 / 3f);
        click(activity, R.id.startnewcatalog_btn_startnewcatalog);
        assertEquals("The catalogue has been created.", dialogMessage());
        // This test stores only this one catalogue, so the first entry returned is the new one.
        Catalogue saved = new DatabaseHelper(activity).getAllCatalogue().get(0);
        assertEquals("2 Low Road", saved.getStreetAddress());
        assertEquals(3, saved.getStartingLot());
        dialogOk();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivityNew.class.getName(), editor.getComponent().getClassName());
        // getIntExtra falls back to 0 when the key is absent, and neither expected value is 0, so
        // a missing extra fails here.
        assertEquals(saved.getId(), editor.getIntExtra(Constants.IntentKeys.INTENTKEY_CATALOGUEID, 0));
        assertEquals(3, editor.getIntExtra(Constants.IntentKeys.INTENTKEY_STARTINGLOT, 0));
    }
}
