/*
 * Drives the lot editor through Robolectric as a user would: a catalogue "1 High Street" with lot
 * 1 is seeded, the user logs in, opens that catalogue's lot list and taps add, and each test works
 * the editor opened from there. Pickers are started from the editor's own for-result intents, and
 * their results are fed back by hand. Afterwards the lot list is read again to check what was
 * saved.
 */
package com.allerio.productninja;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import com.allerio.productninja.activity.DetailActivityNew;
import com.allerio.productninja.activity.InsertMeasurementActivity;
import com.allerio.productninja.activity.KeywordCategoryWheelActivity;
import com.allerio.productninja.activity.ViewLotsActivity;
import com.allerio.productninja.utils.Constants;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;

import static com.allerio.productninja.Screens.click;
import static com.allerio.productninja.Screens.dialogMessage;
import static com.allerio.productninja.Screens.drag;
import static com.allerio.productninja.Screens.follow;
import static com.allerio.productninja.Screens.rowText;
import static com.allerio.productninja.Screens.settle;
import static com.allerio.productninja.Screens.text;
import static com.allerio.productninja.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityNewTest {

    /**
     * Lot list that the editor was opened from; listedLots() goes back to it to check what was
     * stored.
     */
    private ViewLotsActivity lots;
    /**
     * Editor under test, started with the intent the lot list issued, so it works on the seeded
     * catalogue.
     */
    private DetailActivityNew editor;

    @Before
    public void addLotFromTheLotList() {
        // Seeding happens before any screen starts: with lot 1 already in the catalogue, the
        // editor proposes 2, and row 0 of the lot list is that seeded lot.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        DatabaseHelperTest.lot(db, DatabaseHelperTest.catalogue(db, "1 High Street"), 1);
        lots = follow(CatalogsActivityTest.openFirstCatalogue(LoginActivityTest.login("admin", "admin123")), ViewLotsActivity.class);
        click(lots, R.id.viewlots_bottom_iv_addlot);
        editor = follow(lots, DetailActivityNew.class);
    }

    /** Opens a picker from the editor's view, lets {@code use} work it, and hands its result back. */
    private <T extends Activity> void pick(int view, Class<T> picker, java.util.function.Consumer<T> use) {
        click(editor, view);
        // The click must queue a for-result start. The same request intent is used both to start
        // the picker and, in receiveResult, to match the reply to the editor's request.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        T activity = Screens.start(picker, request.intent);
        use.accept(activity);
        // Runs only after use has returned, so the editor receives whatever result code and intent
        // the picker set while it was being worked, as if the picker had closed.
        shadowOf(editor).receiveResult(request.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }

    private static void spinOne(Activity wheelScreen) {
        View wheel = wheelScreen.findViewById(R.id.keywordcategorywheel_wheel);
        // Drags straight up from the centre by a third of the wheel's height, in the slow steps
        // that drag sends, then confirms the wheel's selection.
        drag(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0, -wheel.getHeight() / 3f);
        click(wheelScreen, R.id.keywordcategory_bottom_btn);
    }

    private ListView listedLots() {
        // Finishing the editor and resuming the list through the instrumentation mirrors going
        // back to it, so the list shows what the editor saved.
        editor.finish();
        // Pops the lot list's next queued start so that it is not left over for later reads of
        // started activities.
        shadowOf(lots).getNextStartedActivity();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(lots);
        return lots.findViewById(R.id.viewlots_lv_lotslist);
    }

    @Test
    public void entersALotFromTheSearchListWheelsAndKeypadThenAddsNext() {
        // Lot 1 already exists, so the editor proposes 2.
        assertEquals("2", text(editor, R.id.detail_edt_lot_number));
        ((SearchView) editor.findViewById(R.id.search_sv_search)).setQuery("tab", false);
        // The search list filters off the main thread; settle waits for the filtered rows to
        // arrive.
        settle();
        ListView titles = editor.findViewById(R.id.search_lv_subcategory);
        assertEquals("Table", rowText(titles, 0, R.id.searchlist_tv_subcategory));
        titles.performItemClick(Screens.row(titles, 0), 0, 0);
        // Picking a title hides the suggestion list.
        assertEquals(View.GONE, titles.getVisibility());
        // One step of the category wheel selects Glassware. One step of the keyword wheel below
        // selects Vintage, the first word of the detail text checked later.
        pick(R.id.detail_tv_category, KeywordCategoryWheelActivity.class, DetailActivityNewTest::spinOne);
        assertEquals("Glassware", text(editor, R.id.detail_tv_category));
        pick(R.id.detail_iv_keyword, KeywordCategoryWheelActivity.class, DetailActivityNewTest::spinOne);
        pick(R.id.detail_iv_scale, InsertMeasurementActivity.class, keypad -> {
            // Each key is found by the resource name insertmeasurement_iv_ plus the key. Clear
            // removes the last character, so 12.5x309 becomes 12.5x30.
            for (String key : new String[] {"1", "2", "dot", "5", "x", "3", "0", "9", "clear"}) {
                click(keypad, keypad.getResources().getIdentifier("insertmeasurement_iv_" + key, "id", keypad.getPackageName()));
            }
            assertEquals("12.5x30", text(keypad, R.id.insertmeasurement_tv_value));
            click(keypad, R.id.insertmeasurement_btn_insertmeasurement);
        });
        click(editor, R.id.detail_iv_a);
        // The detail text joins the keyword, the measurement and the A button's letter with
        // spaces.
        assertEquals("Vintage 12.5x30 A", text(editor, R.id.detail_edt_detail));
        click(editor, R.id.detail_bottom_iv_addnext);
        // Add next saves the lot and opens a blank one numbered one higher, 3.
        assertEquals("3", text(editor, R.id.detail_edt_lot_number));
        ListView list = listedLots();
        // Row 1 is the lot just saved; row 0 is the seeded lot 1.
        assertEquals("Table", rowText(list, 1, R.id.viewlots_tv_lotsTitle));
        assertEquals("Vintage 12.5x30 A", rowText(list, 1, R.id.viewlots_tv_lotsDetail));
    }

    @Test
    public void keywordPickerStaysOneWhenRecreated() {
        click(editor, R.id.detail_iv_keyword);
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        // recreate() destroys and rebuilds the picker as a configuration change would. Confirming
        // straight after must still give Antique, the keyword an unspun wheel selects.
        KeywordCategoryWheelActivity picker = Robolectric.buildActivity(KeywordCategoryWheelActivity.class, request).setup().recreate().get();
        click(picker, R.id.keywordcategory_bottom_btn);
        assertEquals("Antique", shadowOf(picker).getResultIntent().getStringExtra(Constants.IntentKeys.INTENTKEY_KEYWORDCATEGORY_KEYWORD));
    }

    @Test
    public void refusesAnEmptyOrTakenLotNumber() {
        // An empty number is refused with its own message.
        type(editor, R.id.detail_edt_lot_number, "");
        click(editor, R.id.detail_bottom_iv_addnext);
        assertEquals("Please enter the lot number.", dialogMessage());
        // The only lot in the catalogue is lot 1, so plus then minus must land on 1, and the
        // taken-number check fires.
        click(editor, R.id.detail_iv_plus);
        click(editor, R.id.detail_iv_minus);
        click(editor, R.id.detail_bottom_iv_addnext);
        assertEquals("This catalogue already has a lot with this number.", dialogMessage());
    }

    @Test
    public void photoTakenByTheCameraCountsForTheLot() throws Exception {
        click(editor, R.id.detail_iv_camera);
        ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
        // The camera request must carry an output Uri in EXTRA_OUTPUT. The test writes an 8x8 JPEG
        // there itself, as a camera app would, then replies RESULT_OK with no data intent.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        try (OutputStream out = editor.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, null);
        click(editor, R.id.detail_bottom_iv_addnext);
        // The new lot is row 1, and its image count label reads "1 " with a trailing space once
        // the camera photo is counted.
        assertEquals("1 ", rowText(listedLots(), 1, R.id.viewlots_tv_totalImages));
    }
}
