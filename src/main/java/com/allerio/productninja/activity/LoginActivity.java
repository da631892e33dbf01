/*
 * Login screen that checks the typed username and password against credentials kept in shared
 * preferences. On first creation it seeds those preferences from string resources if both are
 * missing. On the first ever run it also empties and recreates the SD card folder. It then shows
 * the build version and asks for any missing runtime permissions. A correct login opens the
 * catalogs screen and closes this one, and every resume starts an update check.
 */
package com.allerio.productninja.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allerio.productninja.DatabaseHelper;
import com.allerio.productninja.ProductNinjaApp;
import com.allerio.productninja.R;
import com.allerio.productninja.communicator.Communicator;
import com.allerio.productninja.utils.AppLog;
import com.allerio.productninja.utils.Constants;
import com.allerio.productninja.utils.UpdateRunnable;
import com.allerio.productninja.utils.Utils;

import java.io.File;

public class LoginActivity extends BaseActivity{

    static String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.login_tv_versionname)
    TextView tvVersionName;

    @BindView(R.id.login_edt_username)
    EditText edtUsername;

    @BindView(R.id.login_edt_password)
    AppCompatEditText edtPassword;

    @BindView(R.id.login_btn_login)
    Button btnLogin;

    String username = "", password = "";
    private String packageName;
    private Context mContext;
    private String currentVersion;
    DatabaseHelper mDatabaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mContext = LoginActivity.this;
        packageName = mContext.getPackageName();
        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // If the lookup fails, currentVersion stays null and the label shows "Build null".
            currentVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mDatabaseHelper = new DatabaseHelper(this);
        // The database is opened on every creation of this screen.
        mDatabaseHelper.openDatabase();
        if (savedInstanceState != null) {
            AppLog.d(TAG, "save instance called");
            // These fields are not read from the edit boxes anywhere in this class, so only what
            // was saved into them is restored.
            username = savedInstanceState.getString(Constants.SavedInstance.SAVEDINSTANCEKEY_LOGIN_USERNAME);
            password = savedInstanceState.getString(Constants.SavedInstance.SAVEDINSTANCEKEY_LOGIN_PASSWORD);
            edtUsername.setText(username);
            edtPassword.setText(password);
        } else {
            username = "";
            password = "";
        }

        // Seeding happens only when both keys are absent; if just one exists, neither is written.
        if (!ProductNinjaApp.preferenceHasKey(Constants.SharedPreferenceKey.USERNAME) &&
                !ProductNinjaApp.preferenceHasKey(Constants.SharedPreferenceKey.PASSWORD)) {
            ProductNinjaApp.preferencePutString(Constants.SharedPreferenceKey.USERNAME, getResources().getString(R.string.login_username));
            ProductNinjaApp.preferencePutString(Constants.SharedPreferenceKey.PASSWORD, getResources().getString(R.string.login_password));
            AppLog.d(TAG, "Saving username pwd in shared preference");
        } else {
            AppLog.d(TAG, "username pwd already stored");
        }

        // The presence of the key, not its value, marks that the first-run wipe has been done, so
        // it runs once per install.
        if (!ProductNinjaApp.preferenceHasKey(Constants.SharedPreferenceKey.ISUSERFIRSTLOGINSDCARD)) {
            AppLog.d(TAG, "user has logged in for first time so delete all the files in sdcard");
            ProductNinjaApp.preferencePutBoolean(Constants.SharedPreferenceKey.ISUSERFIRSTLOGINSDCARD, true);
            File file = new File(Constants.SDFOLDER_PATH);
            Utils.deleteSDCardFolder(file);
            // The wipe removes the folder itself; it is made again, empty, for the photos to come.
            ProductNinjaApp.checkForFolder();
        } else {
            AppLog.d(TAG, "user has not logged in for first time");
        }

        tvVersionName.setText("Build " + currentVersion);

        //asks for permission in runtime
        if (!Utils.hasPermissions(this, mPermissionArray)) {
            // The request code must match the one checked when the permission result arrives.
            ActivityCompat.requestPermissions(this, mPermissionArray,
                    REQUEST_CODE);
        }

    }

    @OnClick(R.id.login_btn_login)
    public void onClickLogin(View view) {
        AppLog.d(TAG, "login pressed");
        checkValidations();
    }

    /**
     * Checks run in order: both fields empty, username empty, password empty, then the match, so
     * the most specific empty-field message wins. Input is trimmed, so " admin " matches a stored
     * "admin". An empty stored value can never match, because empty input is rejected first.
     */
    private void checkValidations() {
        String storedUsername, storedPassword;
        String enteredUsername = edtUsername.getText().toString().trim();
        String enteredPassword = edtPassword.getText().toString().trim();
        storedUsername = ProductNinjaApp.preferenceGetString(Constants.SharedPreferenceKey.USERNAME, "");
        storedPassword = ProductNinjaApp.preferenceGetString(Constants.SharedPreferenceKey.PASSWORD, "");
        if (enteredUsername.length() == 0 && enteredPassword.length() == 0) {
            showDialog(this, getString(R.string.app_name),
                    getString(R.string.login_error_username_password_empty), OnButtonClick, 1);
        } else if (enteredUsername.length() == 0) {
            showDialog(this, getString(R.string.app_name),
                    getString(R.string.login_error_username_empty), OnButtonClick, 1);

        } else if (enteredPassword.length() == 0) {
            showDialog(this, getString(R.string.app_name),
                    getString(R.string.login_error_password_empty), OnButtonClick, 1);
        } else if (enteredUsername.equals(storedUsername) && enteredPassword.equals(storedPassword)) {
            gotoCatalogsActivity();
        } else {
            showDialog(this, getString(R.string.app_name),
                    getString(R.string.login_error_improper_credentials), OnButtonClick, 1);
        }
    }

    private void gotoCatalogsActivity() {
        Communicator.catalogsActivity(this, null);
        // Finishing removes the login screen from the back stack, so Back from the catalogs does
        // not return here.
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        AppLog.d(TAG, "onSaveInstance");
        outState.putString(Constants.SavedInstance.SAVEDINSTANCEKEY_LOGIN_USERNAME, username);
        outState.putString(Constants.SavedInstance.SAVEDINSTANCEKEY_LOGIN_PASSWORD, password);
        super.onSaveInstanceState(outState);
    }
    @Override
    protected void onResume() {
        super.onResume();
        Handler handler = new Handler();
        // Each resume builds a new Handler on the main thread and starts a fresh UpdateRunnable
        // with force(false).
        new UpdateRunnable(this, handler).force(false).start();
    }
}
