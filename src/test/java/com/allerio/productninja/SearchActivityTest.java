/*
 * Robolectric tests of the search screen. A helper opens it from the catalogue list with catalogue
 * 1 and starting lot 1, types a query and lets pending work run. The tests then check the filtered
 * list and the Intent the screen sends to the editor, either for a picked row or for the typed
 * text alone.
 */
package com.allerio.productninja;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SearchView;

import com.allerio.productninja.activity.CatalogsActivity;
import com.allerio.productninja.activity.DetailActivityNew;
import com.allerio.productninja.activity.SearchActivity;
import com.allerio.productninja.communicator.Communicator;
import com.allerio.productninja.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.allerio.productninja.Screens.click;
import static com.allerio.productninja.Screens.follow;
import static com.allerio.productninja.Screens.rowText;
import static com.allerio.productninja.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Builds the catalogue screen through CatalogsActivityTest, has Communicator start the search
     * from it with the lot bundle, and takes the started activity with follow. setQuery is given
     * false, so no submit fires. settle lets pending work finish before any caller reads the list.
     */
    private static SearchActivity search(String query) {
        CatalogsActivity catalogs = CatalogsActivityTest.catalogs();
        Bundle lot = new Bundle();
        lot.putInt(Constants.IntentKeys.INTENTKEY_CATALOGUEID, 1);
        lot.putInt(Constants.IntentKeys.INTENTKEY_STARTINGLOT, 1);
        Communicator.searchActivity(catalogs, lot);
        SearchActivity activity = follow(catalogs, SearchActivity.class);
        ((SearchView) activity.findViewById(R.id.search_sv_search)).setQuery(query, false);
        settle();
        return activity;
    }

    @Test
    public void filtersByTypedTextAndPickOpensTheEditorWithTitleCategoryAndTips() {
        // A lower-case query is expected to leave exactly the one row "Hammer", so the filter must
        // not depend on case.
        SearchActivity activity = search("ham");
        ListView list = activity.findViewById(R.id.search_lv_subcategory);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Hammer", rowText(list, 0, R.id.searchlist_tv_subcategory));
        // performItemClick on row 0's view acts as a tap. The editor's Intent is then taken from
        // the shadow's queue of started activities.
        list.performItemClick(Screens.row(list, 0), 0, 0);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivityNew.class.getName(), editor.getComponent().getClassName());
        assertEquals("Hammer", editor.getStringExtra(Constants.IntentKeys.INTENTKEY_SEARCH_SUBCATEGORYTITLE));
        assertEquals("Tools", editor.getStringExtra(Constants.IntentKeys.INTENTKEY_SEARCH_CATEGORYNAME));
        assertEquals("Tips: Note whether it works and any rust. Check that the head is tight on the handle.",
                editor.getStringExtra(Constants.IntentKeys.INTENTKEY_SEARCH_PRODUCTDETAIL));
    }

    @Test
    public void enterNewPassesTheTypedText() {
        // This text is typed and then sent as the new title through the Enter new button, not by
        // picking a row.
        SearchActivity activity = search("Sewing box");
        click(activity, R.id.search_btn_enternew);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals("Sewing box", editor.getStringExtra(Constants.IntentKeys.INTENTKEY_SEARCH_SUBCATEGORYTITLE));
        // getStringExtra gives null for an absent key, so comparing with "" checks that the
        // category extra is present but blank.
        assertEquals("", editor.getStringExtra(Constants.IntentKeys.INTENTKEY_SEARCH_CATEGORYNAME));
    }
}
