/*
 * Edits one lot of a catalogue and moves from lot to lot. onCreate fills the form in one of three
 * ways: from saved state, from a stored lot when the intent carries a lot id, or as a new lot with
 * the intent's starting number and search texts. fillForm is the common path that sets the four
 * fields, hides the subcategory list and shows the newest photo. iLotsId and iCatalogueId are the
 * shared state: saveLot writes the form under them and reads the id back, takePhoto may set
 * iLotsId before any save so photos get a folder, and every navigation button saves first and
 * moves only when the save succeeds. Replies from the wheel, measurement and camera screens come
 * back through onActivityResult.
 */
package com.allerio.productninja.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allerio.productninja.DatabaseHelper;
import com.allerio.productninja.LotImageContentProvider;
import com.allerio.productninja.ProductNinjaApp;
import com.allerio.productninja.R;
import com.allerio.productninja.adapter.SubCategoryAdapter;
import com.allerio.productninja.communicator.Communicator;
import com.allerio.productninja.model.Lots;
import com.allerio.productninja.model.SubCategory;
import com.allerio.productninja.utils.AppLog;
import com.allerio.productninja.utils.CommonMethods;
import com.allerio.productninja.utils.Constants;
import com.allerio.productninja.utils.Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * Editor of one lot of a catalogue: number, title picked from the subcategories, category, detail
 * and photos. iLotsId is 0 for a new lot until it is saved or gets a photo folder.
 */
public class DetailActivityNew extends BaseActivity implements
        SearchView.OnQueryTextListener, AdapterView.OnItemClickListener {

    static String TAG = DetailActivityNew.class.getSimpleName();

    /**
     * Request code for the wheel and measurement screens; their replies are told apart by result
     * code, not by this value.
     */
    private static final int REQUEST_PICKER = 1;
    /**
     * Only the camera reply is matched by request code, and then only together with RESULT_OK.
     */
    private static final int REQUEST_CAMERA = 2;

    ScrollView parentScroll;
    RelativeLayout parentRl;
    EditText edtLotNumber;
    ImageView ivPlus, ivMinus, ivCamera, ivImage;
    TextView tvCategory;
    EditText edtDetail;
    ImageView ivScale, ivKeyword, ivA, ivB, ivC;
    SearchView svSearch;
    ListView lvSubCategory;
    TextView tv_addNextPhoto;
    Button btn_toPreviousLot, btn_cancel, btn_toNextLot;
    LinearLayout detail_ll_plusminus, detail_ll_photo;

    /**
     * Holds the subcategories from the CSV; its filter follows the text typed in the search field.
     */
    SubCategoryAdapter mAdapter;
    DatabaseHelper mDatabaseHelper;

    /**
     * Catalogue of the lot, used for the duplicate-number check, the photo folder and the lookup
     * of neighbouring lot numbers.
     */
    int iCatalogueId;
    /**
     * 0 means the lot has no row and no photo folder, which getNewestImage treats as no photo;
     * saveLot and takePhoto both replace it.
     */
    int iLotsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_new);
        setActionBar(getString(R.string.toolbar_title_detail));
        ButterKnife.bind(this);

        mDatabaseHelper = new DatabaseHelper(this);
        btnToolbarBack.setVisibility(View.GONE);

        // The list is built once from the parsed subcategory CSV and is only filtered afterwards.
        mAdapter = new SubCategoryAdapter(this, CommonMethods.parseSubCategoryCSV(this, new ArrayList<SubCategory>()));
        lvSubCategory.setAdapter(mAdapter);
        lvSubCategory.setOnItemClickListener(this);
        svSearch.setIconifiedByDefault(false);

        // After a restart the form is rebuilt from the texts that onSaveInstanceState stored, so
        // unsaved edits survive; the lot number comes back as the typed string.
        if (savedInstanceState != null) {
            AppLog.d(TAG, "save instance called");
            iCatalogueId = savedInstanceState.getInt(Constants.SavedInstance.SAVEDINSTANCEKEY_CATALOGUEID);
            iLotsId = savedInstanceState.getInt(Constants.SavedInstance.SAVEDINSTANCEKEY_LOTSID);
            fillForm(savedInstanceState.getString(Constants.SavedInstance.SAVEDINSTANCEKEY_STARTINGLOT),
                    savedInstanceState.getString(Constants.SavedInstance.SAVEDINSTANCEKEY_STARTNEWCATALOGUE_SUBCATEGORYTITLE),
                    savedInstanceState.getString(Constants.SavedInstance.SAVEDINSTANCEKEY_STARTNEWCATALOGUE_CATEGORYNAME),
                    savedInstanceState.getString(Constants.SavedInstance.SAVEDINSTANCEKEY_STARTNEWCATALOGUE_DETAIL));
        } else {
            // Callers must pass extras: either a lot id to edit, or a catalogue id and a starting
            // lot for a new one.
            Bundle bundle = getIntent().getExtras();
            if (bundle.containsKey(Constants.IntentKeys.INTENTKEY_LOTSID)) {
                // Editing an existing lot takes both the catalogue id and the lot id from the
                // stored record.
                showLot(mDatabaseHelper.getLotById(bundle.getInt(Constants.IntentKeys.INTENTKEY_LOTSID)));
            } else {
                iCatalogueId = bundle.getInt(Constants.IntentKeys.INTENTKEY_CATALOGUEID);
                // Missing search extras default to empty strings, giving a blank title, category
                // and detail.
                newLot(bundle.getInt(Constants.IntentKeys.INTENTKEY_STARTINGLOT),
                        bundle.getString(Constants.IntentKeys.INTENTKEY_SEARCH_SUBCATEGORYTITLE, ""),
                        bundle.getString(Constants.IntentKeys.INTENTKEY_SEARCH_CATEGORYNAME, ""),
                        bundle.getString(Constants.IntentKeys.INTENTKEY_SEARCH_PRODUCTDETAIL, ""));
            }
        }
        // Set after the form is filled, so filling it does not open the list.
        svSearch.setOnQueryTextListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Images may have been deleted in the gallery meanwhile.
        showLotImage();
    }

    /**
     * Makes a stored lot the one the next save updates.
     */
    private void showLot(Lots lots) {
        iLotsId = lots.getId();
        iCatalogueId = lots.getCatalogueId();
        fillForm(String.valueOf(lots.getLotsNumber()), lots.getTitle(), lots.getCategory(), lots.getDetail());
    }

    /**
     * Resetting iLotsId to 0 makes the next save insert a new row instead of overwriting the lot
     * shown before.
     */
    private void newLot(int lotNumber, String title, String category, String detail) {
        iLotsId = 0;
        fillForm(String.valueOf(lotNumber), title, category, detail);
    }

    private void fillForm(String lotNumber, String title, String category, String detail) {
        edtLotNumber.setText(lotNumber);
        // Once the listener is set, setQuery fires onQueryTextChange, which opens the list;
        // hideListIfDisplayed below closes it again.
        svSearch.setQuery(title, false);
        tvCategory.setText(category);
        edtDetail.setText(detail);
        hideListIfDisplayed();
        // Also clears the image when the lot has no photo, so the previous lot's picture does not
        // stay on screen.
        showLotImage();
    }

    /**
     * The newest photo of the lot, or null when it has none.
     */
    private String getNewestImage() {
        // A lot with id 0 has no folder, so no photo is looked up.
        if (iLotsId == 0)
            return null;
        // The path is derived from the catalogue and lot ids; callers treat null as no photo.
        return CommonMethods.getFileName(new File(CommonMethods.getCapturedImageFileName(this, iCatalogueId, iLotsId)), false);
    }

    private void showLotImage() {
        String path = getNewestImage();
        // Uri.decode undoes the percent-encoding that fromFile adds, so the loader gets the plain
        // path as a file URI.
        if (path != null)
            ProductNinjaApp.mImageLoader.displayImage(Uri.decode(Uri.fromFile(new File(path)).toString()), ivImage);
        else
            ivImage.setImageBitmap(null);
    }

    /**
     * Blank text counts as 0; text that is not a whole number makes parseInt throw
     * NumberFormatException.
     */
    private int getLotNumber() {
        String number = edtLotNumber.getText().toString().trim();
        return TextUtils.isEmpty(number) ? 0 : Integer.parseInt(number);
    }

    /**
     * Saves the form as this lot; refuses, with a dialog, an empty number or one that another lot
     * of the catalogue has.
     */
    private boolean saveLot() {
        // Checked separately because getLotNumber would turn blank input into 0 instead of
        // refusing it.
        if (TextUtils.isEmpty(edtLotNumber.getText().toString().trim())) {
            showDialog(this, getString(R.string.app_name), getString(R.string.detail_error_lotnumber_empty), OnButtonClick, 1);
            return false;
        }
        int lotNumber = getLotNumber();
        // A number that is already used is accepted only when it belongs to this same lot. For
        // example, if lot 5 has id 12 and the form holds id 13, the save is refused.
        if (mDatabaseHelper.checkLotExist(lotNumber, iCatalogueId)
                && mDatabaseHelper.getLotByLotNumberAndCatalogId(lotNumber, iCatalogueId).getId() != iLotsId) {
            showDialog(this, getString(R.string.app_name), getString(R.string.detail_error_lotnumber_exist), OnButtonClick, 1);
            return false;
        }
        Lots lots = new Lots();
        // An id of 0 lets the database pick one; a new lot with photos keeps its folder's id.
        lots.setId(iLotsId);
        lots.setLotsNumber(lotNumber);
        lots.setCatalogueId(iCatalogueId);
        lots.setTitle(svSearch.getQuery().toString());
        lots.setCategory(tvCategory.getText().toString());
        lots.setDetail(edtDetail.getText().toString());
        lots.setTime(CommonMethods.getCurrentTimeStamp());
        mDatabaseHelper.saveLots(lots);
        // iLotsId takes the id the row was stored under, so the next save updates that row instead
        // of adding another.
        iLotsId = lots.getId();
        return true;
    }

    private int getNextLotNumber() {
        // One past the number of the catalogue's last lot as the database returns it, not one past
        // the lot on screen; for example, a last lot of 7 gives 8.
        return mDatabaseHelper.getLastLotNumber(iCatalogueId).getLotsNumber() + 1;
    }

    private void addToDetail(String text) {
        // A space goes in only between texts, so an empty detail does not start with one; for
        // example, "Oak" followed by "A" gives "Oak A".
        if (edtDetail.length() > 0)
            edtDetail.append(" ");
        edtDetail.append(text);
    }

    public void onClickPlus(View view) {
        // A blank number counts as 0, so plus gives 1.
        edtLotNumber.setText(String.valueOf(getLotNumber() + 1));
    }

    public void onClickMinus(View view) {
        // Never goes below 1: from 1, or from a blank field (counted as 0), the result is 1.
        edtLotNumber.setText(String.valueOf(Math.max(1, getLotNumber() - 1)));
    }

    public void onClickCamera(View view) {
        AppLog.d(TAG, "onClickCamera");
        takePhoto();
    }

    /**
     * Same flow as onClickCamera, so another photo goes into the same lot folder.
     */
    public void onClickAddNextPhoto(View view) {
        AppLog.d(TAG, "onClickAddNextPhoto");
        takePhoto();
    }

    /**
     * A lot not saved yet takes the id the database gives next, so its photo folder is ready
     * before the save. The provider then prepares the next file, which the camera writes.
     */
    private void takePhoto() {
        // The one-argument check looks the lot up by id; an unsaved id of 0 takes this branch.
        if (!mDatabaseHelper.checkLotExist(iLotsId)) {
            Lots lastLot = mDatabaseHelper.getLastLot();
            // With no lots stored the id is 1; otherwise it is the last id plus 1, so a last id of
            // 41 gives 42, and saveLot later passes it through setId.
            iLotsId = lastLot == null ? 1 : lastLot.getId() + 1;
        }
        Bundle extras = new Bundle();
        extras.putInt(Constants.IntentKeys.INTENTKEY_CATALOGUEID, iCatalogueId);
        extras.putInt(Constants.IntentKeys.INTENTKEY_LOTSID, iLotsId);
        // Must run before the capture intent: the camera writes to the provider's single content
        // URI, and these extras tell the provider which lot folder to use.
        getContentResolver().call(LotImageContentProvider.CONTENT_URI, getString(R.string.detail_content_provider_method), null, extras);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output goes to the provider's fixed URI rather than to a file path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, LotImageContentProvider.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void onClickImage(View view) {
        // The gallery opens only when the lot has a photo; otherwise a dialog says there is none.
        if (getNewestImage() != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(Constants.IntentKeys.INTENTKEY_CATALOGUEID, iCatalogueId);
            bundle.putInt(Constants.IntentKeys.INTENTKEY_LOTSID, iLotsId);
            Communicator.imageGalleryActivity(this, bundle);
        } else {
            showDialog(this, getString(R.string.app_name), getString(R.string.detail_no_image_error), OnButtonClick, 1);
        }
    }

    public void onClickCategory(View view) {
        Intent intent = new Intent(this, KeywordCategoryWheelActivity.class);
        // false opens the wheel in category mode and passes the current category along.
        intent.putExtra(Constants.IntentKeys.INTENTKEY_DETAIL_ISFROMKEYWORD, false);
        intent.putExtra(Constants.IntentKeys.INTENTKEY_KEYWORDCATEGORY_CATEGORY, tvCategory.getText().toString());
        startActivityForResult(intent, REQUEST_PICKER);
    }

    public void onClickKeyword(View view) {
        Intent intent = new Intent(this, KeywordCategoryWheelActivity.class);
        // true opens the wheel in keyword mode; the keyword it returns is appended to the detail.
        intent.putExtra(Constants.IntentKeys.INTENTKEY_DETAIL_ISFROMKEYWORD, true);
        startActivityForResult(intent, REQUEST_PICKER);
    }

    public void onClickScale(View view) {
        // The measurement reply is recognised by its result code, not by REQUEST_PICKER.
        startActivityForResult(new Intent(this, InsertMeasurementActivity.class), REQUEST_PICKER);
    }

    public void onClickA(View view) {
        addToDetail("A");
    }

    public void onClickB(View view) {
        addToDetail("B");
    }

    public void onClickC(View view) {
        addToDetail("C");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
        // Result codes are checked first, so these replies are handled whatever request code they
        // arrive with.
        if (resultCode == Constants.RESULT_FROM_CATEGORYKEYWORDWHEEL) {
            // The wheel answers with a keyword or with a category, by the mode it was opened in.
            if (data.hasExtra(Constants.IntentKeys.INTENTKEY_KEYWORDCATEGORY_KEYWORD))
                addToDetail(data.getStringExtra(Constants.IntentKeys.INTENTKEY_KEYWORDCATEGORY_KEYWORD));
            else
                tvCategory.setText(data.getStringExtra(Constants.IntentKeys.INTENTKEY_KEYWORDCATEGORY_CATEGORY));
        } else if (resultCode == Constants.RESULT_FROM_INSERT_MEASUREMENT) {
            // A measurement is appended to the detail in the same way as a keyword.
            addToDetail(data.getStringExtra(Constants.IntentKeys.INTENTKEY_INSERTMEASUREMENT_MEASUREMENTVALUE));
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // A cancelled capture skips this branch; after a successful one the newest photo is
            // compressed and scaled before it is shown.
            Utils.compressScaleImage(getNewestImage());
            showLotImage();
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every change of text filters the list and shows it, including when the text is cleared.
        mAdapter.getFilter().filter(newText);
        lvSubCategory.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; only picking a row
        // fills the fields.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Picking a row sets both title and category, replacing any category chosen on the wheel.
        SubCategory subCategory = mAdapter.getItem(position);
        svSearch.setQuery(subCategory.getSubCategoryName(), false);
        tvCategory.setText(subCategory.getCategoryName());
        hideListIfDisplayed();
    }

    public void hideListIfDisplayed() {
        lvSubCategory.setVisibility(View.GONE);
    }

    public void onClickClear(View view) {
        edtDetail.setText("");
    }

    public void onClickClearStreetAddress(View view) {
        // Clears only the title; the category stays as it was.
        svSearch.setQuery("", false);
        hideListIfDisplayed();
    }

    public void onClickAddNext(View view) {
        AppLog.d(TAG, "onClickAddNext");
        // Nothing changes if the save is refused; otherwise a blank lot follows with the next
        // number.
        if (saveLot())
            newLot(getNextLotNumber(), "", "", "");
    }

    public void onClickDuplicate(View view) {
        AppLog.d(TAG, "onClickDuplicate");
        // The new lot copies the texts of the lot just saved but not its photos, since it starts
        // with id 0.
        if (saveLot())
            newLot(getNextLotNumber(), svSearch.getQuery().toString(), tvCategory.getText().toString(), edtDetail.getText().toString());
    }

    public void onClickPreviousLot() {
        AppLog.d(TAG, "onClickPreviousLot");
        if (saveLot()) {
            // The number is read after the save, so it is the saved one; from lot 5 this asks for
            // lot 4. If no such lot exists, the form stays on the saved lot.
            Lots lots = mDatabaseHelper.getLotByLotNumberAndCatalogId(getLotNumber() - 1, iCatalogueId);
            if (lots != null)
                showLot(lots);
        }
    }

    public void onClickNextLot() {
        AppLog.d(TAG, "onClickNextLot");
        if (saveLot()) {
            // Moving past the last stored number starts a new lot: from lot 5 with no lot 6, a
            // blank lot 6 opens.
            Lots lots = mDatabaseHelper.getLotByLotNumberAndCatalogId(getLotNumber() + 1, iCatalogueId);
            if (lots != null)
                showLot(lots);
            else
                newLot(getLotNumber() + 1, "", "", "");
        }
    }

    public void onClickCancel() {
        AppLog.d(TAG, "onClickCancel");
        // Leaves without saving the form.
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        AppLog.d(TAG, "onSaveInstance");
        // Stores exactly what onCreate reads back on restore; the form texts are kept as typed,
        // even if unsaved.
        outState.putInt(Constants.SavedInstance.SAVEDINSTANCEKEY_CATALOGUEID, iCatalogueId);
        outState.putInt(Constants.SavedInstance.SAVEDINSTANCEKEY_LOTSID, iLotsId);
        outState.putString(Constants.SavedInstance.SAVEDINSTANCEKEY_STARTINGLOT, edtLotNumber.getText().toString());
        outState.putString(Constants.SavedInstance.SAVEDINSTANCEKEY_STARTNEWCATALOGUE_SUBCATEGORYTITLE, svSearch.getQuery().toString());
        outState.putString(Constants.SavedInstance.SAVEDINSTANCEKEY_STARTNEWCATALOGUE_CATEGORYNAME, tvCategory.getText().toString());
        outState.putString(Constants.SavedInstance.SAVEDINSTANCEKEY_STARTNEWCATALOGUE_DETAIL, edtDetail.getText().toString());
        super.onSaveInstanceState(outState);
    }
}
