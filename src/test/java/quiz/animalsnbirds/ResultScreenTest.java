/*
 * Each row names a result screen, the quiz it replays, the extra key the quiz sends the score
 * under, the key of the kept best and the suffix giving the level's highest score. show() starts
 * the screen as the quiz would, and the tests check the shown score, the best on screen and in
 * preferences, and where Again, Main and Back lead.
 */
package quiz.animalsnbirds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The twelve result screens: the score out of the level's best, the kept high score and the ways
 * on.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ResultScreenTest extends Host {

    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // Each suffix is 10 points per question: 22 animals questions give 220, 11 birds 110, 21
        // fishes 210 and 20 insects 200, as in QuizScreenTest.
        return Arrays.asList(new Object[][]{
                {Ralevel1.class, Alevel1.class, "score6", "HIGH6", "/220"},
                {Ralevel2.class, Alevel2.class, "score7", "HIGH7", "/220"},
                {Ralevel3.class, Alevel3.class, "score8", "HIGH8", "/220"},
                {Ralevel4.class, Alevel4.class, "score9", "HIGH9", "/220"},
                {Ralevel5.class, Alevel5.class, "score10", "HIGH10", "/220"},
                {Rblevel1.class, Blevel1.class, "score", "HIGH1", "/110"},
                {Rblevel2.class, Blevel2.class, "score2", "HIGH2", "/110"},
                {Rblevel3.class, Blevel3.class, "score3", "HIGH3", "/110"},
                {Rblevel4.class, Blevel4.class, "score4", "HIGH4", "/110"},
                {Rblevel5.class, Blevel5.class, "score5", "HIGH5", "/110"},
                {Rfishes.class, Fishes.class, "score12", "HIGH12", "/210"},
                {Rinsects.class, Insects.class, "score11", "HIGH11", "/200"},
        });
    }

    private final Class<? extends Activity> result;
    private final Class<? extends Activity> quiz;
    private final String scoreKey;
    private final String highKey;
    private final String outOf;

    public ResultScreenTest(Class<? extends Activity> result, Class<? extends Activity> quiz, String scoreKey,
                            String highKey, String outOf) {
        this.result = result;
        this.quiz = quiz;
        this.scoreKey = scoreKey;
        this.highKey = highKey;
        this.outOf = outOf;
    }

    /**
     * The intent names the result class outright and carries the score under the row's key, the
     * same extra QuizScreenTest reads from the quiz's intent.
     */
    private Activity show(int score) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), result);
        return start(result, intent.putExtra(scoreKey, score));
    }

    @Test
    public void aHigherScoreBecomesTheBestAndTheButtonsLeadOn() {
        // 50 is saved first so that 60 must replace an older, lower best.
        save(highKey, 50);
        Activity screen = show(60);
        assertEquals("60" + outOf, text(screen, R.id.score));
        assertEquals("60", text(screen, R.id.highscore));
        assertEquals(60, prefs().getInt(highKey, -1));

        tap(screen, R.id.again);
        // Neither tap builds the next screen; each next() takes only the intent its tap started.
        assertEquals(quiz.getName(), next(screen).getComponent().getClassName());
        tap(screen, R.id.main);
        assertEquals(Category.class.getName(), next(screen).getComponent().getClassName());
        screen.onBackPressed();
        Intent back = next(screen);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void aLowerScoreKeepsTheBest() {
        // With 60 kept and 40 shown, the best must stay 60 both on screen and in preferences.
        save(highKey, 60);
        Activity screen = show(40);
        assertEquals("40" + outOf, text(screen, R.id.score));
        assertEquals("60", text(screen, R.id.highscore));
        assertEquals(60, prefs().getInt(highKey, -1));
    }
}
