/*
 * Follows routes between screens: the launch intent, the start and category screens, Back from
 * each menu, and two full rounds whose saved results open the next level. Most checks only read
 * the intent a tap started; follow() builds that screen when the test goes on from it.
 */
package quiz.animalsnbirds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The way through the app from its start, and levels opened by results saved on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends Host {

    /**
     * Takes the next started intent off the queue; if nothing was started it throws
     * NullPointerException and the test fails.
     */
    private static String started(Activity screen) {
        return next(screen).getComponent().getClassName();
    }

    @Test
    public void theLauncherOpensTheStartScreenWhosePlayOpensCategory() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("quiz.animalsnbirds");
        Activity main = start(MainActivity.class, launch);
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        tap(main, R.id.play);
        assertEquals(Category.class, follow(main).getClass());
    }

    @Test
    public void categoryOpensTheFourCategoriesAndBackOpensTheStart() {
        Activity category = start(Category.class);
        // Each tap's intent is taken right after it, so every assertion sees only the screen that
        // tap started.
        tap(category, R.id.animals);
        assertEquals(Animals.class.getName(), started(category));
        tap(category, R.id.birds);
        assertEquals(Birds.class.getName(), started(category));
        tap(category, R.id.fishes);
        assertEquals(Fishes.class.getName(), started(category));
        tap(category, R.id.insects);
        assertEquals(Insects.class.getName(), started(category));
        category.onBackPressed();
        Intent back = next(category);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Only the clear-task bit is checked; other flags may be set as well.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void animalsOpensLevelOneAndBackOpensCategory() {
        Activity animals = start(Animals.class);
        tap(animals, R.id.level1);
        assertEquals(Alevel1.class.getName(), started(animals));
        animals.onBackPressed();
        assertEquals(Category.class.getName(), started(animals));
    }

    @Test
    public void birdsOpensLevelOneAndBackOpensCategory() {
        Activity birds = start(Birds.class);
        tap(birds, R.id.level1);
        assertEquals(Blevel1.class.getName(), started(birds));
        birds.onBackPressed();
        assertEquals(Category.class.getName(), started(birds));
    }

    /** Answers every question right and returns the result screen. */
    private static Activity playRight(Activity quiz, int questions) throws Exception {
        for (int turn = 0; turn < questions; turn++) {
            // right() is null if no answer names the picture, which fails here; after the last
            // answer follow() builds the result screen the quiz started.
            right(quiz).performClick();
        }
        return follow(quiz);
    }

    @Test
    public void aFullAnimalsLevelOneOpensLevelTwo() throws Exception {
        Activity main = start(MainActivity.class);
        tap(main, R.id.play);
        Activity category = follow(main);
        tap(category, R.id.animals);
        Activity animals = follow(category);
        tap(animals, R.id.level1);
        // Animals level 1 has 22 questions; 22 right answers at 10 each make 220 of 220.
        Activity result = playRight(follow(animals), 22);
        assertEquals("220/220", text(result, R.id.score));
        tap(result, R.id.main);
        category = follow(result);
        tap(category, R.id.animals);
        animals = follow(category);
        // The 220 is kept as level 1's best under HIGH6, above the 200 that level 2 needs in
        // LevelMenuTest.
        assertEquals(R.drawable.level2, background(animals.findViewById(R.id.level2)));
        tap(animals, R.id.level2);
        assertEquals(Alevel2.class, follow(animals).getClass());
    }

    @Test
    public void birdsLevelThreeOpensAtNinetyAndItsResultOpensLevelFour() throws Exception {
        // 90 in HIGH2 is exactly what opens level 3 of the birds menu.
        save("HIGH2", 90);
        Activity birds = start(Birds.class);
        tap(birds, R.id.level3);
        Activity result = playRight(follow(birds), 11);
        assertEquals(Rblevel3.class, result.getClass());
        assertEquals("110/110", text(result, R.id.score));
        // 11 right answers give 110, saved under HIGH3; -1 as the default tells a missing key from
        // a saved value.
        assertEquals(110, prefs().getInt("HIGH3", -1));
        tap(result, R.id.main);
        Activity category = follow(result);
        tap(category, R.id.birds);
        birds = follow(category);
        // 110 is above the 80 in HIGH3 that level 4 needs.
        assertEquals(R.drawable.level4, background(birds.findViewById(R.id.level4)));
        tap(birds, R.id.level4);
        assertEquals(Blevel4.class, follow(birds).getClass());
    }
}
