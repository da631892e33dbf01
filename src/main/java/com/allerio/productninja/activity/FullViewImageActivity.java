/*
 * Shows one lot image full screen and lets the user delete it or leave. onCreate reads the image
 * path from the saved state when the activity is recreated, otherwise from the launching intent's
 * extras. init then loads the file into ivImage through the app's shared image loader, or shows an
 * error dialog if the file is absent. Delete asks for confirmation before removing the file and
 * closing; cancel and the back key both just close, and onSaveInstanceState stores the path for a
 * later recreation.
 */
package com.allerio.productninja.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allerio.productninja.ProductNinjaApp;
import com.allerio.productninja.R;
import com.allerio.productninja.TwoButtonDialogListener;
import com.allerio.productninja.utils.AppLog;
import com.allerio.productninja.utils.Constants;

import java.io.File;

public class FullViewImageActivity extends BaseActivity {
    static String TAG = "FullViewImageActivity";
    @BindView(R.id.fullviewimage_iv_image)
    ImageView ivImage;
    /**
     * Path of the image file; null when neither the saved state nor the intent supplied it.
     */
    String sLotImagePath;
    File mImageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullviewimage);
        setActionBar(getString(R.string.toolbar_title_fullviewimage));
        // Binding must follow setContentView, since it searches the window's decor view for
        // ivImage and the two bottom icons.
        ButterKnife.bind(this);
        // A non-null bundle means the activity is being recreated, so the path saved in
        // onSaveInstanceState is used instead of the intent extras.
        if (null != savedInstanceState) {
            AppLog.d(TAG, "save instance called");
            sLotImagePath = savedInstanceState.getString(Constants.SavedInstance.SAVEDINSTANCEKEY_LOTIMAGEPATH);
        } else {
            Bundle mBundle = getIntent().getExtras();
            if (null != mBundle && mBundle.containsKey(Constants.IntentKeys.INTENTKEY_LOTIMAGEPATH)) {
                sLotImagePath = mBundle.getString(Constants.IntentKeys.INTENTKEY_LOTIMAGEPATH);
            }
            AppLog.d(TAG, "lotImagePath " + sLotImagePath);
        }

        // init runs only after the path is resolved and the views are bound, because it reads both
        // sLotImagePath and ivImage.
        init();
        // The base class's toolbar back button is hidden; leaving goes through the bottom cancel
        // icon or the back key.
        btnToolbarBack.setVisibility(View.GONE);
    }

    private void init() {
        mImageFile = new File(sLotImagePath);
        AppLog.d(TAG, "image path" + mImageFile.getAbsolutePath());
        if (mImageFile.exists()) {
            try {
                // The absolute path is turned into a file URI string for the shared loader; an
                // exception thrown while starting the load is only printed.
                ProductNinjaApp.mImageLoader.displayImage("file:/" + mImageFile.getAbsolutePath(), ivImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A missing file produces a dialog through the base class's showDialog with
            // OnButtonClick and request code 1, instead of closing the activity.
            showDialog(this, getString(R.string.app_name), getString(R.string.detail_no_image_error), OnButtonClick, 1);
        }
    }

    /**
     * Deletion happens only on the positive button, which removes the file, dismisses the dialog
     * and finishes; the negative button only dismisses. Request code 111 is passed but neither
     * listener method reads it.
     */
    @OnClick(R.id.fullviewimage_bottom_iv_delete)
    public void onClickDelete(View v) {
        showDialogWithTwoOption(this, getString(R.string.app_name), "Are you sure want to delete this image?", new TwoButtonDialogListener() {
            @Override
            public void onPositiveButtonClick(Dialog dialog, int reqCode) {
                mImageFile.delete();
                dialog.dismiss();
                finish();
            }

            @Override
            public void onNegativeButtonClick(Dialog dialog, int reqCode) {
                dialog.dismiss();
            }
        }, 111, "Yes", "No");
    }

    @OnClick(R.id.fullviewimage_bottom_iv_cancel)
    public void onClickCancel(View v) {
        AppLog.d(TAG, "onClickCancel");
        onClickBackPressed();
    }

    /**
     * The back key and the cancel icon share onClickBackPressed, so any change to how the screen
     * closes belongs there.
     */
    @Override
    public void onBackPressed() {
        AppLog.d(TAG, "onBackPressed");
        onClickBackPressed();
    }

    private void onClickBackPressed() {
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        AppLog.d(TAG, "onSaveInstance");
        // Written before calling super, so the path is in the bundle that onCreate later receives.
        outState.putString(Constants.SavedInstance.SAVEDINSTANCEKEY_LOTIMAGEPATH, sLotImagePath);
        super.onSaveInstanceState(outState);
    }
}
