package com.allerio.productninja;

import android.app.Activity;

import com.allerio.productninja.activity.BaseActivity;
import com.allerio.productninja.activity.PrepToSendActivity;
import com.allerio.productninja.activity.ViewLotsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static com.allerio.productninja.Screens.click;
import static com.allerio.productninja.Screens.dialogMessage;
import static com.allerio.productninja.Screens.follow;
import static com.allerio.productninja.Screens.photo;
import static com.allerio.productninja.Screens.runService;
import static com.allerio.productninja.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrepToSendActivityTest {

    @Rule
    public final Screens.Servers servers = new Screens.Servers();

    @Test
    public void saveAndSendNeedsEveryFieldThenSendsTheCatalogueItsCsvAndPhotos() throws Exception {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        int id = DatabaseHelperTest.catalogue(db, "1 High Street");
        Activity login = LoginActivityTest.login("admin", "admin123");
        photo(id, DatabaseHelperTest.lot(db, id, 7).getId(), 1);
        ViewLotsActivity lots = follow(CatalogsActivityTest.openFirstCatalogue(login), ViewLotsActivity.class);
        click(lots, R.id.viewlots_bottom_iv_preptosend);
        PrepToSendActivity prep = follow(lots, PrepToSendActivity.class);
        type(prep, R.id.preptosend_edt_email, "seller@example.com");
        type(prep, R.id.preptosend_edt_highvalueitems, "Clock");
        click(prep, R.id.preptosend_bottom_iv_savesend);
        assertEquals("Please fill in all the fields.", dialogMessage());
        assertNull(shadowOf(prep.getApplication()).getNextStartedService());

        type(prep, R.id.preptosend_edt_pickupnuances, "Side door");
        click(prep, R.id.preptosend_bottom_iv_savesend);
        runService();
        assertEquals("The catalogue has been sent.", dialogMessage());
        assertFalse(BaseActivity.mProgressDialog.isShowing());
        File data = servers.getRoot();
        assertTrue(Files.readAllLines(new File(data, "ftp/Catalogues/" + db.getCatalogueById(id).getCsv()).toPath()).get(1).startsWith("7;"));
        assertTrue(new File(data, "photos/ProductNinjaPhotos/1 High Street/7-1.jpg").isFile());
        assertTrue(new String(Files.readAllBytes(new File(data, "catalogues.txt").toPath())).contains("streetaddress=1 High Street\nemail=seller@example.com\n"));
    }
}
