/*
 * Shows a wheel picker filled from CSV data with either keywords or categories, and hands the
 * chosen entry back to the calling screen as a result. onCreate picks the mode from saved state or
 * the launching intent and titles the toolbar and button to match. init then loads the list for
 * that mode, attaches an adapter and moves the wheel to any value passed in. Each time scrolling
 * stops, the scroll listener swaps in a fresh adapter for the new index. The bottom button puts
 * the entry at the wheel's current index into the result and closes the screen.
 */
package com.allerio.productninja.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allerio.productninja.R;
import com.allerio.productninja.adapter.KeywordAdapter;
import com.allerio.productninja.adapter.ProductKnowledgeCategoryAdapter;
import com.allerio.productninja.model.Category;
import com.allerio.productninja.model.Keyword;
import com.allerio.productninja.utils.AppLog;
import com.allerio.productninja.utils.CommonMethods;
import com.allerio.productninja.utils.Constants;

import java.util.ArrayList;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

public class KeywordCategoryWheelActivity extends BaseActivity {

    @BindView(R.id.keywordcategorywheel_wheel)
    WheelView wvCategoryKeyword;

    @BindView(R.id.keywordcategory_bottom_btn)
    Button btnCategoryKeyword;

    /**
     * Only the list for the active mode is filled by fetchCSVData; the other stays empty.
     */
    ArrayList<Keyword> malKeyword;
    ArrayList<Category> malCategory;
    boolean isFromKeyword = false;

    /**
     * Value to preselect on the wheel; at most one of the two is set, and only on a fresh launch.
     */
    String msKeyword, msCategory;

    static String TAG = KeywordCategoryWheelActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keywordcategorywheel);
        ButterKnife.bind(this);

        if (savedInstanceState != null) {
            AppLog.d(TAG, "save instance called");
            // Only the mode flag is restored, so after recreation no preselected value is known
            // and the wheel starts at item 0.
            isFromKeyword = savedInstanceState.getBoolean(Constants.SavedInstance.SAVEDINSTANCEKEY_DETAIL_ISFROMKEYWORD);
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                isFromKeyword = bundle.getBoolean(Constants.IntentKeys.INTENTKEY_DETAIL_ISFROMKEYWORD);
                // If the intent carries both keys, the keyword wins and the category is ignored.
                if (bundle.containsKey(Constants.IntentKeys.INTENTKEY_KEYWORDCATEGORY_KEYWORD)) {
                    msKeyword = bundle.getString(Constants.IntentKeys.INTENTKEY_KEYWORDCATEGORY_KEYWORD);
                } else if (bundle.containsKey(Constants.IntentKeys.INTENTKEY_KEYWORDCATEGORY_CATEGORY)) {
                    msCategory = bundle.getString(Constants.IntentKeys.INTENTKEY_KEYWORDCATEGORY_CATEGORY);
                }
                AppLog.d(TAG, "isFromKeyword " + isFromKeyword);
            }
        }

        if (isFromKeyword) {
            setActionBar(getString(R.string.toolbar_title_keywordwheel));
            btnCategoryKeyword.setText(getString(R.string.insertmeasurement_btn_keyword_lbl));
        } else {
            setActionBar(getString(R.string.toolbar_title_categorywheel));
            btnCategoryKeyword.setText(getString(R.string.insertmeasurement_btn_category_lbl));
        }
        // The back arrow is hidden and replaced by a close icon that finishes without setting a
        // result.
        btnToolbarBack.setVisibility(View.INVISIBLE);
        ivToolbarClose.setVisibility(View.VISIBLE);
        ivToolbarClose.setBackgroundResource(R.drawable.selector_ic_cross);
        ivToolbarClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        init();
    }

    private void init() {
        malCategory = new ArrayList<>();
        malKeyword = new ArrayList<>();

        // Must run before any adapter is built: fetchCSVData replaces the list references, so an
        // adapter made earlier would hold the old empty list.
        fetchCSVData();

        wvCategoryKeyword.setVisibleItems(3);
        if (isFromKeyword) {
            // The adapter is given the wheel's current index, which is why a new adapter is built
            // each time that index changes.
            wvCategoryKeyword.setViewAdapter(new KeywordAdapter(this, malKeyword, wvCategoryKeyword.getCurrentItem()));
        } else {
            wvCategoryKeyword.setViewAdapter(new ProductKnowledgeCategoryAdapter(this, malCategory, wvCategoryKeyword.getCurrentItem()));
        }
        // Walks the keyword list resetting to item 0 on every mismatch until a match is found. For
        // example, with keywords A, B, C and msKeyword B, index 0 misses and sets 0, index 1
        // matches and sets 1, then the loop breaks. With no match the wheel ends on 0, and with an
        // empty list nothing is set here.
        if (msKeyword != null) {
            for (int i = 0; i < malKeyword.size(); i++) {
                if (malKeyword.get(i).getKeyword().equals(msKeyword)) {
                    wvCategoryKeyword.setCurrentItem(i);
                    wvCategoryKeyword.setViewAdapter(new KeywordAdapter(this, malKeyword, wvCategoryKeyword.getCurrentItem()));
                    break;
                } else {
                    wvCategoryKeyword.setCurrentItem(0);
                }
            }
        } else if (msCategory != null) {
            // Same search over category names, used only when no keyword was passed.
            for (int i = 0; i < malCategory.size(); i++) {
                if (malCategory.get(i).getCategoryName().equals(msCategory)) {
                    wvCategoryKeyword.setCurrentItem(i);
                    wvCategoryKeyword.setViewAdapter(new ProductKnowledgeCategoryAdapter(this, malCategory, wvCategoryKeyword.getCurrentItem()));
                    break;
                } else {
                    wvCategoryKeyword.setCurrentItem(0);
                }
            }
        } else {
            wvCategoryKeyword.setCurrentItem(0);
        }
        wvCategoryKeyword.setWheelBackground(R.color.transparent);
        wvCategoryKeyword.addScrollingListener(onCategoryKeywordScrollListener);
        // fully transparent white shadows
        wvCategoryKeyword.setShadowColor(0x00FFFFFF, 0x00FFFFFF, 0x00FFFFFF);
        // Non-cyclic, so the wheel stops at the first and last entries instead of wrapping round.
        wvCategoryKeyword.setCyclic(false);
    }

    /**
     * Loads only the list for the current mode; the parse methods receive the empty list and their
     * return value replaces the field reference.
     */
    private void fetchCSVData() {
        AppLog.d(TAG, "fetchCSVData");
        if (isFromKeyword) {
            malKeyword = CommonMethods.parseKeywordCSV(this, malKeyword);
            AppLog.d(TAG, "Keyword size" + malKeyword.size());
        } else {
            malCategory = CommonMethods.parseCategoryCSV(this, malCategory);
            AppLog.d(TAG, "Category size" + malCategory.size());
        }
    }

    /**
     * Reads the entry at the wheel's current index and returns it with the custom result code
     * rather than RESULT_OK, so the caller must check that code.
     */
    @OnClick(R.id.keywordcategory_bottom_btn)
    public void onClickKeywordCategory(View view) {
        AppLog.d(TAG, "onClickKeywordCategory");
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        if (isFromKeyword) {
            bundle.putString(Constants.IntentKeys.INTENTKEY_KEYWORDCATEGORY_KEYWORD, malKeyword.get(wvCategoryKeyword.getCurrentItem()).getKeyword());
        } else {
            bundle.putString(Constants.IntentKeys.INTENTKEY_KEYWORDCATEGORY_CATEGORY, malCategory.get(wvCategoryKeyword.getCurrentItem()).getCategoryName());
            // Category mode also returns the category's tip alongside its name.
            bundle.putString(Constants.IntentKeys.INTENTKEY_KEYWORDCATEGORY_CATEGORYTIP, malCategory.get(wvCategoryKeyword.getCurrentItem()).getCategoryTip());
        }
        intent.putExtras(bundle);
        setResult(Constants.RESULT_FROM_CATEGORYKEYWORDWHEEL, intent);
        finish();
    }

    OnWheelScrollListener onCategoryKeywordScrollListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        // Rebuilds the adapter with the index the wheel stopped on, then sets that index again so
        // the wheel stays on it after the adapter swap.
        @Override
        public void onScrollingFinished(WheelView wheel) {
            if (isFromKeyword) {
                wvCategoryKeyword.setViewAdapter(new KeywordAdapter(KeywordCategoryWheelActivity.this, malKeyword, wheel.getCurrentItem()));
            } else {
                wvCategoryKeyword.setViewAdapter(new ProductKnowledgeCategoryAdapter(KeywordCategoryWheelActivity.this, malCategory, wheel.getCurrentItem()));
            }
            wvCategoryKeyword.setCurrentItem(wheel.getCurrentItem());
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        AppLog.d(TAG, "onSaveInstance");
        // Only isFromKeyword is written; the preselected keyword or category is not kept.
        outState.putBoolean(Constants.SavedInstance.SAVEDINSTANCEKEY_DETAIL_ISFROMKEYWORD, isFromKeyword);
        super.onSaveInstanceState(outState);
    }
}
