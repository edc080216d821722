package quiz.animalsnbirds;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part for the tests: media the player can open, and screens started and followed as
 * the app starts them.
 */
public abstract class Host {
    static final int[] ANSWERS = {R.id.a1, R.id.a2, R.id.a3, R.id.a4};

    @Before
    public void setUpMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen that the intent names. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Starts the screen that the given one asked for last. */
    static Activity follow(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return open(intent);
    }

    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** A tap as a device gives it: a view that is not clickable ignores it. */
    static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        if (view.isClickable()) {
            view.performClick();
        }
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Game_Data", Context.MODE_PRIVATE);
    }

    static void save(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The resource name of the picture on screen, e.g. "polar_bear". */
    static String picture(Activity screen) {
        ImageView question = screen.findViewById(R.id.question);
        return screen.getResources().getResourceEntryName(shadowOf(question.getDrawable()).getCreatedFromResId());
    }

    static List<Button> answers(Activity screen) {
        List<Button> buttons = new ArrayList<>();
        for (int id : ANSWERS) {
            buttons.add((Button) screen.findViewById(id));
        }
        return buttons;
    }

    /** The answer button whose name is the one of the picture; null when none is. */
    static Button right(Activity screen) {
        for (Button button : answers(screen)) {
            if (button.getText().toString().toLowerCase().replace(' ', '_').equals(picture(screen))) {
                return button;
            }
        }
        return null;
    }

    static Button wrong(Activity screen) {
        for (Button button : answers(screen)) {
            if (button != right(screen)) {
                return button;
            }
        }
        return null;
    }
}
