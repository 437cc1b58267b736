package com.sap.mdk.client.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: runs the example host under Robolectric on the page file given by -Dpage, prints the texts
 * the screen shows and each callback fired, taps the first view showing -Dtap (if given) and writes a
 * PNG of the window to -Dpng (if given). example/run calls it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1000dp")
public class StartExample {
    @Test
    public void run() throws Exception {
        ExampleHostActivity host = show(System.getProperty("page"));
        View root = host.getWindow().getDecorView();
        System.out.println("--- the screen shows:");
        printTexts(root);
        String tap = System.getProperty("tap", "");
        if (!tap.isEmpty()) {
            System.out.println("--- tap \"" + tap + "\"");
            tap(host, tap);
        }
        String png = System.getProperty("png", "");
        if (!png.isEmpty()) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("--- wrote " + png);
        }
    }

    /** Starts the example host on a page file, as example/run does, and lets the main looper run. */
    public static ExampleHostActivity show(String page) {
        Intent intent = new Intent().putExtra(ExampleHostActivity.EXTRA_PAGE, page);
        ExampleHostActivity host = Robolectric.buildActivity(ExampleHostActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** Clicks the first shown view with this text (or its nearest clickable parent) and lets the main looper run. */
    public static void tap(ExampleHostActivity host, String text) {
        View view = find(host.getWindow().getDecorView(), text);
        if (view == null) throw new IllegalArgumentException("no view shows \"" + text + "\"");
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }

    public static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
