package com.allerio.productninja;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.allerio.productninja.intentservice.MainIntentService;
import com.allerio.productninja.utils.CommonMethods;
import com.allerio.stubs.StandInServers;

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Test support: starts screens the way the app starts them and reads what they show. */
final class Screens {

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen that {@code from} started last, with the intent it used. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idleMainLooper();
    }

    /** Writes a small JPEG as photo {@code number} of a lot, where the camera would. */
    static File photo(int catalogueId, int lotId, int number) throws IOException {
        File file = new File(CommonMethods.getCapturedImageFileName(RuntimeEnvironment.getApplication(), catalogueId, lotId), number + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Drags a finger slowly across a laid-out view, from (x, y) by (dx, dy). */
    static void drag(View view, float x, float y, float dx, float dy) {
        long time = 0;
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, time += 200, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, time += 200, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idleMainLooper();
    }

    /** Swipes a row of a swipe-menu list to the left and taps its only menu item, Delete. */
    static void swipeDelete(ListView list, int position) {
        View row = row(list, position);
        drag(list, row.getWidth() * 3 / 4f, row.getTop() + row.getHeight() / 2f, -row.getWidth() / 2f, 0);
        TextView delete = (TextView) ((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(0);
        assertEquals("Delete", delete.getText().toString());
        delete.performClick();
        idleMainLooper();
    }

    /** Lets work that other threads hand to the main thread (list filters, services) finish. */
    static void settle() {
        for (int i = 0; i < 20; i++) {
            idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idleMainLooper();
    }

    /** Runs the service that the app started last, as Android would, and lets its events arrive. */
    static void runService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(MainIntentService.class, intent).handleIntent();
        settle();
    }

    /** A data folder that the stand-in servers serve while a test runs. */
    static class Servers extends TemporaryFolder {
        @Override
        protected void before() throws Throwable {
            super.before();
            StandInServers.start(getRoot());
        }

        @Override
        protected void after() {
            StandInServers.stop();
            super.after();
        }
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.dialog_tv_message);
        return (message != null ? message : (TextView) dialog.findViewById(R.id.updatedatabase_dialog_tv_message)).getText().toString();
    }

    static void dialogOk() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View ok = dialog.findViewById(R.id.dialog_btn_ok);
        (ok != null ? ok : dialog.findViewById(R.id.updatedatabase_dialog_btn_ok)).performClick();
        idleMainLooper();
    }

    /** The row views that the list shows, laid out. */
    static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static String rowText(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }
}
