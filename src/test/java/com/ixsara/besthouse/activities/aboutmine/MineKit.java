/*
 * Helpers shared by the Robolectric screen tests: each drives a real activity or view and hands
 * any condition that may need time to EntryKit.waitFor with a label. The helpers cover opening a
 * screen, reading the screen it starts, typing, tapping number-pad keys, finding a view by class,
 * reaching a list row, using the latest popup, and confirming the latest dialog. Some build on
 * others: row calls layout before asking for a view holder, and pin uses find to reach the
 * Keyboard.
 */
package com.ixsara.besthouse.activities.aboutmine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.widget.Keyboard;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the 我的 and money tests share: opening screens, typing, tapping rows, keys and dialogs. */
public final class MineKit {
    /**
     * Only static helpers live here, so nothing creates an instance.
     */
    private MineKit() {
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and visible, so views
     * and first loads are already in place on return; the tests pass null when no extras are
     * needed.
     */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen from started next, checked to be the expected one. */
    public static Intent next(Activity from, Class<?> expected) {
        // A lambda cannot assign a local variable, so a one-element array carries the started
        // intent out of the condition.
        Intent[] next = new Intent[1];
        EntryKit.waitFor(expected.getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Compares fully qualified class names, so starting any other screen fails here.
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void toast(String text) {
        EntryKit.waitFor("toast " + text, () -> ShadowToast.showedToast(text));
    }

    /** Types digits on the number pad (keys 1..9, then <<, 0, 完成). */
    public static void pin(View root, String digits) {
        Keyboard keyboard = find(root, Keyboard.class);
        for (char c : digits.toCharArray()) {
            // Children 0..8 are keys 1..9 and child 9 is <<, so '1'..'9' map to c - '1' and '0'
            // skips to child 10; for example, "120" taps children 0, 1 and 10.
            keyboard.getChildAt(c == '0' ? 10 : c - '1').performClick();
        }
    }

    /**
     * Searches depth-first and checks the root itself first, returning the first match in child
     * order, or null when nothing in the tree has the type.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the screen out and gives the row at position, once the list has it. */
    public static View row(RecyclerView list, int position) {
        View[] row = new View[1];
        EntryKit.waitFor("row " + position, () -> {
            // Returns false until an adapter exists with more than position items; for example,
            // position 0 needs at least one item.
            if (list.getAdapter() == null || list.getAdapter().getItemCount() <= position) return false;
            // RecyclerView binds holders only during layout, so the list scrolls to the position
            // and the window is laid out before the holder is read.
            list.scrollToPosition(position);
            layout(list);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            // A holder not yet bound yields null, which keeps the condition false for another try.
            return (row[0] = holder == null ? null : holder.itemView) != null;
        });
        return row[0];
    }

    public static void layout(View view) {
        // Measures from the root view so every parent gives the list a size; with no size, the
        // list would lay out no rows.
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    public static View popup() {
        // Returns the content of the most recently shown popup window, which the callers search
        // for their lists and buttons.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the confirming button of the dialog on top: 确定/是 of an alert, the right one of a MenDianDialog. */
    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the androidx AlertDialog takes the positive-button branch; every other dialog is
        // expected to hold a widget_dialog_right view.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            dialog.findViewById(R.id.widget_dialog_right).performClick();
        }
    }

    public static int count(RecyclerView list) {
        // Counts 0 when no adapter is set yet, so callers can poll before the list is bound.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
