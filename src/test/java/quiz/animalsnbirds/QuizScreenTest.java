/*
 * Each row names a quiz screen, its result screen, the extra key that carries the score, the
 * number of questions and the screen Back returns to. The tests take a fresh game to hold 100
 * coins and 3 hints: one hint used leaves 2, and a hint bought from a saved 199 leaves 4. The
 * rewarded video posts its load and its reward to the main looper, so idle() decides when coins
 * arrive.
 */
package quiz.animalsnbirds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The twelve quiz screens: a round, hints, coins and the rewarded video.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class QuizScreenTest extends Host {

    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                {Alevel1.class, Ralevel1.class, "score6", 22, Animals.class},
                {Alevel2.class, Ralevel2.class, "score7", 22, Animals.class},
                {Alevel3.class, Ralevel3.class, "score8", 22, Animals.class},
                {Alevel4.class, Ralevel4.class, "score9", 22, Animals.class},
                {Alevel5.class, Ralevel5.class, "score10", 22, Animals.class},
                {Blevel1.class, Rblevel1.class, "score", 11, Birds.class},
                {Blevel2.class, Rblevel2.class, "score2", 11, Birds.class},
                {Blevel3.class, Rblevel3.class, "score3", 11, Birds.class},
                {Blevel4.class, Rblevel4.class, "score4", 11, Birds.class},
                {Blevel5.class, Rblevel5.class, "score5", 11, Birds.class},
                {Fishes.class, Rfishes.class, "score12", 21, Category.class},
                {Insects.class, Rinsects.class, "score11", 20, Category.class},
        });
    }

    private final Class<? extends Activity> quiz;
    private final Class<? extends Activity> result;
    private final String scoreKey;
    private final int questions;
    private final Class<? extends Activity> menu;

    public QuizScreenTest(Class<? extends Activity> quiz, Class<? extends Activity> result, String scoreKey,
                          int questions, Class<? extends Activity> menu) {
        this.quiz = quiz;
        this.result = result;
        this.scoreKey = scoreKey;
        this.questions = questions;
        this.menu = menu;
    }

    @Test
    public void roundEndsOnTheResultScreenWithScoreCoinsAndHintsSaved() {
        Activity screen = start(quiz);
        // The banner gets a background once its ad is loaded, so a background here shows that the
        // screen loaded it.
        assertNotNull("banner loaded", screen.findViewById(R.id.adView).getBackground());
        // One hint is used on the first question, leaving 2 of the 3 saved.
        tap(screen, R.id.hint);
        Set<String> pictures = new HashSet<>();
        for (int turn = 1; turn <= questions; turn++) {
            // Checked before each answer, so the only intent queued after the loop is the one the
            // last answer started.
            assertNull("nothing started before the last answer", next(screen));
            pictures.add(picture(screen));
            Set<String> names = new HashSet<>();
            for (Button button : answers(screen)) {
                names.add(button.getText().toString());
            }
            assertEquals("four different names", 4, names.size());
            // The first answer is wrong and the rest right, so the score counts 10 for every
            // question but one.
            assertNotNull("the picture's name is among them", right(screen));
            (turn == 1 ? wrong(screen) : right(screen)).performClick();
        }
        assertEquals("each picture once", questions, pictures.size());
        // For Insects, 20 questions give 190 points and 100 + 5 * 19 = 195 coins, 5 coins per
        // right answer.
        int score = 10 * (questions - 1);
        assertEquals(Integer.toString(score), text(screen, R.id.score));
        Intent intent = next(screen);
        assertEquals(result.getName(), intent.getComponent().getClassName());
        assertEquals(score, intent.getIntExtra(scoreKey, -1));
        assertEquals(100 + 5 * (questions - 1), prefs().getInt("coins", -1));
        assertEquals(2, prefs().getInt("hints", -1));
    }

    @Test
    public void backOpensTheMenu() {
        Activity screen = start(quiz);
        screen.onBackPressed();
        Intent intent = next(screen);
        assertEquals(menu.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aHintCostsHundredCoinsAndNinetyNineAreNotEnough() {
        // 199 coins buy one hint for 100, leaving 99, which is one short of a second.
        save("coins", 199);
        Activity screen = start(quiz);
        tap(screen, R.id.buy);
        assertEquals("99", text(screen, R.id.coins));
        assertEquals("4", text(screen, R.id.hints));
        tap(screen, R.id.buy);
        assertEquals("No More Coins! Watch a Video to get coins!", toast());
        assertEquals("99", text(screen, R.id.coins));
        assertEquals("4", text(screen, R.id.hints));
    }

    @Test
    public void aHintMarksTheRightNameOncePerQuestion() {
        Activity screen = start(quiz);
        // Kept as the same button object, so once it is answered the test can check its mark was
        // cleared even though a new question is shown.
        Button right = right(screen);
        tap(screen, R.id.hint);
        for (Button button : answers(screen)) {
            assertEquals(button == right ? R.drawable.hintbtn : R.drawable.playingbttn, background(button));
        }
        assertEquals("2", text(screen, R.id.hints));
        // A second hint on the same question costs nothing: the count stays at 2.
        tap(screen, R.id.hint);
        assertEquals("2", text(screen, R.id.hints));
        right.performClick();
        assertEquals(R.drawable.playingbttn, background(right));
        // The next question takes a hint again, leaving 1.
        tap(screen, R.id.hint);
        assertEquals("1", text(screen, R.id.hints));
        wrong(screen).performClick();
        for (Button button : answers(screen)) {
            assertEquals("no mark left from the last question", R.drawable.playingbttn, background(button));
        }
    }

    @Test
    public void noHintWithoutHints() {
        save("hints", 0);
        Activity screen = start(quiz);
        tap(screen, R.id.hint);
        assertEquals("No Hints! Buy Hints!", toast());
        for (Button button : answers(screen)) {
            assertEquals(R.drawable.playingbttn, background(button));
        }
    }

    @Test
    public void eachWatchedVideoAddsHundredSavedCoins() {
        Activity screen = start(quiz);
        // The hint bought at start spends the 100 starting coins, so the two videos count up from
        // 0.
        tap(screen, R.id.buy);
        tap(screen, R.id.free);
        // The reward is posted to the main looper; without idle here, the shown video's reward
        // would not have landed before the second tap.
        idle();
        tap(screen, R.id.free);
        idle();
        assertEquals("200", text(screen, R.id.coins));
        assertEquals(200, prefs().getInt("coins", -1));
        assertEquals("the hint bought with saved coins is saved", 4, prefs().getInt("hints", -1));
    }

    @Test
    public void noVideoReadyIsAConnectionError() {
        Activity screen = start(quiz);
        // The first tap plays the loaded video and clears it; its reward still waits on the
        // looper, so the second tap finds none ready.
        tap(screen, R.id.free);
        tap(screen, R.id.free);
        assertEquals("Connection Error!", toast());
        idle();
        // After idle only that one reward lands: 100 starting coins plus 100.
        assertEquals("200", text(screen, R.id.coins));
    }
}
