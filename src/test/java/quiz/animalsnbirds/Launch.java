/*
 * Runs the launcher's screen, then for each name in the taps property presses Back or taps that
 * view, lets the main looper run, and moves on to any screen the current one started. After each
 * step it prints the screen's class, its visible text views by id name, the question picture by
 * resource name and any toast not yet printed.
 */
package quiz.animalsnbirds;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app on the host, as a device would from its launcher, and taps the views named in the
 * system property "taps" (view ids, or "back" for the Back key), printing each screen. Left out of
 * the default test run:
 * mvn -q test -Dtest=Launch -Dtaps="play animals level1 hint a2"
 */
@RunWith(RobolectricTestRunner.class)
public class Launch extends Host {

    @Test
    public void run() throws Exception {
        // The package manager resolves the launcher entry, and open() starts the class that the
        // intent names.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = open(launch);
        print(screen, "start");
        for (String name : System.getProperty("taps", "").trim().split("\\s+")) {
            if (name.isEmpty()) {
                continue;
            }
            if (name.equals("back")) {
                screen.onBackPressed();
            } else {
                // getIdentifier gives 0 for a name with no id; an id that exists but is not on
                // this screen's layout gives a null view instead.
                int id = screen.getResources().getIdentifier(name, "id", screen.getPackageName());
                if (id == 0 || screen.findViewById(id) == null) {
                    System.out.println("No view '" + name + "' on " + screen.getClass().getSimpleName());
                    continue;
                }
                tap(screen, id);
            }
            // Work posted to the main looper, such as a video's reward, runs here before the check
            // for a started screen.
            idle();
            Intent started = next(screen);
            if (started != null) {
                // Only one started screen is followed per step; the earlier screen is not tapped
                // or printed again.
                screen = open(started);
            }
            print(screen, name);
        }
    }

    /**
     * ShadowToast keeps returning the same latest toast on later steps, so the identity check
     * prints each toast once.
     */
    private Toast shown;

    private void print(Activity screen, String step) {
        System.out.println("== " + step + " -> " + screen.getClass().getSimpleName());
        show(screen, screen.getWindow().getDecorView());
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != shown) {
            shown = toast;
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void show(Activity screen, View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == R.id.question) {
            System.out.println("  question: " + picture(screen));
        } else if (view instanceof TextView && view.getId() != View.NO_ID) {
            System.out.println("  " + screen.getResources().getResourceEntryName(view.getId()) + ": "
                    + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(screen, ((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
