/*
 * Exercises the object table section through the example host, reading each result from the host's
 * call log or from the row views. Rows are located by their visible text and climbed up to the
 * RecyclerView child, so the list's own click, long-click, swipe and scroll handling decides what
 * is reported. Selection state is read back from each ObjectCell. Most actions post work to the
 * paused main looper, so idle() follows them before anything is asserted.
 */
package com.sap.mdk.client.ui.fiori.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.fiori.object.ObjectCell;
import com.sap.mdk.client.example.ExampleHostActivity;
import com.sap.mdk.client.example.StartExample;
import com.sap.mdk.client.ui.fiori.common.MDKCollectionsSearchView;
import com.sap.mdk.client.ui.fiori.sections.views.ObjectTableSection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** ObjectTable through the example host: rows, press, accessory press, swipe, selection, search, lazy loading. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class ObjectTableSectionTest {

    /**
     * Walks up from the view showing title until its parent is the RecyclerView, giving the row's
     * item view. If the text is not inside a list, the walk fails with an exception instead of
     * returning.
     */
    static View rowOf(ExampleHostActivity host, String title) {
        View view = StartExample.find(host.getWindow().getDecorView(), title);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /**
     * Looks the list up by id inside the given section's own view, so each section index gets its
     * own list rather than the first match in the window.
     */
    static RecyclerView listOf(ExampleHostActivity host, int section) {
        return ((View) host.models[section].getView()).findViewById(com.sap.mdk.client.ui.R.id.section_list);
    }

    @Test
    public void showsRowsAndReportsPressAndAccessoryPress() {
        ExampleHostActivity host = StartExample.show("example/pages/objects.json");
        assertNotNull(StartExample.find(host.getWindow().getDecorView(), "Row 3"));
        assertNotNull(StartExample.find(host.getWindow().getDecorView(), "Keyboard"));

        StartExample.tap(host, "Row 2");
        // Row indices are zero-based, so Row 2 is reported as row 1 of section 0.
        assertEquals("onPress(0, 1, MDKObjectCell)", host.calls.get(host.calls.size() - 1));

        // Row 2 has a detail button; row 1's disclosure indicator has no button.
        ImageButton accessory = find(rowOf(host, "Row 2"), ImageButton.class);
        assertEquals(View.VISIBLE, accessory.getVisibility());
        accessory.performClick();
        assertEquals("onAccessoryPress(0, 1)", host.calls.get(host.calls.size() - 1));
        // Row 1 still holds an ImageButton child, so find does not return null; only its shown
        // state differs from Row 2's.
        assertFalse(find(rowOf(host, "Row 1"), ImageButton.class).isShown());
    }

    @Test
    public void swipeReportsTheRowsKeyForEachDirection() {
        ExampleHostActivity host = StartExample.show("example/pages/objects.json");
        // The section's view is the ObjectTableSection itself, whose swipe key and swipe callbacks
        // are called directly below.
        ObjectTableSection section = (ObjectTableSection) host.models[0].getView();
        RecyclerView.ViewHolder holder = listOf(host, 0).getChildViewHolder(rowOf(host, "Row 3"));
        // What the swipe control does: ask for both keys, then report the swipe direction.
        assertEquals("Delete", section.getRightKey(holder));
        // Position 2 is Row 3's zero-based index, and the reported actionName is the key that
        // getRightKey resolved just before.
        section.onSwipeToLeft(holder, 2);
        assertEquals("onSwipe(0, {index=2, actionName=Delete})", host.calls.get(host.calls.size() - 1));
        // The list may rebind after a swipe, so the holder is fetched again after idling instead
        // of reusing the old one.
        idle();
        holder = listOf(host, 0).getChildViewHolder(rowOf(host, "Row 3"));
        assertEquals("Archive", section.getLeftKey(holder));
        section.onSwipeToRight(holder, 2);
        assertEquals("onSwipe(0, {index=2, actionName=Archive})", host.calls.get(host.calls.size() - 1));
        // A swipe whose key was not resolved first reports nothing.
        int before = host.calls.size();
        // Only getLeftKey has run since the last left swipe, so this left swipe has no resolved
        // key.
        section.onSwipeToLeft(holder, 2);
        assertEquals(before, host.calls.size());
    }

    @Test
    public void longPressEntersSelectionAndLastDeselectLeavesIt() {
        ExampleHostActivity host = StartExample.show("example/pages/selection.json");
        // One long press both switches section 0 to Multiple selection and selects row 1, as the
        // two call records below show.
        rowOf(host, "Order 2").performLongClick();
        idle();
        assertTrue(host.calls.toString(), host.calls.contains("onSelectionModeChanged(0, {\"selectionMode\":\"Multiple\"})"));
        assertTrue(host.calls.contains("onSelectionChanged(0, {\"row\":1,\"action\":\"Select\"})"));
        // lastOf only proves that the host was asked to update the selected rows; the ObjectCell
        // states then confirm that only the long-pressed row is selected.
        assertTrue(lastOf(host, "updateSectionSelectedRows") != null && selected(host, "Order 2") && !selected(host, "Order 1"));

        // In selection mode a tap selects instead of pressing.
        StartExample.tap(host, "Order 3");
        assertTrue(host.calls.contains("onSelectionChanged(0, {\"row\":2,\"action\":\"Select\"})"));
        assertFalse(host.calls.toString().contains("onPress"));
        // Swiping is off while selecting.
        ObjectTableSection section = (ObjectTableSection) host.models[0].getView();
        // In selection mode getRightKey returns null, which leaves the row without a swipe action.
        assertEquals(null, section.getRightKey(listOf(host, 0).getChildViewHolder(rowOf(host, "Order 1"))));

        // Deselecting Order 2 and then Order 3 empties the selection, and that last deselect
        // switches the mode back to None.
        StartExample.tap(host, "Order 2");
        StartExample.tap(host, "Order 3");
        assertTrue(host.calls.contains("onSelectionChanged(0, {\"row\":2,\"action\":\"Deselect\"})"));
        assertEquals("onSelectionModeChanged(0, {\"selectionMode\":\"None\"})", lastOf(host, "onSelectionModeChanged"));
        StartExample.tap(host, "Order 1");
        // Outside selection mode a tap is a press again, reported for row 0.
        assertEquals("onPress(0, 0, MDKObjectCell)", host.calls.get(host.calls.size() - 1));
    }

    @Test
    public void setSelectionModeTogglesSelectionOnlyOnChange() {
        ExampleHostActivity host = StartExample.show("example/pages/selection.json");
        host.models[0].setSelectionMode("Multiple");
        // Setting the same mode a second time must not report a change, so exactly one
        // onSelectionModeChanged is counted below.
        host.models[0].setSelectionMode("Multiple");
        idle();
        assertEquals(1, host.calls.stream().filter(c -> c.startsWith("onSelectionModeChanged")).count());
        // Selects every row without a tap, so the next tap on a row deselects it.
        host.models[0].toggleSelectionOnAllItems(true);
        assertTrue(selected(host, "Order 1") && selected(host, "Order 3"));
        StartExample.tap(host, "Order 1");
        assertEquals("onSelectionChanged(0, {\"row\":0,\"action\":\"Deselect\"})", host.calls.get(host.calls.size() - 1));
        assertTrue(!selected(host, "Order 1") && selected(host, "Order 2"));
        // Leaving selection mode clears the selected state of every row.
        host.models[0].setSelectionMode("None");
        idle();
        assertEquals("onSelectionModeChanged(0, {\"selectionMode\":\"None\"})", lastOf(host, "onSelectionModeChanged"));
        assertTrue(!selected(host, "Order 2") && !selected(host, "Order 3"));
    }

    @Test
    public void searchAndScrollingToTheEndReachTheCallback() throws Exception {
        ExampleHostActivity host = StartExample.show("example/pages/paging.json");
        MDKCollectionsSearchView search = find(host.getWindow().getDecorView(), MDKCollectionsSearchView.class);
        assertTrue(search.isShown());
        // Sets the query without submitting it. The search callback is not recorded synchronously,
        // so the loop below polls for it.
        search.setQuery("Cust", false);
        // Polls up to 50 times, sleeping 20 ms and then draining the main looper each round, about
        // one second in all.
        for (int i = 0; i < 50 && !host.calls.contains("searchUpdated(0, Cust)"); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(host.calls.toString(), host.calls.contains("searchUpdated(0, Cust)"));

        assertFalse(host.calls.contains("loadMoreItems(0)"));
        RecyclerView list = listOf(host, 0);
        // Scrolling onto position 29 reaches the end of the first page of rows, which triggers
        // exactly one load request and the loading row.
        scrollToEnd(list, 29);
        assertEquals(1, host.calls.stream().filter("loadMoreItems(0)"::equals).count());
        assertNotNull(StartExample.find(host.getWindow().getDecorView(), "Loading more..."));
        // At most one request until the host sets the new count.
        scrollToEnd(list, 30);
        assertEquals(1, host.calls.stream().filter("loadMoreItems(0)"::equals).count());
        // reloadData(40) sets the new item count, which lets the next end-of-list scroll request
        // again.
        host.models[0].reloadData(40);
        scrollToEnd(list, 39);
        assertNotNull(StartExample.find(host.getWindow().getDecorView(), "Customer 40"));
        // Reaching position 39, the new end, makes the second request.
        assertEquals(2, host.calls.stream().filter("loadMoreItems(0)"::equals).count());
    }

    /**
     * Jumps near the target with scrollToPosition, then smooth-scrolls far past the end so the
     * list's end-of-scroll handling runs. The 20 rounds of a 50 ms sleep plus idle let the scroll
     * animation frames run before the caller asserts.
     */
    static void scrollToEnd(RecyclerView list, int position) {
        idle();
        list.scrollToPosition(position);
        idle();
        list.smoothScrollBy(0, 10_000);
        for (int i = 0; i < 20; i++) {
            SystemClock.sleep(50);
            idle();
        }
    }

    /**
     * Reads the selected state straight from the row's ObjectCell, so it works only for bound rows
     * on screen, and the cast fails for any other row type.
     */
    static boolean selected(ExampleHostActivity host, String title) {
        return ((ObjectCell) rowOf(host, title)).getIsSelected();
    }

    /**
     * Scans the call log from the newest entry backwards and returns the first entry for the named
     * call, or null. Matching up to the opening parenthesis keeps a longer name that shares the
     * prefix from matching.
     */
    static String lastOf(ExampleHostActivity host, String name) {
        for (int i = host.calls.size() - 1; i >= 0; i--)
            if (host.calls.get(i).startsWith(name + "(")) return host.calls.get(i);
        return null;
    }

    /**
     * Robolectric's main looper runs posted tasks only when idled, so each test calls this after
     * every action whose effects are posted.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in pre-order that returns the first view of the given type, the starting
     * view included, or null when none matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }
}
