/*
 * Checks the login screen: the stored credentials admin/admin123 open the catalogue list and
 * finish the login screen. Each kind of bad entry shows its own dialog message. Other tests call
 * login() to get past this screen.
 */
package com.allerio.productninja;

import android.content.Intent;

import com.allerio.productninja.activity.CatalogsActivity;
import com.allerio.productninja.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.allerio.productninja.Screens.click;
import static com.allerio.productninja.Screens.dialogMessage;
import static com.allerio.productninja.Screens.text;
import static com.allerio.productninja.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Builds a new login screen on each call, fills both fields and taps login without checking
     * the outcome. Callers read the next started activity or the latest dialog themselves.
     */
    static LoginActivity login(String username, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.login_edt_username, username);
        type(activity, R.id.login_edt_password, password);
        click(activity, R.id.login_btn_login);
        return activity;
    }

    @Test
    public void storedCredentialsOpenTheCatalogues() {
        LoginActivity activity = login("admin", "admin123");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CatalogsActivity.class.getName(), next.getComponent().getClassName());
        // Login finishes itself once the catalogues are started, and its label shows the build
        // name.
        assertTrue(activity.isFinishing());
        assertEquals("Build 1.0", text(activity, R.id.login_tv_versionname));
    }

    @Test
    public void eachWrongEntryShowsItsMessage() {
        // Each attempt uses a new screen, so each message comes from one attempt. Both empty,
        // empty username, empty password and a wrong password are each told apart.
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
