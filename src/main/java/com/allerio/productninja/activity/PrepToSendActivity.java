/*
 * Lets the user review a catalogue's pickup details and then either save them locally or save and
 * send them. onCreate binds the views and restores field text from saved state or reads the
 * catalogue id from the intent extras. init then loads the catalogue through DatabaseHelper and
 * fills the fields. Both save paths copy the trimmed field text into the shared mCatalogue, name a
 * CSV after the street address and a timestamp, and store it. Save & Send also starts an intent
 * service under a wake lock, whose events drive a progress dialog until a result dialog or an
 * ErrorEvent releases the lock.
 */
package com.allerio.productninja.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allerio.productninja.DatabaseHelper;
import com.allerio.productninja.OneButtonDialogListener;
import com.allerio.productninja.R;
import com.allerio.productninja.communicator.Communicator;
import com.allerio.productninja.event.CSVUploadedEvent;
import com.allerio.productninja.event.ErrorEvent;
import com.allerio.productninja.event.ImagesUploadedEvent;
import com.allerio.productninja.event.PrepNSendCatalogueEvent;
import com.allerio.productninja.model.Catalogue;
import com.allerio.productninja.utils.AppLog;
import com.allerio.productninja.utils.CommonMethods;
import com.allerio.productninja.utils.Constants;

import java.io.File;

public class PrepToSendActivity extends BaseActivity {

    static String TAG = PrepToSendActivity.class.getSimpleName();
    @BindView(R.id.parentScroll)
    ScrollView parentScroll;
    @BindView(R.id.preptosend_edt_email)
    EditText edtEmail;
    @BindView(R.id.preptosend_edt_streetaddress)
    EditText edtStreetAddress;
    @BindView(R.id.preptosend_edt_highvalueitems)
    EditText edtHighValueItems;
    @BindView(R.id.preptosend_edt_pickupnuances)
    EditText edtPickUpNuances;
    @BindView(R.id.preptosend_edt_notesforoffice)
    EditText edtNotesForOffice;
    @BindView(R.id.preptosend_iv_clearstreetaddress)
    ImageView ivClearStreetAddress;
    @BindView(R.id.preptosend_iv_clearemail)
    ImageView ivClearMail;
    @BindView(R.id.preptosend_edt_auctionId)
    EditText edtAuctionId;
    @BindView(R.id.detail_iv_clearnotesforoffice)
    ImageView ivClearNotesforoffice;
    DatabaseHelper mDatabaseHelper;
    /**
     * Catalogue being edited. Bundle.getInt gives 0 when the key is missing, and with 0 init loads
     * nothing.
     */
    int iCatalogueId;
    /**
     * Set only by init, and only when iCatalogueId is above 0. Both save paths write into it and
     * gotoViewLotsActivity reads its starting lot.
     */
    Catalogue mCatalogue;
    int auctionId;
    /**
     * Address the catalogue held when it was loaded. onClickSave compares against it so that
     * keeping the catalogue's own address is not reported as a duplicate.
     */
    String streetAddress;
    String email;
    String pickUpNuances;
    String highValueItems;
    String notes;
    PowerManager pm;
    /**
     * Acquired by checkValidations just before the send service starts. Released by
     * OnSendResultButtonClick or by the ErrorEvent handler.
     */
    PowerManager.WakeLock wl;
    /**
     * Listener for the dialog shown after a successful local save in onClickSave.
     */
    OneButtonDialogListener OnSaveButtonClick = new OneButtonDialogListener() {
        @Override
        public void onButtonClick(Dialog dialog, int reqCode) {
            dialog.dismiss();
            gotoViewLotsActivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preptosend);
        setActionBar(getString(R.string.toolbar_title_send));
        // Binding must happen before any of the view fields below are touched.
        ButterKnife.bind(this);
        // This is default prompt text. A restored state or non-null catalogue notes replace it
        // further on.
        edtNotesForOffice.setText("Narrow stairways? One-way Street? Limited/no Parking? Offsite check-in required? Seller Managed? App images included?");
        // Done on the last multi-line field and Next on high value items. NO_EXTRACT_UI stops the
        // keyboard from taking over the full screen in landscape.
        edtNotesForOffice.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        //For making Scrollable in EditText
        edtNotesForOffice.setMovementMethod(new ScrollingMovementMethod());
        edtHighValueItems.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
        edtHighValueItems.setMovementMethod(new ScrollingMovementMethod());
        disableSoftKeyboardSuggestion(edtEmail, edtHighValueItems, edtNotesForOffice, edtPickUpNuances, edtStreetAddress);

        // Saved state takes priority over intent extras. The restored text is set before init
        // runs, so any non-null values from the database then overwrite it.
        if (savedInstanceState != null) {
            AppLog.d(TAG, "save instance called");
            iCatalogueId = savedInstanceState.getInt(Constants.SavedInstance.SAVEDINSTANCEKEY_CATALOGUEID);
            streetAddress = savedInstanceState.getString(Constants.SavedInstance.SAVEDINSTANCEKEY_PREPNSAVE_STREETADDRESS);
            email = savedInstanceState.getString(Constants.SavedInstance.SAVEDINSTANCEKEY_PREPNSAVE_EMAIL);
            pickUpNuances = savedInstanceState.getString(Constants.SavedInstance.SAVEDINSTANCEKEY_PREPNSAVE_PICKUPNUANCES);
            highValueItems = savedInstanceState.getString(Constants.SavedInstance.SAVEDINSTANCEKEY_PREPNSAVE_HIGHVALUEITEMS);
            notes = savedInstanceState.getString(Constants.SavedInstance.SAVEDINSTANCEKEY_PREPNSAVE_NOTES);
            auctionId = savedInstanceState.getInt(Constants.SavedInstance.SAVEDINSTANCEKEY_PREPNSAVE_AUCTIONID);
            edtStreetAddress.setText(streetAddress);
            edtEmail.setText(email);
            edtHighValueItems.setText(highValueItems);
            edtNotesForOffice.setText(notes);
            edtPickUpNuances.setText(pickUpNuances);
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                iCatalogueId = bundle.getInt(Constants.IntentKeys.INTENTKEY_CATALOGUEID);
                AppLog.d(TAG, "iCatalogueId" + iCatalogueId);
            } else {
                AppLog.d(TAG, "No CatalogueId");
            }
        }
        // The helper must exist before init, which reads the catalogue through it.
        mDatabaseHelper = new DatabaseHelper(this);
        init();
        // btnToolbarBack comes from BaseActivity. Here it is relabelled and pointed at the catalog
        // list.
        btnToolbarBack.setText(getResources().getString(R.string.preptosend_back_to_catalogs_lbl));
        btnToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCatalogActivity();
            }
        });
        pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A full wake lock keeps the screen and CPU on while held. It is created once per activity
        // instance.
        wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Tag");
        // Not reference-counted, so one release frees it however often send was tapped.
        wl.setReferenceCounted(false);

    }

    /**
     * Fills the fields from the stored catalogue, then attaches the text watchers last so the text
     * set here does not trigger them. The clear icons are shown directly instead, and only for a
     * non-empty address or email.
     */
    private void init() {
        if (iCatalogueId > 0) {
            /*If catalogue already exists*/
            mCatalogue = mDatabaseHelper.getCatalogueById(iCatalogueId);
            if (mCatalogue.getStreetAddress() != null) {
                edtStreetAddress.setText(mCatalogue.getStreetAddress());
                streetAddress = mCatalogue.getStreetAddress();
                if (mCatalogue.getStreetAddress().length() > 0) {
                    ivClearStreetAddress.setVisibility(View.VISIBLE);
                    //For placing cursor at end
                    edtStreetAddress.setSelection(edtStreetAddress.getText().length());
                }
            }
            if (mCatalogue.getEmail() != null) {
                edtEmail.setText(mCatalogue.getEmail());
                if (mCatalogue.getEmail().length() > 0) {
                    ivClearMail.setVisibility(View.VISIBLE);
                    //For placing cursor at end
                    edtEmail.setSelection(edtEmail.getText().length());
                }

            }
            if (mCatalogue.getHighValueItems() != null) {
                edtHighValueItems.setText(mCatalogue.getHighValueItems());
            }
            if (mCatalogue.getStaffPositioning() != null) {
                edtPickUpNuances.setText(mCatalogue.getStaffPositioning());
            }
            if (mCatalogue.getNotes() != null) {
                edtNotesForOffice.setText(mCatalogue.getNotes());
            }
            // isEmpty also skips an empty auction id, not just a null one.
            if (!TextUtils.isEmpty(mCatalogue.getAuctionId())) {
                edtAuctionId.setText(mCatalogue.getAuctionId());
            }
        }

        edtStreetAddress.addTextChangedListener(new GenericTextWatcher(edtStreetAddress));
        edtEmail.addTextChangedListener(new GenericTextWatcher(edtEmail));

    }

    /**
     * Saves locally without sending. A blank address fails first. A typed address that already
     * exists is refused unless it equals the loaded streetAddress ignoring case. For example,
     * loaded "12 Main St" and typed "12 main st" passes, because checkStreetAddressExists would
     * match the catalogue's own address.
     */
    @OnClick(R.id.preptosend_bottom_iv_save)
    public void onClickSave(View view) {
        AppLog.d(TAG, "onClickSave");
        if (edtStreetAddress.getText().toString().trim().isEmpty()) {
            showDialog(this, getString(R.string.app_name), getString(R.string.preptosend_error_streetaddress_empty), OnButtonClick, 1);
        } else if (mDatabaseHelper.checkStreetAddressExists(edtStreetAddress.getText().toString().trim()) &&
                !streetAddress.toLowerCase().equals(edtStreetAddress.getText().toString().trim().toLowerCase())) {
            showDialog(this, getString(R.string.app_name), getString(R.string.startnewcatalog_error_categlogue_exist), OnButtonClick, 1);
        } else {
            // Relies on mCatalogue having been loaded by init; the id is set again so the save
            // targets the same record.
            mCatalogue.setId(iCatalogueId);
            mCatalogue.setStreetAddress(edtStreetAddress.getText().toString().trim());
            mCatalogue.setEmail(edtEmail.getText().toString().trim());
            mCatalogue.setHighValueItems(edtHighValueItems.getText().toString().trim());
            mCatalogue.setStaffPositioning(edtPickUpNuances.getText().toString().trim());
            mCatalogue.setNotes(edtNotesForOffice.getText().toString().trim());
            mCatalogue.setAuctionId(edtAuctionId.getText().toString().trim());
            String timeStamp = CommonMethods.getCurrentDateTime(CommonMethods.getCurrentTimeStamp());
            // The CSV name is the trimmed address, an underscore, the timestamp and ".csv". For
            // example, address "12 Main St" and timestamp T give "12 Main St_T.csv". It is rebuilt
            // from the current time on every save.
            String fileString = edtStreetAddress.getText().toString().trim() + "_" + timeStamp + ".csv";
            mCatalogue.setCsv(fileString);
            mDatabaseHelper.saveCatalogue(mCatalogue);
            // Request code 4 here differs from the 1 used for error dialogs. Dismissing this dialog
            // opens the lot list.
            showDialog(this, getString(R.string.app_name), getString(R.string.preptosend_catalogue_updated_successfully), OnSaveButtonClick,4);

        }
    }

    @OnClick(R.id.preptosend_bottom_iv_savesend)
    public void onClickSaveNSend(View view) {
        AppLog.d(TAG, "onClickSaveNSend");
        checkValidations();
    }

    /**
     * Runs the Save & Send path. Address, email, high value items, pickup nuances and notes must
     * each be non-blank after trimming. The first blank one shows the shared empty-fields message
     * and stops. The auction id is not checked, and no duplicate address check is made here.
     */
    private void checkValidations() {
        if (edtStreetAddress.getText().toString().trim().isEmpty()) {
            showDialog(this, getString(R.string.app_name), getString(R.string.preptosend_error_emptyfields), OnButtonClick, 1);
        } else if (edtEmail.getText().toString().trim().isEmpty()) {
            showDialog(this, getString(R.string.app_name), getString(R.string.preptosend_error_emptyfields), OnButtonClick, 1);
        } else if (edtHighValueItems.getText().toString().trim().isEmpty()) {
            showDialog(this, getString(R.string.app_name), getString(R.string.preptosend_error_emptyfields), OnButtonClick, 1);
        } else if (edtPickUpNuances.getText().toString().trim().isEmpty()) {
            showDialog(this, getString(R.string.app_name), getString(R.string.preptosend_error_emptyfields), OnButtonClick, 1);
        } else if (edtNotesForOffice.getText().toString().trim().isEmpty()) {
            showDialog(this, getString(R.string.app_name), getString(R.string.preptosend_error_emptyfields), OnButtonClick, 1);
        } else {
            mCatalogue.setId(iCatalogueId);
            mCatalogue.setStreetAddress(edtStreetAddress.getText().toString().trim());
            mCatalogue.setEmail(edtEmail.getText().toString().trim());
            mCatalogue.setHighValueItems(edtHighValueItems.getText().toString().trim());
            mCatalogue.setStaffPositioning(edtPickUpNuances.getText().toString().trim());
            mCatalogue.setNotes(edtNotesForOffice.getText().toString().trim());
            mCatalogue.setAuctionId(edtAuctionId.getText().toString().trim());
            String timeStamp = CommonMethods.getCurrentDateTime(CommonMethods.getCurrentTimeStamp());
            String fileString = edtStreetAddress.getText().toString().trim() + "_" + timeStamp + ".csv";
            mCatalogue.setCsv(fileString);
            // The catalogue is stored before the service starts, and the service's bundle carries
            // only the catalogue id.
            mDatabaseHelper.saveCatalogue(mCatalogue);
            // This progress dialog is updated and closed by the onEventMainThread handlers below.
            showProgressDialog(getString(R.string.progressdialog_msg));
            Bundle bundle = new Bundle();
            bundle.putInt(Constants.IntentKeys.INTENTKEY_CATALOGUEID, iCatalogueId);
            // Keeps the device awake while the service runs. It is released when the send ends:
            // in OnSendResultButtonClick, when its result dialog is dismissed, or on an ErrorEvent.
            wl.acquire();
            callIntentService("prepNsendCatalogue", bundle);
        }
    }

    @OnClick(R.id.preptosend_iv_clearstreetaddress)
    public void onClickClearStreetAddress(View view) {
        AppLog.d(TAG, "onClickClearStreetAddress");
        // The clear icon stays visible after clearing, because GenericTextWatcher only ever shows
        // it.
        edtStreetAddress.setText("");
    }
    @OnClick(R.id.detail_iv_clearnotesforoffice)
    public void onClickClearNotesForOffice(View view) {
        AppLog.d(TAG, "onClickClearStreetAddress");
        edtNotesForOffice.setText("");
    }

    @OnClick(R.id.preptosend_iv_clearemail)
    public void onClickClearEmail(View view) {
        AppLog.d(TAG, "onClickClearEmail");
        edtEmail.setText("");
    }

    /**
     * super is not called, so back always leads to the catalog list through Communicator rather
     * than the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        AppLog.d(TAG, "onBackPressed");
        gotoCatalogActivity();
    }

    private void gotoCatalogActivity() {
        AppLog.d(TAG, "gotoCatalogActivity");
        Communicator.catalogsActivity(this, null);
    }

    /**
     * Opens the lot list for this catalogue, passing its id and the catalogue's starting lot.
     * Reached after the local save dialog is dismissed.
     */
    private void gotoViewLotsActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.IntentKeys.INTENTKEY_CATALOGUEID, iCatalogueId);
        bundle.putInt(Constants.IntentKeys.INTENTKEY_STARTINGLOT, mCatalogue.getStartingLot());
        Communicator.viewLotsActivity(this, bundle);
    }

    /**
     * Stores the catalogue id and the trimmed text of the fields so onCreate can refill them and
     * init can reload the catalogue after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstance) {
        AppLog.d(TAG, "onSaveInstance");
        savedInstance.putInt(Constants.SavedInstance.SAVEDINSTANCEKEY_CATALOGUEID, iCatalogueId);
        savedInstance.putString(Constants.SavedInstance.SAVEDINSTANCEKEY_PREPNSAVE_PICKUPNUANCES, edtPickUpNuances.getText().toString().trim());
        savedInstance.putString(Constants.SavedInstance.SAVEDINSTANCEKEY_PREPNSAVE_EMAIL, edtEmail.getText().toString().trim());
        savedInstance.putString(Constants.SavedInstance.SAVEDINSTANCEKEY_PREPNSAVE_HIGHVALUEITEMS, edtHighValueItems.getText().toString().trim());
        savedInstance.putString(Constants.SavedInstance.SAVEDINSTANCEKEY_PREPNSAVE_NOTES, edtNotesForOffice.getText().toString().trim());
        savedInstance.putString(Constants.SavedInstance.SAVEDINSTANCEKEY_PREPNSAVE_STREETADDRESS, edtStreetAddress.getText().toString().trim());
        savedInstance.putString(Constants.SavedInstance.SAVEDINSTANCEKEY_PREPNSAVE_AUCTIONID, edtAuctionId.getText().toString().trim());
        super.onSaveInstanceState(savedInstance);
    }

    /**
     * First stage of the send. Success moves the progress text on to CSV upload. Failure closes
     * the progress dialog and shows the message with OnSendResultButtonClick, whose dismissal
     * releases the wake lock.
     */
    public void onEventMainThread(PrepNSendCatalogueEvent event) {
        AppLog.d(TAG, "onEvent=PrepNSendCatalogueEvent");
        if (event.getStatus()) {
            setProgressMsg(getString(R.string.progress_uploading_csv));
            AppLog.d(TAG, "UpdateProductDatabase complete");
        } else {
            dismissProgressDialog();
            showDialog(this, getString(R.string.app_name), event.getMessage(), OnSendResultButtonClick, 1);
        }
    }
    /**
     * Second stage. Success moves the progress text on to image upload. Failure ends the send the
     * same way as the first stage.
     */
    public void onEventMainThread(CSVUploadedEvent event) {
        AppLog.d(TAG, "onEvent=CSVUploadedEvent");
        if (event.getStatus()) {
            setProgressMsg(getString(R.string.progress_uploading_images));
            AppLog.d(TAG, "CSVUploadedEvent complete");
        } else {
            dismissProgressDialog();
            showDialog(this, getString(R.string.app_name), event.getMessage(), OnSendResultButtonClick, 1);

        }
    }

    /**
     * Image stage, with one event per update. imageCount 0 keeps the plain uploading text.
     * lastImage -1 is treated as the end, so the event message goes to the result dialog.
     */
    public void onEventMainThread(ImagesUploadedEvent event) {
        AppLog.d(TAG, "onEvent=ImagesUploadedEvent");
        if (event.getStatus()) {
            int imageCount = event.getImageCount();
            int lastImage = event.getLastImage();
            AppLog.d(TAG, "imageCount " + imageCount);
            AppLog.d(TAG, "lastImage " + lastImage);
            if (imageCount == 0) {
                setProgressMsg(getString(R.string.progress_uploading_images));
            } else {
                if (lastImage == -1) {
                    dismissProgressDialog();
                    showDialog(PrepToSendActivity.this, getString(R.string.app_name), event.getMessage(), OnSendResultButtonClick, 1);
                } else {
                    // Shows both counts after the label. For example, imageCount 3 and lastImage
                    // 10 give the label followed by "3/10", since File.separator is a slash on
                    // Android.
                    setProgressMsg(getString(R.string.progress_uploading_images) + " " + imageCount + File.separator + lastImage);
                }
            }
        } else {
            dismissProgressDialog();
            showDialog(PrepToSendActivity.this, getString(R.string.app_name), event.getMessage(), OnSendResultButtonClick, 1);
        }
    }

    /**
     * Shared by every dialog that ends a send, so closing any of them releases the wake lock.
     */
    private OneButtonDialogListener OnSendResultButtonClick = new OneButtonDialogListener() {
        @Override
        public void onButtonClick(Dialog dialog, int reqCode) {
            dialog.dismiss();
            // The lock is not reference-counted, so releasing it when not held is harmless.
            wl.release();
        }
    };

    /**
     * A failed send arrives as an ErrorEvent, which ends it and so releases the wake lock too.
     */
    @Override
    public void onEventMainThread(ErrorEvent event) {
        super.onEventMainThread(event);
        wl.release();
    }

    /**
     * Shows the clear icon of the field it was created for whenever its text changes, including
     * when the text becomes empty. It never hides the icon.
     */
    private class GenericTextWatcher implements TextWatcher {
        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            AppLog.d(TAG, "afterTextChanged");
            // Only the street address and email ids are handled; any other view id falls through
            // and does nothing.
            switch (view.getId()) {
                case R.id.preptosend_edt_streetaddress:
                    ivClearStreetAddress.setVisibility(View.VISIBLE);
                    break;
                case R.id.preptosend_edt_email:
                    ivClearMail.setVisibility(View.VISIBLE);
                    break;

            }
        }
    }
}
