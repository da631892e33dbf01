/*
 * Tests DatabaseHelper against the Robolectric application's database. Its static helpers, which
 * store a catalogue or a lot, are reused by the screen tests.
 */
package com.allerio.productninja;

import android.database.sqlite.SQLiteDatabase;

import com.allerio.productninja.model.Catalogue;
import com.allerio.productninja.model.Lots;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    static int catalogue(DatabaseHelper db, String address) {
        Catalogue catalogue = new Catalogue();
        catalogue.setStreetAddress(address);
        // Returns the id saveCatalogue gives, which the lot helper takes as the catalogue id.
        return db.saveCatalogue(catalogue);
    }

    static Lots lot(DatabaseHelper db, int catalogueId, int number) {
        Lots lots = new Lots();
        lots.setCatalogueId(catalogueId);
        lots.setLotsNumber(number);
        lots.setTitle("Chair");
        lots.setCategory("Furniture");
        lots.setDetail("Oak");
        // Every helper lot has the same title, category and detail, and only the catalogue and
        // number vary; the saved object is returned so callers can read its id.
        db.saveLots(lots);
        return lots;
    }

    @Test
    public void streetAddressIsFoundWhateverItsCase() {
        catalogue(db, "1 High Street");
        // The address lookup ignores case.
        assertTrue(db.checkStreetAddressExists("1 HIGH street"));
        assertFalse(db.checkStreetAddressExists("2 High Street"));
    }

    @Test
    public void lotNumbersAndDeletesKeepToTheirCatalogue() {
        int first = catalogue(db, "1 High Street"), second = catalogue(db, "2 Low Road");
        lot(db, first, 1);
        lot(db, second, 2);
        // Lot numbers are checked within one catalogue: number 1 exists only in the first.
        assertTrue(db.checkLotExist(1, first));
        assertFalse(db.checkLotExist(1, second));
        db.deleteLotsByCatalogId(first);
        assertEquals(0, db.getLotsByCatalogueIdCount(first));
        assertEquals(1, db.getLotsByCatalogueIdCount(second));
    }

    @Test
    public void upgradeWithoutScriptsKeepsTheData() {
        catalogue(db, "1 High Street");
        SQLiteDatabase sqlite = db.getWritableDatabase();
        // Upgrading from version 1 to 2 must keep the stored catalogue.
        db.onUpgrade(sqlite, db.getConnectionSource(), 1, 2);
        assertEquals(1, db.getCatalogueCount());
    }
}
