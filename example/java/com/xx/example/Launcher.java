/*
 * Runs the example game in Robolectric and replays the command line against its screens. main
 * passes the arguments to a JUnit run. App merges manifest meta-data and NAME=value arguments into
 * the package Bundle. run starts the server, builds GameActivity and then performs the remaining
 * arguments in order: a bare word clicks a view by text or id, key=value fills the field with that
 * id, type=value fills the focused or first empty field, and account=name:password adds a server
 * account. settle, called after start and after every step, prints what opened, changed or closed.
 */
package com.xx.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.xx.standin.HbActions;
import com.xx.standin.HbScreenActions;
import com.xx.standin.StandInServer;
import com.xx.standin.XxAccountActions;
import com.xx.standin.XxActions;
import com.xx.standin.XxPayActions;
import com.xx.standin.XxReportActions;
import com.xx.standin.XxThirdLoginActions;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the example game under Robolectric with the stand-in server, doing the command line's steps
 * (README "Example") and printing each screen that opens or changes and each toast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Launcher.App.class)
public class Launcher {
    /**
     * Every activity built here, finished ones included; roots and label match windows against
     * this list.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * The last printed text of each open window, keyed by root-view identity and removed when that
     * window closes.
     */
    private final Map<View, String> shown = new IdentityHashMap<>();
    private int toasts;

    public static void main(String[] args) {
        // Robolectric loads the test class in its own class loader, so the arguments travel
        // through a system property rather than through a static field.
        System.setProperty("example.args", String.join("\n", args));
        Result result = new JUnitCore().run(Launcher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static String[] args() {
        return System.getProperty("example.args", "").split("\n");
    }

    /** The example's Application, with its manifest's meta-data and the command line's applied before its hooks run. */
    public static class App extends GameApplication {
        @Override
        protected void attachBaseContext(Context base) {
            // The Bundle is edited before super.attachBaseContext, so GameApplication's hook
            // already sees the merged values.
            Bundle meta = shadowOf(base.getPackageManager())
                    .getInternalMutablePackageInfo(base.getPackageName()).applicationInfo.metaData;
            try {
                // One alternative matches a manifest name="X" followed by android:value="Y", and
                // the other matches a whole argument line NAME=value. The manifest text comes
                // first, so an argument for the same name is applied later and wins.
                Matcher m = Pattern.compile("name=\"(\\w+)\"\\s+android:value=\"([^\"]*)\"|^([A-Z0-9_]+)=(.*)$", Pattern.MULTILINE)
                        .matcher(new String(Files.readAllBytes(Paths.get("example/AndroidManifest.xml")), "UTF-8")
                                + "\n" + String.join("\n", args()));
                while (m.find()) {
                    String name = m.group(1) != null ? m.group(1) : m.group(3);
                    String value = m.group(1) != null ? m.group(2) : m.group(4);
                    meta.remove(name);
                    // At most nine digits always fit an int: "42" becomes int 42, while a
                    // ten-digit value stays a string. Only lower-case true or false becomes a
                    // boolean.
                    if (value.matches("-?\\d{1,9}")) {
                        meta.putInt(name, Integer.parseInt(value));
                    } else if (value.matches("true|false")) {
                        meta.putBoolean(name, Boolean.parseBoolean(value));
                    } else {
                        meta.putString(name, value);
                    }
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            System.out.println("[meta-data] " + meta);
            super.attachBaseContext(base);
        }
    }

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start();
        HbActions.install(server);
        HbScreenActions.install(server);
        XxActions.install(server);
        XxAccountActions.install(server);
        XxPayActions.install(server);
        XxReportActions.install(server);
        XxThirdLoginActions.install(server);
        try {
            activities.add(Robolectric.buildActivity(GameActivity.class).setup().get());
            settle();
            for (String arg : args()) {
                if (arg.isEmpty() || arg.matches("[A-Z0-9_]+=.*")) {
                    continue;
                }
                // key is the text before the first "=", or null. value is the rest, or the whole
                // argument when there is no "=", because indexOf gives -1 and substring(0) keeps
                // everything.
                String key = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : null;
                String value = arg.substring(arg.indexOf('=') + 1);
                System.out.println("> " + arg);
                List<View> roots = roots();
                View focused = roots.isEmpty() ? null : roots.get(roots.size() - 1).findFocus();
                // type uses the focused field only while it is empty, and otherwise the first
                // empty field from the top window down. Any other key needs a field with that id
                // name.
                View view = key == null ? find(arg, false) : !"type".equals(key) ? find(key, true)
                        : focused instanceof EditText && ((EditText) focused).length() == 0 ? focused : find(null, true);
                if ("account".equals(key)) {
                    // Only the first colon splits, so "account=player:a:b" adds player with
                    // password "a:b".
                    server.addAccount(value.split(":", 2)[0], value.split(":", 2)[1]);
                } else if (view == null) {
                    System.out.println("[not shown] " + arg);
                } else if (key != null) {
                    // find with field true returns only EditText views, so the cast holds. Focus
                    // moves to the field first, as a tap would.
                    view.requestFocus();
                    ((EditText) view).setText(value);
                } else {
                    // Climbs to the nearest clickable ancestor, stopping at the window root or at
                    // a direct child of a list.
                    while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
                        view = (View) view.getParent();
                    }
                    // A list row is clicked through performItemClick with its adapter position and
                    // id, so the list's item listener runs.
                    if (view.getParent() instanceof AdapterView) {
                        AdapterView<?> list = (AdapterView<?>) view.getParent();
                        int position = list.getPositionForView(view);
                        list.performItemClick(view, position, list.getItemIdAtPosition(position));
                    } else {
                        view.performClick();
                    }
                }
                settle();
            }
        } finally {
            server.stop();
        }
    }

    /** The shown view with this text or id name (an empty field if name is null), top screen first. */
    private View find(String name, boolean field) {
        // Within one window, views are checked depth-first with each parent before its children,
        // so the first match in that order wins.
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            for (View v : collect(roots.get(i), new ArrayList<>())) {
                boolean edit = v instanceof EditText;
                // An EditText matches only by id name, while other TextViews also match by their
                // text. A null name matches only empty EditText views, and the only call that
                // passes null also passes field true.
                if ((!field || edit) && (name == null ? ((EditText) v).length() == 0 : name.equals(idName(v))
                        || !edit && v instanceof TextView && name.equals(((TextView) v).getText().toString()))) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The windows shown, oldest first (activities, dialogs, popups, floating views). */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        // A hidden window, or one that belongs to a finishing activity, is left out, so it is
        // neither searched nor counted as open.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            boolean finished = false;
            for (Activity a : activities) {
                finished |= a.getWindow().getDecorView() == root && a.isFinishing();
            }
            if (root.isShown() && !finished) {
                roots.add(root);
            }
        }
        return roots;
    }

    private static List<View> collect(View view, List<View> into) {
        if (view.getVisibility() == View.VISIBLE) {
            into.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static String idName(View v) {
        try {
            // A view with no id, or with an id that has no resource entry (the lookup then
            // throws), gives null.
            return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /** One line per shown text: [text or hint] #id a field, <text> #id a clickable view. */
    private static String texts(View root) {
        StringBuilder out = new StringBuilder();
        for (View v : collect(root, new ArrayList<>())) {
            String id = idName(v) == null ? "" : " #" + idName(v);
            CharSequence text = v instanceof TextView ? ((TextView) v).getText() : "";
            // EditText and CompoundButton are tested before the clickable case because both extend
            // TextView and buttons are clickable. For example, an empty field with hint Password
            // and id pwd prints "[Password] #pwd".
            if (v instanceof EditText) {
                text = "[" + (text.length() > 0 ? text : ((EditText) v).getHint()) + "]" + id;
            } else if (v instanceof CompoundButton) {
                text = (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + text + id;
            } else if (v.isClickable() && (text.length() > 0 || v instanceof ImageView && !id.isEmpty())) {
                text = "<" + text + ">" + id;
            }
            if (text.length() > 0) {
                out.append("\n    ").append(text.toString().replace('\n', ' '));
            }
        }
        return out.toString();
    }

    private String label(View root) {
        for (Activity a : activities) {
            if (a.getWindow().getDecorView() == root) {
                return "activity " + a.getClass().getSimpleName();
            }
            for (Fragment f : a.getFragmentManager().getFragments()) {
                Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
                if (d != null && d.getWindow().getDecorView() == root) {
                    return f.getClass().getSimpleName() + " (DialogFragment \"" + f.getTag() + "\")";
                }
            }
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow().getDecorView() == root) {
                return "dialog " + d.getClass().getSimpleName();
            }
        }
        // Strips everything through the last dot, so "android.widget.PopupWindow$PopupDecorView"
        // gives "PopupWindow$PopupDecorView".
        return "window " + root.getClass().getName().replaceAll(".*\\.", "");
    }

    /** Runs the main looper for 4 s of its time (HTTP replies come in meanwhile): prints new screens, changes at the end. */
    private void settle() throws Exception {
        // The 25 ms real sleep in each round, about 1 s in all, gives other threads time to post
        // replies, which the next idle then runs.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
            // Robolectric records started activities without launching them, so each recorded
            // intent with a component is built here. An intent without a component is only
            // printed.
            for (Intent it; (it = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                System.out.println("[start] " + it + " " + it.getExtras());
                if (it.getComponent() != null) {
                    activities.add(Robolectric.buildActivity(Class.forName(it.getComponent().getClassName())
                            .asSubclass(Activity.class), it).setup().get());
                }
            }
            List<View> roots = roots();
            // A copy is iterated because entries are removed inside the loop; for a closed window
            // only its label line is printed.
            for (View root : new ArrayList<>(shown.keySet())) {
                if (!roots.contains(root)) {
                    System.out.println("[closed] " + shown.remove(root).split("\n")[0]);
                }
            }
            for (View root : roots) {
                String screen = label(root) + texts(root);
                // A changed window is reprinted only in the last round and only if its text
                // differs, so states passed through during the earlier rounds are not shown.
                if (!shown.containsKey(root) || i == 39 && !screen.equals(shown.get(root))) {
                    System.out.println("[screen] " + screen);
                    shown.put(root, screen);
                }
            }
            // All toasts since the last round yield one line showing the latest: if the count goes
            // from 2 to 4, only the fourth prints and toasts becomes 4.
            for (; toasts < ShadowToast.shownToastCount(); toasts = ShadowToast.shownToastCount()) {
                String text = ShadowToast.getTextOfLatestToast();
                View view = ShadowToast.getLatestToast().getView();
                System.out.println("[toast] " + (text != null || view == null ? text : texts(view).trim()));
            }
        }
    }
}
