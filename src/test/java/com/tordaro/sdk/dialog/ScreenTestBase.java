/*
 * Helpers shared by the dialog tests. Every screen lookup idles the main looper first, and every
 * click idles it afterwards, so that fragment transactions and click handlers posted there have
 * run before the test reads the screen. Views are found by their id name through RUtils.addRInfo
 * and cast to the widget type that the caller expects.
 */
package com.tordaro.sdk.dialog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tordaro.HbTestBase;
import com.tordaro.sdk.utils.RUtils;

/** Finds the SDK's screens by tag and works their views by id name. */
public abstract class ScreenTestBase extends HbTestBase {

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected View screen(String tag) {
        return screen(activity.getFragmentManager(), tag);
    }

    /**
     * Takes a FragmentManager so that child dialogs of a fragment can be found as well; gives null
     * when no fragment has the tag, which tests use to check that a screen has closed.
     */
    protected static View screen(FragmentManager fm, String tag) {
        idle();
        Fragment fragment = fm.findFragmentByTag(tag);
        return fragment == null ? null : fragment.getView();
    }

    /**
     * The generic return lets callers assign the view to any View subtype without a cast; a wrong
     * type fails with ClassCastException at the caller.
     */
    protected static <V extends View> V view(View root, String id) {
        return root.findViewById(RUtils.addRInfo("id", id));
    }

    /**
     * Sets the text directly without idling; nothing reacts until the next click.
     */
    protected static void type(View root, String id, String text) {
        ((TextView) view(root, id)).setText(text);
    }

    protected static void click(View root, String id) {
        view(root, id).performClick();
        idle();
    }

    protected static String text(View root, String id) {
        return ((TextView) view(root, id)).getText().toString();
    }

    /**
     * Passes the row both as position and as id, with a null view.
     */
    protected static void clickRow(View root, String listId, int row) {
        ((ListView) view(root, listId)).performItemClick(null, row, row);
        idle();
    }
}
