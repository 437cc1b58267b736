package com.sap.mdk.client.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The start: runs the example host under Robolectric on the page file given by -Dpage, prints the texts
 * the screen shows and each callback fired, taps the first view showing -Dtap (if given) and writes a
 * PNG of the window to -Dpng (if given). Then it makes the page file's "Calls" in order, printing what each
 * returned and the screen's texts again; an Activity a call starts is started in turn, its texts printed and its
 * PNG written beside the page's (-N.png for call N). example/run calls it.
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
        JSONArray calls = host.page.optJSONArray("Calls");
        for (int i = 0; calls != null && i < calls.length(); i++) {
            System.out.println("--- call " + calls.getJSONObject(i));
            try {
                System.out.println("  returned " + ExampleHostActivity.describe(call(host, calls.getJSONObject(i))));
            } catch (Exception e) {
                System.out.println("  threw " + (e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e));
            }
            System.out.println("--- the screen shows:");
            printTexts(root);
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("--- a dialog shows:");
                printTexts(dialog.getWindow().getDecorView());
            }
            for (Activity activity : started) {
                System.out.println("--- started " + activity.getClass().getName() + ", it shows:");
                printTexts(activity.getWindow().getDecorView());
                if (!png.isEmpty()) writePng(activity.getWindow().getDecorView(), png.replaceFirst("(\\.png)?$", "-" + i + ".png"));
            }
        }
        if (!png.isEmpty()) writePng(root, png);
    }

    /** The activities that the calls started, each started in turn under Robolectric. */
    public static final List<Activity> started = new ArrayList<>();

    /** Makes one of the page file's calls through the host, lets the main looper run and starts what it started. */
    public static Object call(ExampleHostActivity host, JSONObject call) throws Exception {
        started.clear();
        Object result = host.makeCall(call);
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent intent; (intent = nextStarted(host)) != null; ) {
            if (intent.getComponent() == null) {
                System.out.println("  intent " + intent);
                continue;
            }
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            started.add(activity);
        }
        return result;
    }

    static Intent nextStarted(ExampleHostActivity host) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        for (int i = 0; intent == null && i < started.size(); i++) intent = shadowOf(started.get(i)).getNextStartedActivity();
        return intent;
    }

    static void writePng(View root, String png) throws java.io.IOException {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("--- wrote " + png);
    }

    /** Starts the example host on a page file, as example/run does, and lets the main looper run. */
    public static ExampleHostActivity show(String page) {
        Intent intent = new Intent().putExtra(ExampleHostActivity.EXTRA_PAGE, page);
        // The device's document viewer: it takes ACTION_VIEW of content: URIs (what OpenDocumentBridge opens).
        android.content.ComponentName viewer = new android.content.ComponentName("com.example.viewer", "com.example.viewer.ViewerActivity");
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
        ExampleHostActivity host = Robolectric.buildActivity(ExampleHostActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /**
     * Clicks the first shown view with this text (or its nearest clickable parent) and lets the main looper run. In
     * Compose content it runs the OnClick action of the node showing the text (or of its nearest clickable parent).
     */
    public static void tap(ExampleHostActivity host, String text) {
        View view = find(host.getWindow().getDecorView(), text);
        if (view == null) throw new IllegalArgumentException("no view shows \"" + text + "\"");
        if (view instanceof ViewRootForTest) {
            SemanticsNode node = findNode(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
            while (node != null && !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
            if (node == null) throw new IllegalArgumentException("nothing clickable shows \"" + text + "\"");
            node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        } else {
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a Compose semantics node shows (Text and EditableText). */
    static List<String> texts(SemanticsNode node) {
        List<String> texts = new ArrayList<>();
        for (AnnotatedString text : node.getConfig().getOrElse(SemanticsProperties.INSTANCE.getText(), Collections::emptyList))
            texts.add(text.getText());
        AnnotatedString edited = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getEditableText(), () -> null);
        if (edited != null) texts.add(edited.getText());
        return texts;
    }

    static void printNodes(SemanticsNode node) {
        for (String text : texts(node)) System.out.println("  " + text);
        for (SemanticsNode child : node.getChildren()) printNodes(child);
    }

    /** The first Compose semantics node at or under this one that shows the text. */
    static SemanticsNode findNode(SemanticsNode node, String text) {
        if (texts(node).contains(text)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = findNode(child, text);
            if (found != null) return found;
        }
        return null;
    }

    static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewRootForTest) printNodes(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }

    public static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewRootForTest && findNode(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text) != null)
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
