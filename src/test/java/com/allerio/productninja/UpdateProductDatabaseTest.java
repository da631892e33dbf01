/*
 * Tests of the product-data update. publish writes edited copies of the app's CSV assets into the
 * FTP folder under the servers rule's root. A tap on the update icon queues the service, and
 * runService runs it. The result is read from the dialog, the image folder and the product
 * knowledge screen. Further tests check reply parsing, the sync date's clock format, and that
 * without a network no service starts.
 */
package com.allerio.productninja;

import android.content.Context;
import android.net.ConnectivityManager;

import com.allerio.productninja.activity.CatalogsActivity;
import com.allerio.productninja.activity.ProductKnowledgeActivity;
import com.allerio.productninja.intentservice.IntentServiceUpdateProductDatabase;
import com.allerio.productninja.utils.CommonMethods;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import static com.allerio.productninja.Screens.click;
import static com.allerio.productninja.Screens.dialogMessage;
import static com.allerio.productninja.Screens.follow;
import static com.allerio.productninja.Screens.runService;
import static com.allerio.productninja.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateProductDatabaseTest {

    @Rule
    public final Screens.Servers servers = new Screens.Servers();

    /** Puts on the FTP stand-in the app's own CSV with {@code row} as its first entry. */
    private void publish(String csv, String row) throws Exception {
        List<String> lines = Files.readAllLines(new File("src/main/assets/ProductData", csv).toPath());
        lines.add(1, row);
        Files.write(new File(servers.getRoot(), "ftp/ProductData/" + csv).toPath(), lines);
    }

    @Test
    public void updateBringsANewCategoryToProductKnowledgeThenIsAlreadyUpToDate() throws Exception {
        publish("Category.csv", "Clocks;Listen to it tick.");
        publish("SubCategories.csv", "Clocks;Mantel clock;Wind it fully.;clock.png");
        // The image is a copy of vase.png under the file name the subcategory row names.
        // Files.copy does not carry over the source's modification time by default, so the server
        // sees the copy as new and lists it.
        Files.copy(new File("src/main/assets/ProductImages/vase.png").toPath(), new File(servers.getRoot(), "ftp/ProductImages/clock.png").toPath());
        CatalogsActivity catalogs = CatalogsActivityTest.catalogs();
        click(catalogs, R.id.catalog_bottom_iv_updateproduct);
        runService();
        assertEquals("The product database has been updated.", dialogMessage());
        assertTrue(new File(CommonMethods.getImageFileName(catalogs), "clock.png").isFile());
        shadowOf(catalogs).clickMenuItem(R.id.action_catalogs_productknowledge);
        ProductKnowledgeActivity knowledge = follow(catalogs, ProductKnowledgeActivity.class);
        // The expected tips are the category's text directly followed by the subcategory's, with
        // no space between them.
        assertEquals("Tips: Listen to it tick.Wind it fully.", text(knowledge, R.id.product_knowledge_tv_tips));
        // The second run asks again after the first has synchronised, and this time expects the
        // message that nothing is newer.
        click(catalogs, R.id.catalog_bottom_iv_updateproduct);
        runService();
        assertEquals("The product database is already up to date.", dialogMessage());
    }

    @Test
    public void answerWithAnUnknownPropertyIsReadAndTheSyncDateIsOnThe24HourClock() {
        // parseData must accept this reply, whose three CSV flags and image flag all report no
        // change, and must return true.
        assertTrue(new IntentServiceUpdateProductDatabase(RuntimeEnvironment.getApplication()).parseData("{\"is_image\":false,\"images\":[],"
                + "\"is_category_csv_updated\":false,\"is_subcategory_csv_updated\":false,\"is_keyword_csv_updated\":false,\"server_time\":\"15:30\"}"));
        // The formatted time must be 15:30:00, not 03:30:00 as a 12-hour pattern would give, and
        // it carries no zone suffix.
        assertEquals("2026-12-17T15:30:00", CommonMethods.convertDateTime(new GregorianCalendar(2026, Calendar.DECEMBER, 17, 15, 30).getTimeInMillis()));
    }

    @Test
    public void withoutNetworkShowsTheNetworkErrorAndStartsNoService() {
        CatalogsActivity catalogs = CatalogsActivityTest.catalogs();
        // With the active network info set to null, the app sees no connection.
        shadowOf((ConnectivityManager) catalogs.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(catalogs, R.id.catalog_bottom_iv_updateproduct);
        assertEquals("No network connection. Please connect and try again.", dialogMessage());
        // A null next started service means the tap queued no update service.
        assertNull(shadowOf(catalogs.getApplication()).getNextStartedService());
    }
}
