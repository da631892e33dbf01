/*
 * Shows the captured images of one lot in a grid and opens a tapped image in a full-size viewer.
 * The catalogue and lot ids come from the intent, or after recreation from saved state, and
 * onSaveInstanceState stores them back. onResume rebuilds the grid each time through init: it
 * finds the lot's folder from the two ids, reads and sorts its files, and attaches a new adapter.
 * The click listener indexes the same list the adapter was built from, so the two must stay in
 * step. The cancel button and the back key both just finish the activity.
 */
package com.allerio.productninja.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allerio.productninja.R;
import com.allerio.productninja.adapter.ImageGalleryAdapter;
import com.allerio.productninja.communicator.Communicator;
import com.allerio.productninja.utils.AppLog;
import com.allerio.productninja.utils.CommonMethods;
import com.allerio.productninja.utils.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImageGalleryActivity extends BaseActivity {

    static String TAG = ImageGalleryActivity.class.getSimpleName();

    @BindView(R.id.imagegallery_grid_images)
    GridView gvGallery;

    /**
     * The files in grid order. Both the adapter and onItemClickListener read this list, so a grid
     * position maps directly to an index here.
     */
    List<File> malImageFiles;

    ArrayList<String> malImagePath;
    ImageGalleryAdapter mAdapter;

    /**
     * Both ids stay 0 when neither saved state nor the intent supplies them.
     */
    int iCatalogueId, iLotId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_imagegallery);
        setActionBar(getString(R.string.toolbar_title_imagegallery));
        ButterKnife.bind(this);

        // On recreation the ids come from saved state, and the intent is not consulted.
        if (savedInstanceState != null) {
            AppLog.d(TAG, "save instance called");
            iCatalogueId = savedInstanceState.getInt(Constants.SavedInstance.SAVEDINSTANCEKEY_CATALOGUEID);
            iLotId = savedInstanceState.getInt(Constants.SavedInstance.SAVEDINSTANCEKEY_LOTSID);
        } else {
            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {
                if (bundle.containsKey(Constants.IntentKeys.INTENTKEY_CATALOGUEID)) {
                    iCatalogueId = bundle.getInt(Constants.IntentKeys.INTENTKEY_CATALOGUEID);
                }

                if (bundle.containsKey(Constants.IntentKeys.INTENTKEY_LOTSID)) {
                    iLotId = bundle.getInt(Constants.IntentKeys.INTENTKEY_LOTSID);
                }

                AppLog.d(TAG, "iLotId " + iLotId);
                AppLog.d(TAG, "iCatalogueId " + iCatalogueId);
            }
        }

        // The toolbar back button is hidden, so the screen is left through the cancel button or
        // the back key.
        btnToolbarBack.setVisibility(View.GONE);
    }

    /**
     * Runs on every resume, so images added while another screen was open show up on return; it
     * replaces both the list and the adapter each time.
     */
    private void init() {

        String path = CommonMethods.getCapturedImageFileName(ImageGalleryActivity.this, iCatalogueId, iLotId);

        // The path CommonMethods returns for this catalogue and lot pair is treated as the folder
        // that holds the lot's image files.
        malImageFiles = CommonMethods.getLotImages(new File(path + File.separator));

        // Images are named by their numeric index; sort them in that order
        Collections.sort(malImageFiles, new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                // Compares the part of each name before the first dot as an integer, so "2.jpg"
                // sorts before "10.jpg", where plain string order would put "10.jpg" first.
                return Integer.parseInt(lhs.getName().split("\\.")[0]) < Integer.parseInt(rhs.getName().split("\\.")[0]) ? -1 : 1;
            }
        });

        AppLog.d(TAG, "size of files in this lot " + malImageFiles.size());

        mAdapter = new ImageGalleryAdapter(ImageGalleryActivity.this, malImageFiles);
        gvGallery.setAdapter(mAdapter);
        gvGallery.setOnItemClickListener(onItemClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.d(TAG, "onResume()");
        init();
    }

    /**
     * Position is used directly as an index into malImageFiles, which is valid because the adapter
     * was built from that list in the same order.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            AppLog.d(TAG, "Selected image path " + malImageFiles.get(position).getAbsolutePath());
            gotoFullViewImageActivity(malImageFiles.get(position).getAbsolutePath());
        }
    };

    /**
     * Passes the absolute path under the lot image path key and leaves starting the viewer to
     * Communicator.
     */
    private void gotoFullViewImageActivity(String imagePath) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.IntentKeys.INTENTKEY_LOTIMAGEPATH, imagePath);
        Communicator.fullViewImageActivity(this, bundle);
    }

    @OnClick(R.id.imagegallery_bottom_iv_cancel)
    public void onClickCancel(View view) {
        AppLog.d(TAG, "onClickCancel");
        onClickBackPressed();
    }

    @Override
    public void onBackPressed() {
        AppLog.d(TAG, "onBackPressed");
        onClickBackPressed();
    }

    /**
     * The single exit path, shared by the cancel button and the back key.
     */
    private void onClickBackPressed() {
        finish();
    }

    /**
     * Saves both ids so onCreate can restore them when the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        AppLog.d(TAG, "onSaveInstance");
        outState.putInt(Constants.SavedInstance.SAVEDINSTANCEKEY_CATALOGUEID, iCatalogueId);
        outState.putInt(Constants.SavedInstance.SAVEDINSTANCEKEY_LOTSID, iLotId);
        super.onSaveInstanceState(outState);
    }
}
