/*
 * Lets the user pick a product category and then a subcategory on two scroll wheels, and shows
 * that subcategory's image and the combined category and subcategory tip. CommonMethods supplies a
 * category list and a map from category name to subcategory list. The category wheel indexes the
 * list, and the subcategory wheel indexes the map entry for the selected category's name. A change
 * on the category wheel rebuilds the subcategory wheel and then refreshes the image and tip, while
 * a change on the subcategory wheel only refreshes them. Wheel positions survive recreation
 * through the saved bundle, which onCreate reads before init so init can reselect them.
 */
package com.allerio.productninja.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allerio.productninja.R;
import com.allerio.productninja.adapter.ProductKnowledgeCategoryAdapter;
import com.allerio.productninja.adapter.ProductKnowledgeSubCategoryAdapter;
import com.allerio.productninja.model.Category;
import com.allerio.productninja.model.SubCategory;
import com.allerio.productninja.utils.AppLog;
import com.allerio.productninja.utils.CommonMethods;
import com.allerio.productninja.utils.Constants;
import com.allerio.productninja.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

public class ProductKnowledgeActivity extends BaseActivity {

    static String TAG = ProductKnowledgeActivity.class.getSimpleName();

    @BindView(R.id.product_knowledge_wheel_category)
    WheelView wvCategory;

    @BindView(R.id.product_knowledge_wheel_subcategory)
    WheelView wvSubCategory;

    @BindView(R.id.product_knowledge_iv_image)
    ImageView ivImage;

    @BindView(R.id.product_knowledge_tv_tips)
    TextView tvTips;

    @BindView(R.id.tv_itemSaleHistory)
    TextView tv_itemSaleHistory;

    @BindView(R.id.product_knowledge_btn_category)
    Button btnCategory;

    @BindView(R.id.product_knowledge_btn_subcategory)
    Button btnSubCategory;

    /**
     * Category rows in wheel order; a category wheel index is an index into this list, so every
     * lookup here needs the list to hold that index.
     */
    ArrayList<Category> malCategory;
    /**
     * Subcategories keyed by category name; looking up a name with no entry yields null, and the
     * chained get that follows would then throw.
     */
    HashMap<String, ArrayList<SubCategory>> malSubCategory;

    String imagePath = "";
    String tip;

    /**
     * Wheel indexes restored from saved state; both stay 0 on a fresh start, which selects the
     * first item of each wheel.
     */
    int categoryPosition = 0;
    int subCategoryPosition = 0;

    File imagefile;
    Bitmap bmp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_knowledge);
        setActionBar(getString(R.string.toolbar_title_product_knowledge));
        ButterKnife.bind(this);
        // The toolbar close icon takes the place of the back button here, and tapping it just
        // finishes the activity.
        btnToolbarBack.setVisibility(View.INVISIBLE);
        ivToolbarClose.setVisibility(View.VISIBLE);
        ivToolbarClose.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        ivToolbarClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Bundle.getInt gives 0 for a missing key, so an absent entry falls back to the first
        // item.
        if (savedInstanceState != null) {
            AppLog.d(TAG, "save instance called");
            categoryPosition = savedInstanceState.getInt(Constants.SavedInstance.SAVEDINSTANCEKEY_PK_CATEGORYID);
            subCategoryPosition = savedInstanceState.getInt(Constants.SavedInstance.SAVEDINSTANCEKEY_PK_SUBCATEGORYID);
            AppLog.d(TAG,"" + categoryPosition );
            AppLog.d(TAG, "" + subCategoryPosition);
        }
        // Must run after the restore above, because init reads categoryPosition and
        // subCategoryPosition when it selects the wheels' starting items.
        init();
    }

    private void init() {
        malCategory = new ArrayList<>();
        malSubCategory = new HashMap<>();
        // Fills both collections before any adapter is built, since the adapters below are handed
        // these references.
        fetchCSVData();
        wvCategory.setVisibleItems(3);
        // The adapter is handed the wheel's current item, which is still the initial position at
        // this point.
        wvCategory.setViewAdapter(new ProductKnowledgeCategoryAdapter(ProductKnowledgeActivity.this, malCategory, wvCategory.getCurrentItem()));
        // Both branches select categoryPosition; a value of 0 selects the first category.
        if(categoryPosition == 0)
            wvCategory.setCurrentItem(0);
        else
            wvCategory.setCurrentItem(categoryPosition);

        // Builds the subcategory wheel for the selected category, starting at the restored
        // subCategoryPosition.
        updateSubCategory(wvSubCategory, malSubCategory, wvCategory.getCurrentItem());

        updateImageAndTips();

        // Listeners are added only after the initial selection, so setting the restored items
        // above runs no changing listener and cannot zero subCategoryPosition before the
        // subcategory wheel uses it.
        wvCategory.addChangingListener(onWheelCategoryChangedListener);
        wvSubCategory.addChangingListener(onWheelSubCategoryChangedListener);


        wvCategory.addScrollingListener(onCategoryScrollListener);
        wvSubCategory.addScrollingListener(onSubCategoryScrollListener);

        // Only the category wheel accepts input at first; the two buttons switch which wheel is
        // enabled.
        wvCategory.setEnabled(true);
        wvSubCategory.setEnabled(false);

        wvCategory.setWheelBackground(R.color.transparent);
        // All three shadow colors have zero alpha, so the wheel draws no visible shadow.
        wvCategory.setShadowColor(0x00FFFFFF, 0x00FFFFFF, 0x00FFFFFF);
        wvCategory.setCyclic(false);
        wvCategory.setSoundEffectsEnabled(true);

        wvSubCategory.setWheelBackground(R.color.transparent);
        wvSubCategory.setShadowColor(0x00FFFFFF, 0x00FFFFFF, 0x00FFFFFF);
        wvSubCategory.setCyclic(false);
        wvSubCategory.setSoundEffectsEnabled(true);
    }

    /**
     * Gives input to the category wheel only, then styles the category button as active (black
     * background, white text) and the other as inactive (white background, black text).
     */
    @OnClick (R.id.product_knowledge_btn_category)
    public void onClickCategory(View view)
    {
        wvCategory.setEnabled(true);
        wvSubCategory.setEnabled(false);
        btnCategory.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_black_btn));
        btnCategory.setTextColor(getResources().getColor(R.color.white));
        btnSubCategory.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_white_btn));
        btnSubCategory.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Mirror of onClickCategory: the subcategory wheel takes input and its button takes the active
     * style.
     */
    @OnClick (R.id.product_knowledge_btn_subcategory)
    public void onClickSubCategory(View view)
    {
        wvSubCategory.setEnabled(true);
        wvCategory.setEnabled(false);

        btnSubCategory.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_black_btn));
        btnSubCategory.setTextColor(getResources().getColor(R.color.white));
        btnCategory.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_white_btn));
        btnCategory.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Finds the selected subcategory's name through the selected category's name and opens it as
     * the search parameter of a web address in whatever app handles ACTION_VIEW. Uri.encode
     * escapes spaces and symbols, so a name like "Tea Sets" is sent as "Tea%20Sets".
     */
    @OnClick(R.id.tv_itemSaleHistory)
    public void onClickSaleHistory() {
        String strSearchValue = malSubCategory.get(malCategory.get(wvCategory.getCurrentItem()).getCategoryName()). get(wvSubCategory.getCurrentItem()).getSubCategoryName();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.auction-site.example/quick-worth-finder/?utm_source=QWF&search=" + Uri.encode(strSearchValue)));
        startActivity(intent);

    }

    /**
     * Runs as the category wheel's index changes. The subcategory wheel is rebuilt before
     * updateImageAndTips, because that method reads both wheels' current items.
     */
    OnWheelChangedListener onWheelCategoryChangedListener = new OnWheelChangedListener() {
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            AppLog.d(TAG, "Category onchanged " + malCategory.get(0).getCategoryName());
            // A restored subcategory position belongs to the restored category only.
            subCategoryPosition = 0;
            // newValue is used because it is the category index just selected.
            updateSubCategory(wvSubCategory, malSubCategory, newValue);
            updateImageAndTips();
        }
    };

    /**
     * The category is unchanged, so only the image and tip need refreshing.
     */
    OnWheelChangedListener onWheelSubCategoryChangedListener = new OnWheelChangedListener() {
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateImageAndTips();
        }
    };

    /**
     * When a category scroll settles, a fresh adapter is built with the settled index and the
     * wheel is set to that same index again, so the new adapter is created knowing the selected
     * row.
     */
    OnWheelScrollListener onCategoryScrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {

        }

        public void onScrollingFinished(WheelView wheel) {
            wvCategory.setViewAdapter(new ProductKnowledgeCategoryAdapter(ProductKnowledgeActivity.this, malCategory, wheel.getCurrentItem()));
            wvCategory.setCurrentItem(wheel.getCurrentItem());
            AppLog.d(TAG, "Cat wheel.getCurrentItem() " + wheel.getCurrentItem());
        }
    };

    OnWheelScrollListener onSubCategoryScrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {

        }

        // Same as the category scroll listener, except that the subcategory list is looked up by
        // the selected category's name.
        public void onScrollingFinished(WheelView wheel) {
            wvSubCategory.setViewAdapter(new ProductKnowledgeSubCategoryAdapter(ProductKnowledgeActivity.this, malSubCategory.get(malCategory.get(wvCategory.getCurrentItem()).getCategoryName()), wheel.getCurrentItem()));
            wvSubCategory.setCurrentItem(wheel.getCurrentItem());
            AppLog.d(TAG, "SubCat wheel.getCurrentItem() " + wheel.getCurrentItem());

        }
    };

    /**
     * Each parse call receives the empty collection created in init, and its return value replaces
     * the field, so the fields hold whatever CommonMethods returns.
     */
    private void fetchCSVData() {
        malCategory = CommonMethods.parseCategoryCSV(this, malCategory);

        AppLog.d(TAG, "Category size" + malCategory.size());

        malSubCategory = CommonMethods.parseSubCategoryCSV(this, malSubCategory);
        AppLog.d(TAG, "SubCategory Hashmap size" + malSubCategory.size());
    }

    /**
     * The malSubCategory parameter shadows the field of the same name, and callers pass the field.
     * The list for index is found by that category's name: for index 2,
     * malCategory.get(2).getCategoryName() is the map key.
     */
    private void updateSubCategory(WheelView wheelView, HashMap<String, ArrayList<SubCategory>> malSubCategory, int index) {

        // The adapter gets wheelView's current item as it stands before the setCurrentItem call
        // below.
        ProductKnowledgeSubCategoryAdapter adaptor = new ProductKnowledgeSubCategoryAdapter(ProductKnowledgeActivity.this, malSubCategory.get(malCategory.get(index).getCategoryName()), wheelView.getCurrentItem());
        AppLog.d(TAG, "updateSubCategory");
        AppLog.d(TAG, "index" + index);
        wheelView.setViewAdapter(adaptor);

        // Both branches select subCategoryPosition, which is 0 after any category change because
        // the category listener resets it first.
        if(subCategoryPosition == 0)
            wheelView.setCurrentItem(0);
        else
            wheelView.setCurrentItem(subCategoryPosition);

        wheelView.setVisibleItems(3);
    }

    /**
     * Refreshes the image and tip for the current pair of wheel positions. Both wheels must
     * already hold valid indexes, so callers run it only after the subcategory wheel has been
     * rebuilt.
     */
    private void updateImageAndTips() {

        // The image path is the prefix from CommonMethods.getImageFileName followed by the
        // subcategory's own image path, with no separator added here.
        String imageFilePath = CommonMethods.getImageFileName(ProductKnowledgeActivity.this) + malSubCategory.get(malCategory.get(wvCategory.getCurrentItem()).getCategoryName()).get(wvSubCategory.getCurrentItem()).getSubCategoryImagePath();
        imagefile = new File(imageFilePath);

        bmp = Utils.getInternalImageBitmap(imageFilePath);
        // A null bitmap clears the image view instead of leaving the previous subcategory's
        // picture on screen.
        if (bmp != null) {
            ivImage.setImageBitmap(bmp);
        } else {
            ivImage.setImageBitmap(null);
        }

        // The tip is the label, then the category tip, then the subcategory tip, joined with
        // nothing between them.
        String tipText = getResources().getString(R.string.detail_tips_label) + malCategory.get(wvCategory.getCurrentItem()).getCategoryTip() + malSubCategory.get(malCategory.get(wvCategory.getCurrentItem()).getCategoryName()).get(wvSubCategory.getCurrentItem()).getSubCategoryTip();
        tvTips.setText(tipText);
        AppLog.d(TAG, "tip" + tipText);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        AppLog.d(TAG, "onSaveInstance");
        // Stores the wheel positions under the keys onCreate reads back; the tip and image entries
        // are written as well.
        outState.putInt(Constants.SavedInstance.SAVEDINSTANCEKEY_PK_CATEGORYID, wvCategory.getCurrentItem()) ;
        outState.putInt(Constants.SavedInstance.SAVEDINSTANCEKEY_PK_SUBCATEGORYID, wvSubCategory.getCurrentItem());
        outState.putString(Constants.SavedInstance.SAVEDINSTANCEKEY_PK_TIP, tvTips.getText().toString());
        outState.putString(Constants.SavedInstance.SAVEDINSTANCEKEY_PK_IMAGE, imagePath);
        super.onSaveInstanceState(outState);
    }

}
