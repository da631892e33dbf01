package com.allerio.productninja;

import android.os.Environment;

import com.allerio.productninja.utils.Constants;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * The app as the tests run it (robolectric.properties), on a device with its SD card mounted.
 * Robolectric gives every test a new external storage folder, while Constants.SDFOLDER_PATH keeps
 * the first test's, so its parent is made again before ProductNinjaApp starts as usual.
 */
public class TestProductNinjaApp extends ProductNinjaApp {

    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Constants.SDFOLDER_PATH).getParentFile().mkdirs();
        super.onCreate();
    }
}
