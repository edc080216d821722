/*
 * Each row builds a level menu twice. With the previous level's high score one below the needed
 * value, the level button shows its locked picture, starts nothing and toasts the score needed.
 * With the exact value saved, it shows the open picture and starts that level's quiz.
 */
package quiz.animalsnbirds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.List;

/**
 * Each locked level of the two level menus, at the edge of the score that opens it.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LevelMenuTest extends Host {

    @Parameters(name = "{0} {1} {2}")
    public static List<Object[]> levels() {
        // For example, with 89 in HIGH2 the Birds row expects "Score 90 in Level 2 to Unlock Level
        // 3", and with 90 it expects Blevel3 to start.
        return Arrays.asList(new Object[][]{
                {Animals.class, "HIGH6", 200, 2, Alevel2.class},
                {Animals.class, "HIGH7", 190, 3, Alevel3.class},
                {Animals.class, "HIGH8", 180, 4, Alevel4.class},
                {Animals.class, "HIGH9", 170, 5, Alevel5.class},
                {Birds.class, "HIGH1", 100, 2, Blevel2.class},
                {Birds.class, "HIGH2", 90, 3, Blevel3.class},
                {Birds.class, "HIGH3", 80, 4, Blevel4.class},
                {Birds.class, "HIGH4", 70, 5, Blevel5.class},
        });
    }

    /**
     * Indexed by level number; the leading zeros only pad, and level 1 has no drawables since no
     * row locks it.
     */
    private static final int[] BUTTONS = {0, R.id.level1, R.id.level2, R.id.level3, R.id.level4, R.id.level5};
    private static final int[] LOCKED = {0, 0, R.drawable.lev2, R.drawable.lev3, R.drawable.lev4, R.drawable.lev5};
    private static final int[] OPEN = {0, 0, R.drawable.level2, R.drawable.level3, R.drawable.level4, R.drawable.level5};

    private final Class<? extends Activity> menu;
    private final String highKey;
    private final int needed;
    private final int level;
    private final Class<? extends Activity> quiz;

    public LevelMenuTest(Class<? extends Activity> menu, String highKey, int needed, int level,
                         Class<? extends Activity> quiz) {
        this.menu = menu;
        this.highKey = highKey;
        this.needed = needed;
        this.level = level;
        this.quiz = quiz;
    }

    @Test
    public void opensAtItsScoreAndNotOneBelow() {
        // The score is saved before the menu is built, because the button's picture is checked
        // straight after start.
        save(highKey, needed - 1);
        Activity screen = start(menu);
        View button = screen.findViewById(BUTTONS[level]);
        assertEquals(LOCKED[level], background(button));
        // performClick, unlike tap, runs even on a non-clickable view, so the locked button itself
        // must refuse to start the quiz.
        button.performClick();
        assertNull(next(screen));
        assertEquals("Score " + needed + " in Level " + (level - 1) + " to Unlock Level " + level, toast());

        save(highKey, needed);
        // A new menu is built so that it reads the new score; the first one is not reused.
        screen = start(menu);
        button = screen.findViewById(BUTTONS[level]);
        assertEquals(OPEN[level], background(button));
        button.performClick();
        assertEquals(quiz.getName(), next(screen).getComponent().getClassName());
    }
}
