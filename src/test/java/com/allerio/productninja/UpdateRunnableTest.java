/*
 * Tests of the update check made when LoginActivity starts. publishAndStart writes a version into
 * store/<package name> under the servers rule's root, which StandInServers serves as the store's
 * details page. For 1.1 an offer dialog must appear and reappear on resume, and its OK button
 * opens the store page. For 1.0 nothing may appear.
 */
package com.allerio.productninja;

import android.app.Dialog;
import android.content.Intent;

import com.allerio.productninja.activity.LoginActivity;
import com.allerio.productninja.utils.Constants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static com.allerio.productninja.Screens.dialogMessage;
import static com.allerio.productninja.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateRunnableTest {

    @Rule
    public final Screens.Servers servers = new Screens.Servers();

    /**
     * The version is written before the activity is built, because setup runs create, start and
     * resume and the check can begin during them.
     */
    private ActivityController<LoginActivity> publishAndStart(String version) throws Exception {
        Files.write(new File(servers.getRoot(), "store/" + RuntimeEnvironment.getApplication().getPackageName()).toPath(), version.getBytes());
        return Robolectric.buildActivity(LoginActivity.class).setup();
    }

    /** The dialog showing once the update check has answered, waiting up to about five seconds. */
    private static Dialog offer() {
        // Polls up to ten times with a settle between tries and gives null when no dialog is
        // showing. sameVersionOffersNothing relies on that null.
        for (int i = 0; i < 10; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) return dialog;
            settle();
        }
        return null;
    }

    @Test
    public void newerVersionIsOfferedOnEveryResumeAndOpensTheStorePage() throws Exception {
        ActivityController<LoginActivity> login = publishAndStart("1.1");
        Dialog dialog = offer();
        assertEquals("A new version of ProductNinja is available in the store.", dialogMessage());
        dialog.findViewById(R.id.dialog_btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        // A pause followed by a resume must bring the offer back after it was cancelled, so the
        // check runs again on resume.
        login.pause().resume();
        offer().findViewById(R.id.dialog_btn_ok).performClick();
        Intent store = shadowOf(login.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The data URI is the details URL constant followed directly by the package name.
        assertEquals(Constants.STORE_DETAILS_URL + "com.allerio.productninja", store.getDataString());
    }

    @Test
    public void sameVersionOffersNothing() throws Exception {
        publishAndStart("1.0");
        assertNull(offer());
    }
}
