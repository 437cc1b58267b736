package com.sap.mdk.client.ui.onboarding;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper: makes the runtime's calls through the example host and follows the screens they open: every
 * activity a call or a tap starts is started in turn, and a result an activity finishes with goes back to the
 * activity that asked for it.
 */
public class Screens {
    public final ExampleHostActivity host;
    final List<Activity> all = new ArrayList<>();

    public Screens(String page) {
        AppConfig.Companion.getInstance().setApplicationContext(null);
        host = StartExample.show(page);
        all.add(host);
    }

    /** One call of the runtime, e.g. {"On": "welcome", "Call": "onLoaded", "Args": ["$context"]}. */
    public Object call(String json) throws Exception {
        Object result = host.makeCall(new JSONObject(json));
        follow();
        return result;
    }

    /** An activity started for a result: who asked, with which request code. */
    static final class Asked {
        final Activity parent;
        final int requestCode;

        Asked(Activity parent, int requestCode) {
            this.parent = parent;
            this.requestCode = requestCode;
        }
    }

    final Map<Activity, Asked> asked = new HashMap<>();

    /** Starts what was started, hands back the results of finished activities, until nothing moves. */
    public void follow() {
        for (boolean moved = true; moved; ) {
            moved = false;
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(host).getNextStartedActivityForResult()) != null) {
                Activity parent = top();
                try {
                    Activity activity = Robolectric.buildActivity(Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class), next.intent).setup().get();
                    all.add(activity);
                    if (next.requestCode >= 0) asked.put(activity, new Asked(parent, next.requestCode));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                shadowOf(Looper.getMainLooper()).idle();
                moved = true;
            }
            for (Map.Entry<Activity, Asked> entry : new ArrayList<>(asked.entrySet())) {
                Activity child = entry.getKey();
                if (child.isFinishing()) {
                    asked.remove(child);
                    shadowOf(entry.getValue().parent).callOnActivityResult(entry.getValue().requestCode,
                            shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
                    moved = true;
                }
            }
        }
    }

    /** The last started activity that is still showing. */
    public Activity top() {
        for (int i = all.size() - 1; i >= 0; i--) if (!all.get(i).isFinishing()) return all.get(i);
        return null;
    }

    public <T extends Activity> T find(Class<T> type) {
        for (int i = all.size() - 1; i >= 0; i--) if (type.isInstance(all.get(i))) return type.cast(all.get(i));
        return null;
    }

    /** The texts the top activity shows, one a line. */
    public String texts() {
        StringBuilder out = new StringBuilder();
        texts(top().getWindow().getDecorView(), out);
        return out.toString();
    }

    static void texts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }

    /** Clicks the view showing this text in the showing dialog, or else in the top activity. */
    public void tap(String text) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? StartExample.find(dialog.getWindow().getDecorView(), text) : null;
        if (view == null) view = button(top().getWindow().getDecorView(), text);
        if (view == null) view = StartExample.find(top().getWindow().getDecorView(), text);
        if (view == null) throw new IllegalArgumentException("no view shows \"" + text + "\" in\n" + texts());
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        follow();
    }

    /** The shown button with this text (a title may show the same text). */
    static View button(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof android.widget.Button && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Types into the first text field of the top activity, then taps the button. */
    public void enter(String text, String button) {
        EditText field = firstField(top().getWindow().getDecorView());
        field.setText(text);
        tap(button);
    }

    static EditText firstField(View view) {
        if (view instanceof EditText && view.isShown()) return (EditText) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstField(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** Lets the main looper run until the condition holds (work on other threads), at most 10 s. */
    public void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            follow();
        }
    }

    /** The callback calls recorded so far, one a line. */
    public String calls() {
        return String.join("\n", host.calls);
    }
}
