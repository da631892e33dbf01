/*
 * Tests of the lot list of one catalogue. Each test starts with a catalogue, a logged-in screen,
 * and two lots, where lot 1 has one captured photo. The tests check the list's order, image counts
 * and total, swipe deletion with its photo folder, and refresh on resume. A last test checks the
 * zip written by prep to send, then the save checks on the address.
 */
package com.allerio.productninja;

import android.app.Activity;
import android.os.Environment;
import android.widget.ListView;

import com.allerio.productninja.activity.PrepToSendActivity;
import com.allerio.productninja.activity.ViewLotsActivity;
import com.allerio.productninja.model.Lots;
import com.allerio.productninja.utils.Constants;
import com.allerio.productninja.utils.ZipUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import static com.allerio.productninja.Screens.click;
import static com.allerio.productninja.Screens.dialogMessage;
import static com.allerio.productninja.Screens.follow;
import static com.allerio.productninja.Screens.photo;
import static com.allerio.productninja.Screens.swipeDelete;
import static com.allerio.productninja.Screens.rowText;
import static com.allerio.productninja.Screens.text;
import static com.allerio.productninja.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ViewLotsActivityTest {

    /**
     * Seeds data and reads results straight from the app's database, next to the screens under
     * test.
     */
    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
    private int catalogueId;
    private Activity login;

    /**
     * Lot 2 is added before lot 1, so ascending order in the list is not insertion order. The
     * tests take db.getLastLot() as lot 1, the one given photo 1.
     */
    @Before
    public void twoLotsWithAPhoto() throws Exception {
        catalogueId = DatabaseHelperTest.catalogue(db, "1 High Street");
        login = LoginActivityTest.login("admin", "admin123");
        DatabaseHelperTest.lot(db, catalogueId, 2);
        photo(catalogueId, DatabaseHelperTest.lot(db, catalogueId, 1).getId(), 1);
    }

    private ViewLotsActivity viewLots() {
        return follow(CatalogsActivityTest.openFirstCatalogue(login), ViewLotsActivity.class);
    }

    @Test
    public void listsLotsInOrderWithImageCountsAndTotal() {
        ViewLotsActivity activity = viewLots();
        ListView list = activity.findViewById(R.id.viewlots_lv_lotslist);
        assertEquals("1", rowText(list, 0, R.id.viewlots_tv_lotsNumber));
        // The image count is expected with a trailing space after the number.
        assertEquals("1 ", rowText(list, 0, R.id.viewlots_tv_totalImages));
        assertEquals("2", rowText(list, 1, R.id.viewlots_tv_lotsNumber));
        assertEquals("Chair", rowText(list, 1, R.id.viewlots_tv_lotsTitle));
        assertEquals("2 lots in total", text(activity, R.id.viewlots_bottom_tv_totallots));
    }

    @Test
    public void swipeDeleteRemovesTheLotAndItsImages() {
        ViewLotsActivity activity = viewLots();
        ListView list = activity.findViewById(R.id.viewlots_lv_lotslist);
        // The folder path is built before the swipe, since after lot 1 is deleted getLastLot would
        // no longer give its id.
        File photos = new File(Constants.SDFOLDER_PATH + "/CapturedImages/" + catalogueId + "/" + db.getLastLot().getId());
        // Row 0 is lot 1, the lot with the photo, so both its row and its photo folder must go.
        swipeDelete(list, 0);
        assertFalse(photos.exists());
        assertEquals(1, db.getLotsByCatalogueIdCount(catalogueId));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("2", rowText(list, 0, R.id.viewlots_tv_lotsNumber));
    }

    @Test
    public void lotsDeletedElsewhereLeaveTheListOnReturn() {
        ViewLotsActivity activity = viewLots();
        // The lots are deleted behind the screen. Calling onResume directly must reload the list
        // and the total, leaving zero rows and "0 lots in total".
        for (Lots lot : db.getAllLotsFromCatalogueId(catalogueId)) db.deleteLots(lot.getId());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        assertEquals(0, ((ListView) activity.findViewById(R.id.viewlots_lv_lotslist)).getAdapter().getCount());
        assertEquals("0 lots in total", text(activity, R.id.viewlots_bottom_tv_totallots));
    }

    @Test
    public void prepToSendZipsTheCsvAndPhotosThenSaveChecksTheAddress() throws Exception {
        // A second catalogue is stored so the later save can hit an address that already exists.
        // openFirstCatalogue still opens "1 High Street", whose name the zip carries.
        DatabaseHelperTest.catalogue(db, "2 Low Road");
        ViewLotsActivity activity = viewLots();
        click(activity, R.id.viewlots_bottom_iv_preptosend);
        File zip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "1 High Street.zip");
        List<String> csv = new ArrayList<>();
        String photoEntry = null;
        try (ZipFile zipFile = new ZipFile(zip)) {
            // Lines of every CSV entry are gathered in order. Any other entry is taken as the
            // photo, and with a single photo there is only one such entry.
            for (ZipEntry entry : java.util.Collections.list(zipFile.entries())) {
                if (entry.getName().endsWith(".csv")) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(zipFile.getInputStream(entry)));
                    for (String line; (line = reader.readLine()) != null; ) csv.add(line);
                } else {
                    photoEntry = entry.getName();
                }
            }
        }
        assertEquals("Lot Number;Category;Title;Description;Time", csv.get(0));
        // split with limit -1 keeps trailing empty fields, so a row such as "1;Tools;;;" still
        // counts 5 columns.
        assertEquals(5, csv.get(1).split(";", -1).length);
        // Three lines: the header plus one line for each of the two lots.
        assertEquals(3, csv.size());
        assertTrue(csv.get(1).startsWith("1;"));
        // Photo entries are stored as catalogue id / lot id / file name, where 1.jpg is the photo
        // number given to photo() in setup.
        assertEquals(catalogueId + "/" + db.getLastLot().getId() + "/1.jpg", photoEntry);
        // With a first path inside a folder that does not exist, zipFileAtPath must return false
        // and not throw.
        assertFalse(ZipUtils.zipFileAtPath(new File(zip.getParentFile(), "missing/1 High Street.zip").getPath(), zip.getPath()));

        // The same tap also started the prep-to-send screen, which follow returns.
        PrepToSendActivity prep = follow(activity, PrepToSendActivity.class);
        type(prep, R.id.preptosend_edt_streetaddress, "");
        click(prep, R.id.preptosend_bottom_iv_save);
        assertEquals("Please enter the street address.", dialogMessage());
        // Only case differs from the stored "2 Low Road", so the duplicate check must ignore case.
        type(prep, R.id.preptosend_edt_streetaddress, "2 LOW ROAD");
        click(prep, R.id.preptosend_bottom_iv_save);
        assertEquals("A catalogue with this street address already exists.", dialogMessage());
        // An address that merely starts with the catalogue's own is accepted.
        type(prep, R.id.preptosend_edt_streetaddress, "1 High Street, Flat 2");
        type(prep, R.id.preptosend_edt_email, "seller@example.com");
        click(prep, R.id.preptosend_bottom_iv_save);
        assertEquals("The catalogue has been saved.", dialogMessage());
        // Both changes are read back from the same catalogue id, so saving updates the open
        // catalogue rather than adding a new one.
        assertEquals("seller@example.com", db.getCatalogueById(catalogueId).getEmail());
        assertEquals("1 High Street, Flat 2", db.getCatalogueById(catalogueId).getStreetAddress());
    }
}
