/*
 * Tests the prep-to-send screen and the upload it starts. Through the Servers rule, each test gets
 * a new temporary data folder served by local test servers. Each test seeds a catalogue with lot 7
 * and one photo, and reaches the screen from the lot list. Sending runs MainIntentService through
 * Screens.runService. The outcome is read from the folder the servers write into and from the
 * dialog the screen shows.
 */
package com.allerio.productninja;

import android.app.Activity;
import android.app.Dialog;

import com.allerio.productninja.activity.PrepToSendActivity;
import com.allerio.productninja.activity.ViewLotsActivity;
import com.allerio.stubs.StandInServers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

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

    /**
     * Starts the servers on a new temporary folder before each test and stops them after, so no
     * test sees another's uploads.
     */
    @Rule
    public final Screens.Servers servers = new Screens.Servers();

    /**
     * Database of the test application, used to seed catalogues and lots and to read the stored
     * csv name.
     */
    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    /** Opens prep to send for a catalogue whose lot 7 has a photo. */
    private PrepToSendActivity prep(int id) throws Exception {
        Activity login = LoginActivityTest.login("admin", "admin123");
        // The photo is filed under the lot's database id, while 7 is the lot number that appears
        // in the csv row and the uploaded photo name.
        photo(id, DatabaseHelperTest.lot(db, id, 7).getId(), 1);
        ViewLotsActivity lots = follow(CatalogsActivityTest.openFirstCatalogue(login), ViewLotsActivity.class);
        click(lots, R.id.viewlots_bottom_iv_preptosend);
        return follow(lots, PrepToSendActivity.class);
    }

    /** Opens prep to send for "1 High Street" with every field that send needs filled in. */
    private PrepToSendActivity filledPrep() throws Exception {
        PrepToSendActivity prep = prep(DatabaseHelperTest.catalogue(db, "1 High Street"));
        type(prep, R.id.preptosend_edt_email, "seller@example.com");
        type(prep, R.id.preptosend_edt_highvalueitems, "Clock");
        type(prep, R.id.preptosend_edt_pickupnuances, "Side door");
        return prep;
    }

    @Test
    public void saveAndSendNeedsEveryFieldThenSendsTheCatalogueItsCsvAndPhotos() throws Exception {
        int id = DatabaseHelperTest.catalogue(db, "1 High Street");
        PrepToSendActivity prep = prep(id);
        type(prep, R.id.preptosend_edt_email, "seller@example.com");
        type(prep, R.id.preptosend_edt_highvalueitems, "Clock");
        // Pickup nuances is still empty, so the form is refused and no service is started.
        click(prep, R.id.preptosend_bottom_iv_savesend);
        assertEquals("Please fill in all the fields.", dialogMessage());
        assertNull(shadowOf(prep.getApplication()).getNextStartedService());

        type(prep, R.id.preptosend_edt_pickupnuances, "Side door");
        click(prep, R.id.preptosend_bottom_iv_savesend);
        // runService handles the intent on this thread, then waits for the events it posts back to
        // reach the screen.
        runService();
        assertEquals("The catalogue has been sent.", dialogMessage());
        assertFalse(prep.isShowingProgressDialog());
        File data = servers.getRoot();
        // The csv is found under ftp/Catalogues by the name stored on the catalogue; its second
        // line is the row for lot 7.
        assertTrue(Files.readAllLines(new File(data, "ftp/Catalogues/" + db.getCatalogueById(id).getCsv()).toPath()).get(1).startsWith("7;"));
        // Photos go to a folder named after the street address, each named as lot number, hyphen,
        // photo number: lot 7, photo 1 gives 7-1.jpg.
        assertTrue(new File(data, "photos/ProductNinjaPhotos/1 High Street/7-1.jpg").isFile());
        // The catalogue's details are stored in catalogues.txt as key=value lines, street address
        // followed by email.
        assertTrue(new String(Files.readAllBytes(new File(data, "catalogues.txt").toPath())).contains("streetaddress=1 High Street\nemail=seller@example.com\n"));
    }

    @Test
    public void unreachableOfficeEndsTheSendWithTheExportErrorAndFreesTheWakeLock() throws Exception {
        PrepToSendActivity prep = filledPrep();
        click(prep, R.id.preptosend_bottom_iv_savesend);
        click(prep, R.id.preptosend_bottom_iv_savesend);
        // Stopping the servers makes every connection fail. They are restarted in finally so the
        // rule's after() can stop them whatever runService does.
        StandInServers.stop();
        try {
            runService();
        } finally {
            StandInServers.start(servers.getRoot());
        }
        assertEquals("The catalogue could not be sent. Please try again.", dialogMessage());
        // The wake lock must also be released on this failure path.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void uploadIntoAFolderThatCannotBeEnteredIsShownAsAFailure() throws Exception {
        PrepToSendActivity prep = filledPrep();
        File data = servers.getRoot(), catalogues = new File(data, "ftp/Catalogues"), photos = new File(data, "photos/ProductNinjaPhotos");
        // Deleting the folder only works while it is empty, which the assertion checks; the csv
        // upload then has no folder to enter.
        assertTrue(catalogues.delete());
        click(prep, R.id.preptosend_bottom_iv_savesend);
        runService();
        assertEquals("The catalogue could not be sent. Please try again.", dialogMessage());
        // Nothing may be written at the ftp root instead, and no photo folder may be made after
        // the csv step failed.
        assertEquals(0, new File(data, "ftp").listFiles(File::isFile).length);
        assertFalse(new File(photos, "1 High Street").exists());

        // The second round puts the catalogue folder back and removes the photo root instead. This
        // also ends in the export error, with no file left directly under photos.
        assertTrue(catalogues.mkdir() && photos.delete());
        click(prep, R.id.preptosend_bottom_iv_savesend);
        runService();
        assertEquals("The catalogue could not be sent. Please try again.", dialogMessage());
        assertEquals(0, new File(data, "photos").listFiles(File::isFile).length);
    }

    @Test
    public void progressShowsAgainAfterADismissAndGoesWithItsScreen() {
        // Only created; the progress methods are called directly on the screen.
        ActivityController<PrepToSendActivity> controller = Robolectric.buildActivity(PrepToSendActivity.class).create();
        PrepToSendActivity prep = controller.get();
        prep.hideSoftKeyboard(prep);
        prep.showProgressDialog("Preparing");
        prep.dismissProgressDialog();
        // Setting a message after a dismiss shows the dialog again.
        prep.setProgressMsg("Uploading");
        assertTrue(prep.isShowingProgressDialog());
        Dialog shown = ShadowDialog.getLatestDialog();
        // Destroying the screen must also close its dialog.
        controller.destroy();
        assertFalse(shown.isShowing());
    }
}
