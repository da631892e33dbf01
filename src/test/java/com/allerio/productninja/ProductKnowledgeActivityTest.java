/*
 * Checks the product knowledge screen, opened from the catalogue screen's menu. A category wheel
 * and a subcategory wheel choose a pair, and the screen shows that pair's tips text and image. A
 * sale history link searches for the chosen subcategory, and the chosen pair survives recreation.
 * Wheels are turned by dragging them up a third of their height.
 */
package com.allerio.productninja;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allerio.productninja.activity.CatalogsActivity;
import com.allerio.productninja.activity.ProductKnowledgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.allerio.productninja.Screens.click;
import static com.allerio.productninja.Screens.drag;
import static com.allerio.productninja.Screens.follow;
import static com.allerio.productninja.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductKnowledgeActivityTest {

    @Test
    public void wheelsShowTipsAndImageOfEachPairAndSaleHistorySearchesIt() {
        CatalogsActivity catalogs = CatalogsActivityTest.catalogs();
        shadowOf(catalogs).clickMenuItem(R.id.action_catalogs_productknowledge);
        ProductKnowledgeActivity activity = follow(catalogs, ProductKnowledgeActivity.class);
        // The first pair shown at start has these tips and an image.
        assertEquals("Tips: Check the joints, drawers and any marks underneath.Sit on it and check that it does not wobble.",
                text(activity, R.id.product_knowledge_tv_tips));
        assertNotNull(((ImageView) activity.findViewById(R.id.product_knowledge_iv_image)).getDrawable());
        View wheel = activity.findViewById(R.id.product_knowledge_wheel_category);
        // One step on the category wheel moves to the next category and shows the tips of its
        // first subcategory.
        drag(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0, -wheel.getHeight() / 3f);
        assertEquals("Tips: Hold each piece to the light and look for chips and cracks.Measure the height and check the rim.",
                text(activity, R.id.product_knowledge_tv_tips));
        click(activity, R.id.tv_itemSaleHistory);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        // The search term is the subcategory the wheels now show, Vase.
        assertEquals("http://www.auction-site.example/quick-worth-finder/?utm_source=QWF&search=Vase", search.getDataString());
    }

    /**
     * Drags the wheel up by a third of its height with no confirm step, since this screen has no
     * button to press after a spin.
     */
    private static void spinOne(Activity activity, int wheelId) {
        View wheel = activity.findViewById(wheelId);
        drag(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0, -wheel.getHeight() / 3f);
    }

    @Test
    public void recreatedScreenKeepsItsPairAndAnotherCategoryStartsAtItsFirstSubcategory() {
        CatalogsActivity catalogs = CatalogsActivityTest.catalogs();
        shadowOf(catalogs).clickMenuItem(R.id.action_catalogs_productknowledge);
        // The controller is kept so the screen can be recreated later; it starts from the intent
        // the menu item issued.
        ActivityController<ProductKnowledgeActivity> controller = Robolectric.buildActivity(ProductKnowledgeActivity.class, shadowOf(catalogs).getNextStartedActivity()).setup();
        spinOne(controller.get(), R.id.product_knowledge_wheel_category);
        // This button brings up the subcategory wheel, which is then moved one step, to Bowl.
        click(controller.get(), R.id.product_knowledge_btn_subcategory);
        spinOne(controller.get(), R.id.product_knowledge_wheel_subcategory);
        // Recreation must keep the chosen category and subcategory rather than fall back to the
        // first pair.
        ProductKnowledgeActivity activity = controller.recreate().get();
        View subcategories = activity.findViewById(R.id.product_knowledge_wheel_subcategory);
        // The wheel's second child view shows the kept subcategory name.
        assertEquals("Bowl", text(((ViewGroup) subcategories).getChildAt(1), R.id.product_knowledge_subcategoryname));
        // Moving the category again shows the tips of that category's first subcategory, not those
        // of the subcategory kept before.
        spinOne(activity, R.id.product_knowledge_wheel_category);
        assertEquals("Tips: Note whether it works and any rust.Check that the head is tight on the handle.",
                text(activity, R.id.product_knowledge_tv_tips));
    }
}
