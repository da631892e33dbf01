/*
 * Shows the saved catalogues in a swipeable list and lets the user open one to view its lots,
 * delete one with a swipe action, start a new one, or request a product database update. onCreate
 * runs a one-time CSV copy keyed on a preference flag and creates the DatabaseHelper. onResume
 * then rebuilds the list from that helper every time the screen returns, so catalogues added
 * elsewhere appear. malCatalogue is shared by the adapter, the row click handler and the delete
 * handler, which all index into it by position. The update is handed to an intent service, and its
 * outcome arrives as an UpdateProductDatabaseEvent.
 */
package com.allerio.productninja.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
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
import com.allerio.productninja.ProductNinjaApp;
import com.allerio.productninja.R;
import com.allerio.productninja.adapter.CatalogueAdapter;
import com.allerio.productninja.communicator.Communicator;
import com.allerio.productninja.event.UpdateProductDatabaseEvent;
import com.allerio.productninja.model.Catalogue;
import com.allerio.productninja.utils.AppLog;
import com.allerio.productninja.utils.CommonMethods;
import com.allerio.productninja.utils.Constants;
import com.allerio.productninja.utils.Utils;

import java.io.File;
import java.util.ArrayList;

public class CatalogsActivity extends BaseActivity {
    static String TAG = CatalogsActivity.class.getSimpleName();

    @BindView(R.id.catalogs_lv_cataloglist)
    SwipeMenuListView lvCatalogList;
    @BindView(R.id.catalogs_tv_startnewcatalog)
    TextView btnStartNewCatalog;

    /**
     * Backing list for mAdapter; list callbacks pass positions that index straight into it, so it
     * must stay in step with what the adapter shows.
     */
    ArrayList<Catalogue> malCatalogue;
    CatalogueAdapter mAdapter;

    /**
     * Filled from the tapped row just before gotoViewLotsActivity packs both values into the
     * bundle.
     */
    int iCatalogueId, iStartingLot;
    DatabaseHelper mDatabaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalogs);
        setActionBar(getString(R.string.toolbar_title_catalogs));
        ButterKnife.bind(this);
        // If a dialog is already visible, only its text changes, so a second dialog is not stacked
        // on top.
        if (mProgressDialog != null && mProgressDialog.isShowing()){
            setProgressMsg(getString(R.string.progressdialog_msg));
        } else {
            showProgressDialog(getResources().getString(R.string.progressdialog_msg));
        }
        // The copy runs on the calling thread between showing and dismissing the dialog.
        copyCSV();
        dismissProgressDialog();
        // Must exist before init runs, since init queries it; onCreate always precedes onResume.
        mDatabaseHelper = new DatabaseHelper(this);
        btnToolbarBack.setVisibility(View.INVISIBLE);
    }

    private void copyCSV() {
        // The key's presence, not its value, marks the copy as done; it is written before the copy
        // runs, so later launches skip the copy whatever its result.
        if (!ProductNinjaApp.preferenceHasKey(Constants.SharedPreferenceKey.ISUSERFIRSTLOGIN)) {
            AppLog.d(TAG, "user has logged in for first time so copying .csv");
            ProductNinjaApp.preferencePutBoolean(Constants.SharedPreferenceKey.ISUSERFIRSTLOGIN, true);
            Utils.copyProductCSV(this);
        } else {
            AppLog.d(TAG, "user has not logged in for first time");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.d(TAG, "onResume()");
        init();
    }

    /**
     * Runs on every resume: it replaces the list and adapter with a fresh read from the database
     * and re-attaches all listeners.
     */
    private void init() {
        malCatalogue = new ArrayList<>();
        // All rows are read only when the count is positive; otherwise malCatalogue stays the
        // empty list created above and is never null.
        if (mDatabaseHelper.getCatalogueCount() > 0) {
            malCatalogue = mDatabaseHelper.getAllCatalogue();
        }

        // With no catalogues, the captured-images folder under SDFOLDER_PATH is removed if it
        // exists.
        if (malCatalogue.size() == 0) {
            File directory = new File(Constants.SDFOLDER_PATH + File.separator + "CapturedImages");
            if (directory.exists()) {
                directory.delete();
            }
        }

        mAdapter = new CatalogueAdapter(this, malCatalogue);
        lvCatalogList.setAdapter(mAdapter);
        lvCatalogList.setOnItemClickListener(onItemClickListener);
        lvCatalogList.setMenuCreator(creator);
        lvCatalogList.setOnMenuItemClickListener(onMenuItemClickListener);
    }

    @OnClick(R.id.catalogs_tv_startnewcatalog)
    public void onClickStartNewCatalog(View view) {
        AppLog.d(TAG, "StartNewCatalog");
        gotoStartNewCatalogActivity();
    }

    @OnClick(R.id.catalog_bottom_iv_updateproduct)
    public void onClickUpdateProductDatabase(View view) {
        AppLog.d(TAG, "onClickUpdateProductDatabase");
        // With no network, only an error dialog is shown and no service starts.
        if(Utils.isNetworkAvailable(this)) {
            showProgressDialog(getString(R.string.progressdialog_msg));
            // The progress dialog stays open until onEventMainThread dismisses it.
            callIntentService("updateProductDatabase");
        } else {
            AppLog.d(TAG, "no internet connection so data is saved in database");
            showDialog(this, getString(R.string.app_name), getString(R.string.network_error),
                    OnButtonClick, 1);
        }
    }

    private void gotoStartNewCatalogActivity() {
        Communicator.startNewCatalogActivity(this, null);
    }

    private void gotoViewLotsActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.IntentKeys.INTENTKEY_CATALOGUEID, iCatalogueId);
        bundle.putInt(Constants.IntentKeys.INTENTKEY_STARTINGLOT, iStartingLot);
        Communicator.viewLotsActivity(this, bundle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_catalogs, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_catalogs_productknowledge:
                gotoProductKnowledgeActivity();
                break;
            case R.id.action_catalogs_help:
                // Opens the training page in whatever app handles ACTION_VIEW for this URI.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.auction-training.example/Training"));
                startActivity(intent);
                break;
        }
        return false;
    }

    private void gotoHelpActivity() {
        Communicator.helpActivity(this, null);
    }

    private void gotoProductKnowledgeActivity() {
        Communicator.productKnowledgeActivity(this, null);
    }

    /**
     * Receives the result of the update started in onClickUpdateProductDatabase. On success or
     * failure alike, it closes the progress dialog and shows the event's message.
     */
    public void onEventMainThread(UpdateProductDatabaseEvent event) {
        AppLog.d(TAG, "onEvent=UpdateProductDatabase");
        if(event.getStatus()) {
            dismissProgressDialog();
            AppLog.d(TAG, "UpdateProductDatabase complete");
            showDialogWithTitleAndMessage(this, getString(R.string.app_name), event.getMessage(),
                    OnButtonClick,1);
        } else {
            dismissProgressDialog();
            showDialogWithTitleAndMessage(this, getString(R.string.app_name), event.getMessage(),
                    OnButtonClick, 1);
        }
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes malCatalogue directly, relying on the adapter showing that same
            // list in the same order.
            iCatalogueId = malCatalogue.get(position).getId();
            iStartingLot = malCatalogue.get(position).getStartingLot();
            gotoViewLotsActivity();
        }
    };

    SwipeMenuCreator creator = new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu) {
            // Each row gets exactly one swipe action, so the delete handler only has to react to
            // index 0.
            SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
            deleteItem
                    .setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
            deleteItem.setWidth((int) getResources().getDimension(R.dimen.catalogue_delete_width));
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
                    // Deletion order is the catalogue's image folder on storage, then its lots,
                    // then the catalogue row, and finally the in-memory entry. The id is read
                    // before remove(position) shifts later items down; for example, deleting
                    // position 1 of three rows moves the old position 2 to position 1.
                    String directoryPath = CommonMethods.getCapturedImageFileName(CatalogsActivity.this, malCatalogue.get(position).getId());
                    AppLog.d(TAG, "Deleting directoryPath " + directoryPath);
                    File imageDirectory = new File(directoryPath);
                    CommonMethods.deleteDirectory(imageDirectory);
                    mDatabaseHelper.deleteLotsByCatalogId(malCatalogue.get(position).getId());
                    mDatabaseHelper.deleteCatalogue(malCatalogue.get(position).getId());
                    malCatalogue.remove(position);
                    // Redraws from the edited list without querying the database again.
                    mAdapter.notifyDataSetChanged();
                    break;
            }
            // Returning false lets the swipe menu close after the click.
            return false;
        }
    };
}
