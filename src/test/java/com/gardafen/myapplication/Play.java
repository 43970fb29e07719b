/*
 * Plays one screen as a script under Robolectric. play creates the activity by reflection and then
 * handles each step: find resolves the named view, the view is clicked, the main looper runs and
 * show prints the state. show walks the content tree with print, then the showing pop-up's tree,
 * then the toast. Pop-up and toast state comes from Robolectric's shadows, so the printed toast is
 * the latest one so far and repeats after later steps.
 */
package com.gardafen.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, not a test: mvn -q test -Dtest=Play -Dscreen=MainActivity -Dtaps=bt1,bt4,bt2
 * opens the screen, taps each named view in turn (or "back") and prints what a player sees.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

    @Test
    public void play() throws Exception {
        String screen = System.getProperty("screen", "MainActivity");
        // The screen must be a simple class name in this package; an unknown name or a class that
        // is not an Activity throws and fails the run.
        Class<? extends Activity> type = Class.forName(Play.class.getPackage().getName() + "." + screen)
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        show(activity, "start");
        // Splitting "" gives one empty string, and "bt1,,bt2" gives an empty middle entry; both
        // are skipped.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            if (tap.equals("back")) {
                activity.onBackPressed();
            } else {
                View view = find(activity, tap);
                // Null, hidden or disabled views are reported instead of clicked, so the script
                // can only do what a player could touch.
                if (view == null || !view.isShown() || !view.isEnabled()) {
                    System.out.println(tap + " can't be tapped now");
                } else {
                    view.performClick();
                }
            }
            // Runs after back as well, so posted work finishes before the state is printed.
            shadowOf(Looper.getMainLooper()).idle();
            show(activity, "after " + tap);
        }
    }

    private static Dialog popUp() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog stays the latest one, so it counts as a pop-up only while it is
        // showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static View find(Activity activity, String name) {
        // Names are resolved as id resources of the app package; the activity is searched first,
        // then the showing pop-up, so buttons such as btnReload can be tapped by name.
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View view = activity.findViewById(id);
        Dialog popUp = popUp();
        return view == null && popUp != null ? popUp.findViewById(id) : view;
    }

    private static void show(Activity activity, String step) {
        System.out.println("--- " + step + ": " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (closing)" : " (open)"));
        print(activity.findViewById(android.R.id.content));
        Dialog popUp = popUp();
        System.out.println("pop-up: " + (popUp == null ? "hidden" : "shown"));
        if (popUp != null) {
            // Prints the dialog window's whole decor view, so every view of the pop-up is listed.
            print(popUp.getWindow().getDecorView());
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void print(View view) {
        // Prints only views that carry an id from the app package, which skips the content frame
        // and framework views; their children are still walked below.
        if (view.getId() > 0 && view.getId() != android.R.id.content
                && view.getResources().getResourcePackageName(view.getId()).equals("com.gardafen.myapplication")) {
            StringBuilder line = new StringBuilder(view.getResources().getResourceEntryName(view.getId()));
            if (view instanceof TextView) {
                line.append(" \"").append(((TextView) view).getText()).append('"');
            }
            if (view instanceof Button) {
                // A background that was not created from a resource gives 0, which is printed as
                // "plain".
                int background = shadowOf(view.getBackground()).getCreatedFromResId();
                line.append(" [").append(background > 0 ? view.getResources().getResourceEntryName(background) : "plain")
                        .append(view.isEnabled() ? ", enabled" : ", locked").append(']');
            }
            // A view counts as hidden when it or any ancestor is not visible.
            System.out.println(line.append(view.isShown() ? "" : " (hidden)"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
