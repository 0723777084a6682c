/*
 * Boots MainActivity as the launcher would, with the shipped reply served directly, and drains the
 * background fetch. It then renders the decor view into an ARGB_8888 bitmap saved as a PNG and
 * prints every TextView's text depth-first. Native graphics mode makes the drawing produce real
 * pixels.
 */
package com.syleza.physicstextbook;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import script.ScriptServer;

/**
 * The app's start, as the phone's launcher does it: `mvn -q test -Dtest=LaunchApp` opens MainActivity
 * against the script server stand-in, writes the screen to target/screen.png and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        // Serves the shipped reply file itself instead of going through Helpers.reply, so no icons
        // are copied beside it.
        ScriptServer.serve(Paths.get("stubs/server/script/reply.json"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Helpers.waitForTasks();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        print(screen);
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
