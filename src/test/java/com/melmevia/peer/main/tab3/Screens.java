/*
 * Gives the broadcast-tab tests a way to drive Robolectric screens and find what they show. click
 * runs the main looper after a tap. laidOut forces a fixed 1080×4000 measure and layout so lists
 * bind their rows, and text, row and dialog look views up only after that layout. root lays the
 * activity window out again on every call, so each lookup sees the current state rather than an
 * old layout.
 */
package com.melmevia.peer.main.tab3;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmevia.peer.TestBackend;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the broadcast-tab tests: lay a screen out and find what it shows.
 */
final class Screens {

    private Screens() {
    }

    /** Taps view, then lets the main looper run (ButterKnife takes one tap per frame). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the window out (lists bind their rows) and returns its root. */
    static View laidOut(View root) {
        // Exact specs make the size independent of the screen size Robolectric reports, and the
        // tall height lets a list bind rows further down in one layout pass.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return root;
    }

    static View root(Activity a) {
        return laidOut(a.getWindow().getDecorView());
    }

    /** The first shown TextView under root whose text is text, or null. */
    static TextView text(View root, String text) {
        // Hidden text never matches, because isShown is false when this view or any ancestor is
        // not visible or not attached. A match inside a gone layout is therefore skipped.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // The search is depth-first in child order, so when two views match, the one earlier
            // in the tree wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the activity shows text. */
    static TextView awaitText(Activity a, String text) {
        // Each poll lays the window out again before searching, so rows bound after a late reply
        // are seen. The final call repeats the search to return the view itself.
        TestBackend.await(() -> text(root(a), text) != null);
        return text(root(a), text);
    }

    /** The view id in the list row at adapter position (headers count). */
    static View row(Activity a, int listId, int position, int id) {
        return row(root(a), listId, position, id);
    }

    static View row(View root, int listId, int position, int id) {
        RecyclerView list = root.findViewById(listId);
        // findViewHolderForAdapterPosition returns null when layout did not bind that row, and
        // this line then throws. Positions are adapter positions, so header rows are counted.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The dialog shown last, laid out. */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog is laid out before it is returned, so callers can find list rows inside it.
        laidOut(d.getWindow().getDecorView());
        return d;
    }
}
