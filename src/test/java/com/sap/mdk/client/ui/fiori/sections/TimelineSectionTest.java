/*
 * Shows the timeline example page, checks that cell texts appear, and checks that real touch
 * events on the list report onPress with each cell's item index. Taps are built as down/up motion
 * events at a text view's centre and dispatched to the list, so its own touch handling picks the
 * cell. Each of the page's two sections has an indeterminate progress bar that must follow
 * updateProgressBar both ways.
 */
package com.sap.mdk.client.ui.fiori.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;
import com.sap.mdk.client.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Timeline and TimelinePreview through the example host. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class TimelineSectionTest {

    /** Touches the timeline list at the centre of the view showing text (a tap, as a finger gives it). */
    static void touch(ExampleHostActivity host, String text) {
        // The list is found by id across the whole window, and the target text is searched only
        // inside it.
        View list = host.findViewById(R.id.timeline_section);
        View target = StartExample.find(list, text);
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // Converts the target's window position into the list's own coordinates and adds half its
        // size to aim at its centre.
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        float y = at[1] - origin[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart. Both go to the list rather than the target,
        // so the list decides which cell was pressed.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cellsShowAndACardPressReportsItsItemIndex() {
        ExampleHostActivity host = StartExample.show("example/pages/timeline.json");
        View root = host.getWindow().getDecorView();
        assertNotNull(StartExample.find(root, "Hall 2"));
        assertNotNull(StartExample.find(root, "Order parts"));
        assertNotNull(StartExample.find(root, "Test run"));
        touch(host, "Replace valve");
        touch(host, "Created");
        // Replace valve belongs to item 2 and Created to item 0. The whole log must hold only
        // these two presses, in tap order.
        assertEquals("[onPress(0, 2, TimelineCellView), onPress(0, 0, TimelineCellView)]", host.calls.toString());
    }

    @Test
    public void progressBarsFollowTheHost() {
        ExampleHostActivity host = StartExample.show("example/pages/timeline.json");
        for (int i = 0; i < 2; i++) {
            // Each section's bar is looked up inside that section's own view, since both use the
            // same id.
            View bar = ((View) host.models[i].getView()).findViewById(R.id.circular_indeterminate);
            assertEquals(View.GONE, bar.getVisibility());
            host.models[i].updateProgressBar(true);
            assertEquals(View.VISIBLE, bar.getVisibility());
            host.models[i].updateProgressBar(false);
            assertEquals(View.GONE, bar.getVisibility());
        }
    }
}
