/*
 * Lets the user create a catalogue from a street address, an email and a starting lot picked on a
 * wheel, and stores it through DatabaseHelper. onCreate binds the views and restores typed text
 * and the wheel index from a saved state, then init sets up the wheel and the text watchers. The
 * start button checks the address, saves the catalogue and shows a dialog. That dialog's button
 * opens the detail screen with the new id and lot, then resets the form. The toolbar back button
 * and system back both go to the catalogs screen.
 */
package com.allerio.productninja.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allerio.productninja.DatabaseHelper;
import com.allerio.productninja.OneButtonDialogListener;
import com.allerio.productninja.R;
import com.allerio.productninja.adapter.StartNewCatalogLotAdapter;
import com.allerio.productninja.communicator.Communicator;
import com.allerio.productninja.model.Catalogue;
import com.allerio.productninja.utils.AppLog;
import com.allerio.productninja.utils.CommonMethods;
import com.allerio.productninja.utils.Constants;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

public class StartNewCatalogActivity extends BaseActivity {

    static String TAG = "StartNewCatalogActivity";

    @BindView(R.id.startnewcatalog_btn_startnewcatalog)
    Button btnStartNewCatalog;
    @BindView(R.id.startnewcatalog_edt_streetaddress)
    EditText edtStreetAddress;
    @BindView(R.id.startnewcatalog_edt_email)
    EditText edtEmail;
    @BindView(R.id.startnewcatalog_wheel_lots)
    WheelView wvLots;
    @BindView(R.id.startnewcatalog_iv_clearstreetaddress)
    ImageView ivClearStreetAddress;
    @BindView(R.id.startnewcatalog_iv_clearemail)
    ImageView ivClearMail;

    StartNewCatalogLotAdapter mAdapter;

    String streetAddress, email;

    /**
     * Holds the id returned by saveCatalogue for the latest save. It is 0 until a save happens and
     * goes back to 0 once the detail screen has been opened.
     */
    int iCatalogueId = 0;
    /**
     * Wheel index read from a saved state. It is zero-based, so the lot it stands for is this
     * value plus one.
     */
    int mSelectedWheelPosition = 0;

    DatabaseHelper mDatabaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startnewcatalog);

        setActionBar(getString(R.string.toolbar_title_startnewcatalog));

        // Binding must follow setContentView so that the annotated views exist, and every line
        // below uses them.
        ButterKnife.bind(this);

        mDatabaseHelper = new DatabaseHelper(this);


        if (savedInstanceState != null) {
            AppLog.d(TAG, "save instance called");
            streetAddress = savedInstanceState.getString(Constants.SavedInstance.SAVEDINSTANCEKEY_STARTNEWCATALOGUE_STREETADDRESS);
            email = savedInstanceState.getString(Constants.SavedInstance.SAVEDINSTANCEKEY_STARTNEWCATALOGUE_EMAIL);

            mSelectedWheelPosition = savedInstanceState.getInt(Constants.SavedInstance.SAVEDINSTANCEKEY_STARTINGLOT);

            // No watchers are attached yet because init adds them later, so this setText leaves
            // the clear icons as the layout set them.
            edtStreetAddress.setText(streetAddress);
            edtEmail.setText(email);

        }

        disableSoftKeyboardSuggestion(edtEmail, edtStreetAddress);

        // init runs after the restore so that it can apply mSelectedWheelPosition to the wheel.
        init();

        btnToolbarBack.setText(getString(R.string.startnewcatalog_back_to_catalogs));

        btnToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCatalogActivity();
            }
        });

    }

    private void init() {

        // The last argument is the wheel's current item, the same value the scroll listener passes
        // when it rebuilds the adapter.
        mAdapter = new StartNewCatalogLotAdapter(StartNewCatalogActivity.this, 999, 1, wvLots.getCurrentItem());
        wvLots.setViewAdapter(mAdapter);
        // init also runs from resetData, so each reset adds one more scroll listener and one more
        // watcher to each field.
        wvLots.addScrollingListener(onLotsScrollListener);

        // Indexes below 1 fall back to 0. For example, a restored index of 4 selects the fifth
        // item, which is later saved as starting lot 5.
        if (mSelectedWheelPosition >= 1) {
            wvLots.setCurrentItem(mSelectedWheelPosition);
        } else {
            wvLots.setCurrentItem(0);
        }

        wvLots.setVisibleItems(3);
        wvLots.setWheelBackground(R.color.transparent);
        wvLots.setShadowColor(0x00FFFFFF, 0x00FFFFFF, 0x00FFFFFF);
        // The wheel is non-cyclic, so it stops at its first and last items instead of wrapping
        // around.
        wvLots.setCyclic(false);

        edtStreetAddress.addTextChangedListener(new GenericTextWatcher(edtStreetAddress));
        edtEmail.addTextChangedListener(new GenericTextWatcher(edtEmail));

    }

    @OnClick(R.id.startnewcatalog_btn_startnewcatalog)
    public void onClickStartNewCatalog(View v) {
        AppLog.d(TAG, "StartNewCatalog");

        AppLog.d(TAG, "Selected lot number " + wvLots.getCurrentItem());

        checkValidations();

    }

    @OnClick(R.id.startnewcatalog_iv_clearstreetaddress)
    public void onClickClearStreetAddress(View view) {
        AppLog.d(TAG, "onClickClearStreetAddress");
        // Clearing the text fires the watcher, which shows this icon again, so the icon has to be
        // hidden after setText and not before.
        edtStreetAddress.setText("");
        view.setVisibility(View.INVISIBLE);

    }

    @OnClick(R.id.startnewcatalog_iv_clearemail)
    public void onClickClearEmail(View view) {
        AppLog.d(TAG, "onClickClearEmail");
        edtEmail.setText("");
        view.setVisibility(View.INVISIBLE);
    }

    OnWheelScrollListener onLotsScrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
            // donothing
        }

        public void onScrollingFinished(WheelView wheel) {
            AppLog.d(TAG, "onScrollingFinished");


            // When scrolling settles, a new adapter is built with the settled index, and the index
            // is then set again so the selection stays on the same item after the swap.
            wvLots.setViewAdapter(new StartNewCatalogLotAdapter(StartNewCatalogActivity.this, 999, 1, wheel.getCurrentItem()));

            wvLots.setCurrentItem(wheel.getCurrentItem());
        }
    };

    private void checkValidations() {

        // Trimmed text is used for both checks and for the saved value. An address made only of
        // spaces counts as empty, and " a " is looked up and stored as "a".
        if (TextUtils.isEmpty(edtStreetAddress.getText().toString().trim()) || edtStreetAddress.getText().toString().trim() == null) {
            showDialog(StartNewCatalogActivity.this, getString(R.string.app_name),
                    getString(R.string.startnewcatalog_error_streetaddress), OnButtonClick, 1);
        } else if (mDatabaseHelper.checkStreetAddressExists(edtStreetAddress.getText().toString().trim())) {
            // Reached when DatabaseHelper reports that the trimmed address is already stored, and
            // nothing is saved.
            showDialog(StartNewCatalogActivity.this, getString(R.string.app_name),
                    getString(R.string.startnewcatalog_error_categlogue_exist), OnButtonClick, 1);
        } else {
            Catalogue catalogue = new Catalogue();
            catalogue.setStreetAddress(edtStreetAddress.getText().toString().trim());
            catalogue.setEmail(edtEmail.getText().toString().trim());
            catalogue.setDate(CommonMethods.getCurrentTimeStamp());
            // The wheel is zero-based and lots start at 1, so index 0 is stored as starting lot 1.
            catalogue.setStartingLot(wvLots.getCurrentItem() + 1);

            // The id is kept for the detail screen, which is opened when the confirmation dialog's
            // button is clicked.
            iCatalogueId = mDatabaseHelper.saveCatalogue(catalogue);

            // Only this success dialog uses OnButtonClickGotoDetail; both error dialogs use
            // OnButtonClick.
            showDialog(StartNewCatalogActivity.this, getString(R.string.app_name),
                    getString(R.string.startnewcatalog_msg_created), OnButtonClickGotoDetail, 2);
        }
    }

    OneButtonDialogListener OnButtonClickGotoDetail = new OneButtonDialogListener() {
        @Override
        public void onButtonClick(Dialog dialog, int reqCode) {
            dialog.dismiss();

            // The detail screen must open first, because resetData then sets iCatalogueId to 0 and
            // moves the wheel, and gotoDetailActivity reads both.
            gotoDetailActivity();

            resetData();

        }
    };

    private void resetData() {
        // The wheel returns to mSelectedWheelPosition, which is set only from a saved state, or to
        // 0.
        iCatalogueId = 0;
        edtStreetAddress.setText("");
        edtEmail.setText("");
        init();
    }

    private void gotoDetailActivity() {

        AppLog.d(TAG, "catalogueId " + iCatalogueId);

        Bundle bundle = new Bundle();
        bundle.putInt(Constants.IntentKeys.INTENTKEY_CATALOGUEID, iCatalogueId);
        // Sends the same one-based starting lot that was stored with the catalogue, read before
        // resetData moves the wheel.
        bundle.putInt(Constants.IntentKeys.INTENTKEY_STARTINGLOT, wvLots.getCurrentItem() + 1);
        Communicator.detailActivity(this, bundle);

    }

    private void gotoCatalogActivity() {

        AppLog.d(TAG, "gotoCatalogActivity");

        Communicator.catalogsActivity(this, null);

    }

    @Override
    public void onBackPressed() {
        AppLog.d(TAG, "onBackPressed");
        gotoCatalogActivity();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        AppLog.d(TAG, "onSaveInstance");

        // The text is saved untrimmed so the fields come back exactly as typed.
        outState.putString(Constants.SavedInstance.SAVEDINSTANCEKEY_STARTNEWCATALOGUE_STREETADDRESS, edtStreetAddress.getText().toString());
        outState.putString(Constants.SavedInstance.SAVEDINSTANCEKEY_STARTNEWCATALOGUE_EMAIL, edtEmail.getText().toString());

        // The zero-based wheel index is stored, which is what init expects to find in
        // mSelectedWheelPosition.
        outState.putInt(Constants.SavedInstance.SAVEDINSTANCEKEY_STARTINGLOT, wvLots.getCurrentItem());

        outState.putInt(Constants.SavedInstance.SAVEDINSTANCEKEY_CATALOGUEID, iCatalogueId);

        super.onSaveInstanceState(outState);
    }

    /**
     * After any edit, even one that empties its field, this watcher shows that field's clear icon.
     * The clear handlers hide the icon again once their setText has fired it.
     */
    private class GenericTextWatcher implements TextWatcher {

        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            AppLog.d(TAG, "afterTextChanged");

            // The icon is picked by the watched view's id, so one class serves both fields, and
            // any other id is ignored.
            switch (view.getId()) {
                case R.id.startnewcatalog_edt_streetaddress:
                    ivClearStreetAddress.setVisibility(View.VISIBLE);
                    break;
                case R.id.startnewcatalog_edt_email:
                    ivClearMail.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
