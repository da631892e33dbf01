package com.allerio.productninja;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allerio.stubs.StandInServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (mvn test -Dtest=StartApp): Robolectric hosts the app as a device
 * would, from the manifest's launcher activity through the real ProductNinjaApp, with the stand-in
 * servers running; it prints what the first screen shows and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ProductNinjaApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServers.start(new File("target/stand-in-data"));
        try {
            // The launch Intent names the activity only as a string, so the class is loaded by
            // name and narrowed with asSubclass before Robolectric can build it. setup() runs
            // create, start and resume.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.allerio.productninja");
            Activity screen = Robolectric.buildActivity(Activity.class.getClassLoader()
                    .loadClass(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            Screens.settle();
            View root = screen.getWindow().getDecorView();
            System.out.println(screen.getClass().getSimpleName() + " shows:");
            print(root);
            // createBitmap needs a positive width and height, so this depends on the decor view
            // having been laid out by setup and settle.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                // The quality value of 100 has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start-screen.png");
        } finally {
            StandInServers.stop();
        }
    }

    /**
     * Walks the view tree depth first. A shown TextView prints its text, or its hint in brackets
     * when the text is empty: an empty field hinted "Email" prints "[Email]". isShown is false
     * when any ancestor is hidden.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
