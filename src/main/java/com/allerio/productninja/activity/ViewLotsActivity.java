/*
 * Shows the lots of one catalogue in a swipeable list and lets the user open, delete or add a lot,
 * or package the catalogue for sending. onCreate takes the catalogue id and starting lot number
 * from saved state or the launching intent. Each onResume then runs init, which reloads the
 * catalogue name, the lot list and the total from the database. The adapter, item-click handler
 * and swipe-delete handler share malLots, so list positions index straight into it. Prep-to-send
 * has createCatalogCSV write a CSV and set csvFilePath, zips that CSV with the catalogue's images
 * into Downloads, then opens the next screen.
 */
package com.allerio.productninja.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.allerio.productninja.DatabaseHelper;
import com.allerio.productninja.R;
import com.allerio.productninja.adapter.LotsAdapter;
import com.allerio.productninja.communicator.Communicator;
import com.allerio.productninja.model.Catalogue;
import com.allerio.productninja.model.Lots;
import com.allerio.productninja.utils.AppLog;
import com.allerio.productninja.utils.CommonMethods;
import com.allerio.productninja.utils.Constants;
import com.allerio.productninja.utils.ZipUtils;

import java.io.File;
import java.util.ArrayList;

public class ViewLotsActivity extends BaseActivity {
    static String TAG = ViewLotsActivity.class.getSimpleName();

    @BindView(R.id.viewlots_tv_cataloguename)
    TextView tvCatalogueName;
    @BindView(R.id.viewlots_lv_lotslist)
    SwipeMenuListView lvLotsList;
    @BindView(R.id.viewlots_bottom_tv_totallots)
    TextView tvTotalLots;
    LotsAdapter mAdapter;
    DatabaseHelper mDatabaseHelper;

    /**
     * Catalogue shown on this screen; read in onCreate and written in onSaveInstanceState so it
     * survives recreation, and 0 when neither source supplies it, since Bundle.getInt defaults to
     * 0.
     */
    int iCatalogueId;
    ArrayList<Lots> malLots;

    /**
     * Set by the item-click handler just before gotoDetailActivity reads it.
     */
    int iLotsId;
    int iTotalLots;
    /**
     * Lot number handed to the detail screen when the catalogue has no lots yet;
     * gotoDetailActivityForNewLot forces it to 1 when the lot count is 0.
     */
    int iStartingLots;
    private String mCatalogueName;

    /**
     * Null until createCatalogCSV runs; onClickPrepToSend reads it right after that call to zip
     * and then delete the CSV.
     */
    private String csvFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewlots);
        //Sets Title and Back button for ActionBar
        setActionBar(getString(R.string.toolbar_title_viewlots));
        //ButterKnife bind with activity
        ButterKnife.bind(this);

        // Restored state wins over the intent extras, so a recreated activity keeps the ids it
        // last saved rather than the launch values.
        if (savedInstanceState != null) {
            AppLog.d(TAG, "save instance called");
            iCatalogueId = savedInstanceState.getInt(Constants.SavedInstance.SAVEDINSTANCEKEY_CATALOGUEID);
            iStartingLots = savedInstanceState.getInt(Constants.SavedInstance.SAVEDINSTANCEKEY_STARTINGLOT);
        } else {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                iCatalogueId = extras.getInt(Constants.IntentKeys.INTENTKEY_CATALOGUEID);
                iStartingLots = extras.getInt(Constants.IntentKeys.INTENTKEY_STARTINGLOT);
                AppLog.d(TAG, "iCatalogueId" + iCatalogueId);
                AppLog.d(TAG, "iStartingLots" + iStartingLots);
            } else {
                AppLog.d(TAG, "No CatalogueId");
            }
        }
        //Initialization
        mDatabaseHelper = new DatabaseHelper(this);
        //ActionBar back button
        btnToolbarBack.setText(getResources().getString(R.string.viewlots_back_to_catalogs));
        btnToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCatalogActivity();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.d(TAG, "onResume()");
        // Reloading on every resume means lots added or edited in the detail screen appear when
        // the user returns.
        init();
    }

    private void init() {
        // setting up catalogue name
        if (mDatabaseHelper.getCatalogueCount() > 0) {
            Catalogue mCatalogue = mDatabaseHelper.getCatalogueById(iCatalogueId);
            mCatalogueName = mCatalogue.getStreetAddress();
            AppLog.d(TAG, "catalogueName");
            tvCatalogueName.setText(mCatalogueName.toUpperCase());
        }
        //Initialization
        malLots = new ArrayList<>();
        //fetching and setting Lots list
        if (mDatabaseHelper.getLotsCount() > 0) {
            malLots = mDatabaseHelper.getAllLotsFromCatalogueId(iCatalogueId);
            //Dispatching CapturedImgFilePath to Lots
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                setProgressMsg(getString(R.string.progressdialog_msg));
            } else {
                showProgressDialog(getResources().getString(R.string.progressdialog_msg));
            }
            // Each lot gets its captured image file name filled in before the adapter is built
            // from the list.
            malLots = CommonMethods.getCapturedImageFileNameForViewLots(this, malLots);
            dismissProgressDialog();
            mAdapter = new LotsAdapter(this, malLots);
            lvLotsList.setAdapter(mAdapter);
            //ItemClickListener
            lvLotsList.setOnItemClickListener(onItemClickListener);
            //Sets swipeMenuListView creator items
            lvLotsList.setMenuCreator(creator);
            lvLotsList.setOnMenuItemClickListener(onMenuItemClickListener);
            //Show total lots count.
            iTotalLots = mDatabaseHelper.getLotsByCatalogueIdCount(iCatalogueId);
            tvTotalLots.setText(iTotalLots + " " + getResources().getString(R.string.viewlots_tv_totallots_lbl));

        } else {
            AppLog.d(TAG, "No Lots Available");
            // Rows of lots deleted elsewhere go too, as the handlers index malLots.
            mAdapter = new LotsAdapter(this, malLots);
            lvLotsList.setAdapter(mAdapter);
            tvTotalLots.setText("0" + " " + getResources().getString(R.string.viewlots_tv_totallots_lbl));
        }
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes malLots directly, which holds because the adapter was built from
            // that same list.
            iLotsId = malLots.get(position).getId();
            gotoDetailActivity();
        }
    };

    SwipeMenuCreator creator = new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu) {
            // The menu has a single item, so onMenuItemClick receives index 0 for delete.
            SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
            deleteItem.setWidth(((int) (getResources().getDimension(R.dimen.lots_delete_width))));
            deleteItem.setTitle(getResources().getString(R.string.catalogue_delete_lbl));
            deleteItem.setTitleSize(18);
            deleteItem.setTitleColor(getResources().getColor(R.color.white));
            menu.addMenuItem(deleteItem);
        }
    };

    SwipeMenuListView.OnMenuItemClickListener onMenuItemClickListener = new SwipeMenuListView.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            switch (index) {
                case 0:
                    // delete
                    String directoryPath = CommonMethods.getCapturedImageFileName(ViewLotsActivity.this, malLots.get(position).getCatalogueId(), malLots.get(position).getId());
                    AppLog.d(TAG, "Deleting directoryPath " + directoryPath);
                    File deleteDir = new File(directoryPath);
                    CommonMethods.deleteDirectory(deleteDir);
                    mDatabaseHelper.deleteLots(malLots.get(position).getId());
                    malLots.remove(position);
                    mAdapter.notifyDataSetChanged();
                    // Recounted from the database after the delete so the footer matches the
                    // stored rows.
                    iTotalLots = mDatabaseHelper.getLotsByCatalogueIdCount(iCatalogueId);
                    tvTotalLots.setText(iTotalLots + " " + getResources().getString(R.string.viewlots_tv_totallots_lbl));
                    break;
            }
            // false : close the menu; true : not close the menu
            return false;
        }
    };


    private void gotoDetailActivity() {
        AppLog.d(TAG, "gotoDetailActivity");
        AppLog.d(TAG, "iLotsId" + iLotsId);
        Bundle b = new Bundle();
        b.putInt(Constants.IntentKeys.INTENTKEY_LOTSID, iLotsId);
        Communicator.detailActivity(this, b);

    }

    private void gotoCatalogActivity() {
        AppLog.d(TAG, "gotoCatalogActivity");
        Communicator.catalogsActivity(this, null);
    }

    @OnClick(R.id.viewlots_bottom_iv_addlot)
    public void onClickAddLot(View view) {
        AppLog.d(TAG, "onClickAddLot");
        gotoDetailActivityForNewLot();
    }

    private void gotoDetailActivityForNewLot() {
        AppLog.d(TAG, "gotoDetailActivityForNewLot for catalogueId " + iCatalogueId);
        // The list is fetched fresh here because malLots may be stale; when the lot count is 0 the
        // list is left empty and the starting number reset to 1.
        if (mDatabaseHelper.getLotsCount() > 0) {
            malLots = mDatabaseHelper.getAllLotsFromCatalogueId(iCatalogueId);
        } else {
            malLots = new ArrayList<>();
            iStartingLots = 1;
        }
        Bundle b = new Bundle();
        b.putInt(Constants.IntentKeys.INTENTKEY_CATALOGUEID, iCatalogueId);
        // Next lot number is the last list entry's number plus one, e.g. a last lot numbered 7
        // sends 8; an empty list sends iStartingLots instead.
        if (malLots.size() > 0) {
            b.putInt(Constants.IntentKeys.INTENTKEY_STARTINGLOT, malLots.get(malLots.size() - 1).getLotsNumber() + 1);
        } else
            b.putInt(Constants.IntentKeys.INTENTKEY_STARTINGLOT, iStartingLots);
        Communicator.detailActivity(this, b);
    }

    @OnClick(R.id.viewlots_bottom_iv_preptosend)
    public void onClickPrepToSend(View view) {
        AppLog.d(TAG, "onClickPrepToSend");
        createCatalogCSV(iCatalogueId);
        //Captured images folder of this catalogue
        String folderName = Constants.SDFOLDER_PATH + File.separator + "CapturedImages" + File.separator + iCatalogueId;
        //Path in which zip file will be placed
        File zipFilePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + mCatalogueName + ".zip");
        // Any earlier archive with the same catalogue name is removed so the new zip replaces it.
        if (zipFilePath.exists()) {
            zipFilePath.delete();
        }
        //created Zip File
        if (ZipUtils.zipFileAtPath(zipFilePath.getAbsolutePath(), csvFilePath, folderName)) {
            //delete CSV file
            File csvfile = new File(csvFilePath);
            // The CSV is deleted only when zipping reports success; on failure it stays in the
            // private folder, and the next screen opens either way.
            if (csvfile.exists()) {
                csvfile.delete();
            }
        }
        gotoPrepToSendActivity();
    }

    private void gotoPrepToSendActivity() {
        AppLog.d(TAG, "PrepToSendActivity for catalogueId " + iCatalogueId);
        Bundle b = new Bundle();
        b.putInt(Constants.IntentKeys.INTENTKEY_CATALOGUEID, iCatalogueId);
        Communicator.prepToSendActivity(this, b);
    }

    @Override
    public void onBackPressed() {
        AppLog.d(TAG, "onBackPressed");
        // Back always opens the catalogue list instead of calling super.
        gotoCatalogActivity();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        AppLog.d(TAG, "onSaveInstance");
        // Both ids are written before super so they come back in onCreate after recreation.
        outState.putInt(Constants.SavedInstance.SAVEDINSTANCEKEY_CATALOGUEID, iCatalogueId);
        outState.putInt(Constants.SavedInstance.SAVEDINSTANCEKEY_STARTINGLOT, iStartingLots);
        super.onSaveInstanceState(outState);
    }

    /**
     * create the CSV file
     */
    private void createCatalogCSV(int iCatalogueId) {
        AppLog.d(TAG, "createCatalogCSV");
        // A new helper replaces the one made in onCreate before the lots and catalogue are read.
        mDatabaseHelper = new DatabaseHelper(this);
        //Fetch All the Lots from catalogueid
        ArrayList<Lots> allLots = mDatabaseHelper.getAllLotsFromCatalogueId(iCatalogueId);
        //Getting Catalogue from id.
        Catalogue mCatalogue = mDatabaseHelper.getCatalogueById(iCatalogueId);
        //Getting TimeStamp value
        Long timeStamp = CommonMethods.getCurrentTimeStamp();
        String formattedDateString = CommonMethods.getCurrentDateTime(timeStamp);
        // The file name is the trimmed catalogue name, an underscore, the formatted current time
        // and .csv, e.g. "Spring Sale " becomes "Spring Sale_<time>.csv"; mCatalogueName must have
        // been set by init.
        mCatalogue.setCsv(mCatalogueName.trim() + "_" + formattedDateString + ".csv");

        // getDir makes the app-private AllerioData folder if needed; mkdir then adds only the
        // single Catalogue level inside it.
        File dir = new File(getDir("AllerioData", Context.MODE_PRIVATE) + File.separator + "Catalogue");
        if (!dir.exists()) {
            dir.mkdir();
        }
        // The absolute path is kept in csvFilePath so onClickPrepToSend can zip and delete the
        // file after this method returns.
        File file = new File(dir, mCatalogue.getCsv());
        csvFilePath = file.getAbsolutePath();
        AppLog.d(TAG, "csvFilePath " + csvFilePath);
        //Creating CSV.
        CommonMethods.createCSV(this, allLots, file);
    }
}
