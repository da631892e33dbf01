package com.allerio.productninja;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.allerio.productninja.activity.CatalogsActivity;
import com.allerio.productninja.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity login(String username, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.login_edt_username)).setText(username);
        ((TextView) activity.findViewById(R.id.login_edt_password)).setText(password);
        activity.findViewById(R.id.login_btn_login).performClick();
        return activity;
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.dialog_tv_message)).getText().toString();
    }

    @Test
    public void storedCredentialsOpenTheCatalogues() {
        LoginActivity activity = login("admin", "admin123");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CatalogsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("Build 1.0", ((TextView) activity.findViewById(R.id.login_tv_versionname)).getText().toString());
    }

    @Test
    public void eachWrongEntryShowsItsMessage() {
        login("", "");
        assertEquals("Please enter your username and password.", dialogMessage());
        login("", "admin123");
        assertEquals("Please enter your username.", dialogMessage());
        login("admin", "");
        assertEquals("Please enter your password.", dialogMessage());
        login("admin", "wrong");
        assertEquals("The username or password is wrong.", dialogMessage());
    }
}
