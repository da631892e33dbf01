/*
 * Shows a search box over a list of every subcategory, sorted with CategoryComparator, and narrows
 * the list through the adapter's Filter as the query changes. Choosing a row, or pressing the
 * enter-new button, fills the category name, subcategory title and detail text. Those values go to
 * the detail screen through Communicator, along with the catalogue id and starting lot. The
 * catalogue id and starting lot come from the launching intent on first creation, or from the
 * saved bundle after recreation. Both are handed back when the user returns to the view-lots
 * screen with the toolbar button or the back key.
 */
package com.allerio.productninja.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.SearchView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allerio.productninja.R;
import com.allerio.productninja.adapter.SearchListAdapter;
import com.allerio.productninja.communicator.Communicator;
import com.allerio.productninja.model.Category;
import com.allerio.productninja.model.CategoryComparator;
import com.allerio.productninja.model.SubCategory;
import com.allerio.productninja.utils.AppLog;
import com.allerio.productninja.utils.CommonMethods;
import com.allerio.productninja.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;

public class SearchActivity extends BaseActivity implements
        SearchView.OnQueryTextListener, AdapterView.OnItemClickListener {

    static String TAG = SearchActivity.class.getSimpleName();

    @BindView(R.id.search_sv_search)
    SearchView svSearch;

    @BindView(R.id.search_btn_enternew)
    Button btnEnterNew;

    @BindView(R.id.search_lv_subcategory)
    ListView lvSubCategory;

    /**
     * Flat subcategory list shown in the ListView; the adapter is created over this list after
     * sorting.
     */
    ArrayList<SubCategory> malSubCategory;
    /**
     * Category list, read in onItemClick to find the tip of the picked row's category.
     */
    ArrayList<Category> malCategory;

    /**
     * Carried from the launching intent or saved state and passed unchanged to both the detail and
     * view-lots screens.
     */
    int iStartingLot;
    int iCatalogueId;
    /**
     * Values sent to the detail screen; they are saved and restored across recreation.
     */
    String mSubCategoryTitle = "";
    String mCategoryName = "";

    String mDetail = "";
    SearchListAdapter mAdapter;

    Filter filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        setActionBar("");
        ButterKnife.bind(this);

        // After recreation the saved bundle is used and intent extras are not read; a missing
        // string key would come back as null.
        if (savedInstanceState != null) {
            AppLog.d(TAG, "save instance called");
            iCatalogueId = savedInstanceState.getInt(Constants.SavedInstance.SAVEDINSTANCEKEY_CATALOGUEID);
            iStartingLot = savedInstanceState.getInt(Constants.SavedInstance.SAVEDINSTANCEKEY_STARTINGLOT);
            mCategoryName = savedInstanceState.getString(Constants.SavedInstance.SAVEDINSTANCEKEY_STARTNEWCATALOGUE_CATEGORYNAME);
            mSubCategoryTitle = savedInstanceState.getString(Constants.SavedInstance.SAVEDINSTANCEKEY_STARTNEWCATALOGUE_SUBCATEGORYTITLE);
            mDetail = savedInstanceState.getString(Constants.SavedInstance.SAVEDINSTANCEKEY_STARTNEWCATALOGUE_DETAIL);
        } else {
            Bundle bundle = getIntent().getExtras();
            // Without extras, both ids stay 0.
            if (bundle != null) {
                iCatalogueId = bundle.getInt(Constants.IntentKeys.INTENTKEY_CATALOGUEID);
                iStartingLot = bundle.getInt(Constants.IntentKeys.INTENTKEY_STARTINGLOT);
            }
        }
        // init needs the views bound above, since it sets the list adapter and configures the
        // search view.
        init();

        // The toolbar back button leads to the view-lots screen, the same place the system back
        // key goes.
        btnToolbarBack.setText(getResources().getString(R.string.search_back_to_view_lots));
        btnToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoViewLotsActivity();
            }
        });

    }

    private void init() {
        malSubCategory = new ArrayList<>();
        malCategory = new ArrayList<>();

        // Each parse result replaces the empty list passed in.
        malCategory = CommonMethods.parseCategoryCSV(this, malCategory);
        malSubCategory = CommonMethods.parseSubCategoryCSV(this, malSubCategory);
        // Sorted before the adapter is built, so the adapter starts from the sorted order.
        Collections.sort(malSubCategory, new CategoryComparator());
        mAdapter = new SearchListAdapter(this, malSubCategory);

        lvSubCategory.setAdapter(mAdapter);
        // Text filtering is enabled on the list, while queries reach the adapter's Filter directly
        // from onQueryTextChange.
        lvSubCategory.setTextFilterEnabled(true);
        lvSubCategory.setOnItemClickListener(this);
        // The same Filter instance is reused for every query.
        filter = mAdapter.getFilter();

        setupSearchView();
    }


    private void setupSearchView() {
        // Shown expanded rather than as an icon, with no submit button; the keyboard action still
        // reaches onQueryTextSubmit.
        svSearch.setIconifiedByDefault(false);
        svSearch.setOnQueryTextListener(this);
        svSearch.setSubmitButtonEnabled(false);
        svSearch.setQueryHint(getResources().getString(R.string.search_hint));

        // The search plate is looked up by its platform id name. If the name is unknown,
        // getIdentifier returns 0, findViewById gives null and the background change is skipped.
        int searchPlateId = svSearch.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlate = svSearch.findViewById(searchPlateId);
        if (searchPlate != null) {
            searchPlate.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        // Applies the initial filter string ";", the same one used when the query box is emptied.
        filter.filter(";");

    }

    View.OnKeyListener onSoftKeyboardDonePress = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == EditorInfo.IME_ACTION_DONE || keyCode == EditorInfo.IME_NULL) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(svSearch.getWindowToken(), 0);
                return true;
            }
            return false;
        }
    };

    @Override
    public boolean onQueryTextChange(String newText) {
        AppLog.d(TAG, "query" + newText);
        // An empty query falls back to the initial ";" filter. Any other text is lower-cased
        // first, so "Lamp" and "lamp" both reach the filter as "lamp".
        if (TextUtils.isEmpty(newText)) {
            filter.filter(";");
        } else {
            filter.filter(newText.toLowerCase());
        }
        // Returning true marks the change as handled by this listener.
        return true;
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        AppLog.d(TAG, "done or enter pressed");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(svSearch.getWindowToken(), 0);
        return true;
    }

    /**
     * Starts a new entry from whatever is typed in the box, which may be empty. The category and
     * detail are cleared so no earlier pick carries over.
     */
    @OnClick(R.id.search_btn_enternew)
    public void onClickEnterNew(View view) {
        AppLog.d(TAG, "onClickEnterNew");

        mCategoryName = "";
        mSubCategoryTitle = svSearch.getQuery().toString();
        mDetail = "";

        gotoDetailActivity();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppLog.d(TAG, "onItemClick");

        // position is the row in the adapter's current, possibly filtered, list, so the item is
        // read from mAdapter rather than from malSubCategory.
        mSubCategoryTitle = mAdapter.getItem(position).getSubCategoryName();
        mCategoryName = mAdapter.getItem(position).getCategoryName();

        // Scans every category without stopping, so the last name match sets mDetail, and with no
        // match mDetail keeps its previous value. The detail is the tips label, the category tip,
        // a space, then the subcategory tip.
        for (Category item : malCategory) {
            if (item.getCategoryName().equals(mCategoryName)) {
                mDetail = getResources().getString(R.string.detail_tips_label) + item.getCategoryTip() + " " + mAdapter.getItem(position).getSubCategoryTip();
                AppLog.d(TAG, "mDetail " + mDetail);

            }
        }

        gotoDetailActivity();

    }

    /**
     * Packs the five values into a new bundle under intent keys and hands it, with this activity,
     * to Communicator.detailActivity.
     */
    private void gotoDetailActivity() {

        AppLog.d(TAG, "gotoDetailActivity");
        AppLog.d(TAG, "mCategoryName" + mCategoryName);
        AppLog.d(TAG, "mSubCategoryTitle" + mSubCategoryTitle);
        AppLog.d(TAG, "iStartingLot" + iStartingLot);
        AppLog.d(TAG, "iCatalogueId" + iCatalogueId);

        Bundle bundle = new Bundle();
        bundle.putString(Constants.IntentKeys.INTENTKEY_SEARCH_CATEGORYNAME, mCategoryName);
        bundle.putString(Constants.IntentKeys.INTENTKEY_SEARCH_SUBCATEGORYTITLE, mSubCategoryTitle);
        bundle.putString(Constants.IntentKeys.INTENTKEY_SEARCH_PRODUCTDETAIL, mDetail);
        bundle.putInt(Constants.IntentKeys.INTENTKEY_CATALOGUEID, iCatalogueId);
        bundle.putInt(Constants.IntentKeys.INTENTKEY_STARTINGLOT, iStartingLot);

        Communicator.detailActivity(this, bundle);
    }

    /**
     * Back goes to the view-lots screen with the catalogue id and lot instead of the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        AppLog.d(TAG, "onBackPressed");
        gotoViewLotsActivity();
    }

    private void gotoViewLotsActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.IntentKeys.INTENTKEY_CATALOGUEID, iCatalogueId);
        bundle.putInt(Constants.IntentKeys.INTENTKEY_STARTINGLOT, iStartingLot);

        Communicator.viewLotsActivity(this, bundle);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        AppLog.d(TAG, "onSaveInstance");
        outState.putInt(Constants.SavedInstance.SAVEDINSTANCEKEY_CATALOGUEID, iCatalogueId);
        outState.putInt(Constants.SavedInstance.SAVEDINSTANCEKEY_STARTINGLOT, iStartingLot);
        outState.putString(Constants.SavedInstance.SAVEDINSTANCEKEY_STARTNEWCATALOGUE_CATEGORYNAME, mCategoryName);
        outState.putString(Constants.SavedInstance.SAVEDINSTANCEKEY_STARTNEWCATALOGUE_SUBCATEGORYTITLE, mSubCategoryTitle);
        outState.putString(Constants.SavedInstance.SAVEDINSTANCEKEY_STARTNEWCATALOGUE_DETAIL, mDetail);
        super.onSaveInstanceState(outState);
    }
}
