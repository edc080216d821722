/*
 * Runs one quiz round in which a picture is shown and the player picks its name from four buttons.
 * The field turn walks through a shuffled list of picture–name pairs: que(turn) fills the screen
 * for entry turn - 1, and each answer click advances turn. When the list ends, the click saves
 * coins and hints and opens the results screen with the score. Coins and hints are read from
 * shared preferences at start and then changed in memory by answers, hint purchases and hint use.
 * A rewarded video adds 100 coins and saves both counts at once.
 */
package quiz.animalsnbirds;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Acts as its own rewarded-video listener, so the reward callbacks below run on this activity and
 * can change its coin count directly.
 */
public class Blevel5 extends AppCompatActivity implements RewardedVideoAdListener {
  private AdView mAdView;
  private RewardedVideoAd mRewardedVideoAd;
    Button a1, a2, a3, a4, buy, hint, free;
    TextView coins, hints, score;
    ImageView question;
    /**
     * The 3 given to hintcount is only a starting value; onCreate replaces both counts with the
     * saved ones, or with 100 coins and 3 hints when nothing is saved yet.
     */
    int coinscount, hintcount=3;
    SharedPreferences settings;
    MediaPlayer right, wrong;
    /**
     * Question list for this round, built and shuffled once in onCreate; every handler indexes it
     * with turn - 1.
     */
    List<AnimalsnBirdsModel> blev5;
    /**
     * turn is 1-based and runs from 1 up to blev5.size(); scorecount grows by 10 per right answer,
     * so a ten-question round scores at most 100.
     */
    int turn=1, scorecount=0;

    /**
     * Shared by que for both the answer slot and the wrong-name draws.
     */
    Random ran;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_blevel5);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Both players are created once and reused for every answer; onDestroy releases them.
            right = MediaPlayer.create(this, R.raw.right);
            wrong = MediaPlayer.create(this, R.raw.wrong);

            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // The rewarded video object reports back to this activity's listener methods; loading
            // starts here so a video may be ready by the time the player asks for one.
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            mRewardedVideoAd.setRewardedVideoAdListener(this);
            loadRewardedVideoAd();


            a1 = findViewById(R.id.a1);
            a2 = findViewById(R.id.a2);
            a3 = findViewById(R.id.a3);
            a4 = findViewById(R.id.a4);
            buy = findViewById(R.id.buy);
            hint = findViewById(R.id.hint);
            free = findViewById(R.id.free);
            score = findViewById(R.id.score);
            hints = findViewById(R.id.hints);
            coins = findViewById(R.id.coins);
            question = findViewById(R.id.question);


            ran = new Random();

            // Each entry pairs the i-th values of two parallel Database arrays; the loop is
            // bounded by ablev5, so qblev5 needs at least as many entries.
            blev5 = new ArrayList<>();
            for (int i = 0; i < new Database().ablev5.length; i++)
                blev5.add(new AnimalsnBirdsModel(new Database().ablev5[i], new Database().qblev5[i]));

            // Shuffling before the first que call gives a new question order each time the
            // activity is created.
            Collections.shuffle(blev5);

            // que(1) shows entry 0, so blev5 must already be filled and shuffled at this point.
            que(turn);

            //    Dynamic Coins and hints

            settings = getSharedPreferences("Game_Data", MODE_PRIVATE);
            // The defaults apply only when the keys have never been written: a first run starts
            // with 100 coins and 3 hints.
            coinscount = settings.getInt("coins", 100);
            hintcount = settings.getInt("hints", 3);

            hints.setText(Integer.toString(hintcount));
            coins.setText(Integer.toString(coinscount));
            //      Buy Hints


            buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A hint costs 100 coins, so "> 99" means the balance can never go negative;
                    // for example, 150 becomes 50 after one purchase. The new balances live only
                    // in memory until the level ends or a video reward saves them.
                    if (coinscount > 99) {
                        hintcount++;
                        coinscount -= 100;

                        hints.setText(Integer.toString(hintcount));
                        coins.setText(Integer.toString(coinscount));
                    } else
                        Toast.makeText(getApplicationContext(), "No More Coins! Watch a Video to get coins!", Toast.LENGTH_LONG).show();
                }
            });
            //      Hint
            hint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A hint marks the button whose text matches the current name, ignoring case,
                    // and costs one hint. It then disables the hint button so a second hint cannot
                    // be spent on the same question; any answer click turns it back on. If no
                    // button matched, nothing is spent.
                    if (hintcount > 0) {

                        // Buttons are checked in order from a1 to a4, so if two showed the same
                        // name only the first would be marked.
                        if (a1.getText().toString().equalsIgnoreCase(blev5.get(turn - 1).getName())) {
                            a1.setBackgroundResource(R.drawable.hintbtn);
                            hintcount--;
                            hints.setText(Integer.toString(hintcount));
                            hint.setClickable(false);
                        } else if (a2.getText().toString().equalsIgnoreCase(blev5.get(turn - 1).getName())) {
                            a2.setBackgroundResource(R.drawable.hintbtn);
                            hintcount--;
                            hints.setText(Integer.toString(hintcount));
                            hint.setClickable(false);
                        } else if (a3.getText().toString().equalsIgnoreCase(blev5.get(turn - 1).getName())) {
                            a3.setBackgroundResource(R.drawable.hintbtn);
                            hintcount--;
                            hints.setText(Integer.toString(hintcount));
                            hint.setClickable(false);
                        } else if (a4.getText().toString().equalsIgnoreCase(blev5.get(turn - 1).getName())) {
                            a4.setBackgroundResource(R.drawable.hintbtn);
                            hintcount--;
                            hints.setText(Integer.toString(hintcount));
                            hint.setClickable(false);
                        }
                    } else
                        Toast.makeText(getApplicationContext(), "No Hints! Buy Hints!", Toast.LENGTH_LONG).show();
                }
            });
            //      Answers
            a1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A right answer earns 5 coins and 10 points, while a wrong one only plays its
                    // sound. Either way the clicked button loses any hint mark and the hint button
                    // is re-enabled.
                    if (a1.getText().toString().equalsIgnoreCase(blev5.get(turn - 1).getName())) {
                        right.start();
                        coinscount += 5;
                        coins.setText(Integer.toString(coinscount));
                        scorecount += 10;
                        score.setText(Integer.toString(scorecount));
                        a1.setBackgroundResource(R.drawable.playingbttn);
                        hint.setClickable(true);
                        // While questions remain, turn moves on and que redraws the screen. On the
                        // last one (turn equals blev5.size()) the counts are committed and the
                        // results screen gets the score under the extra score5. With a list of 10,
                        // the tenth answer takes this branch.
                        if (turn < blev5.size()) {
                            turn++;
                            que(turn);
                        } else {
                            // commit writes synchronously, so the saved counts are stored before
                            // the results screen starts.
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("coins", coinscount);
                            editor.commit();

                            SharedPreferences.Editor editor2 = settings.edit();
                            editor2.putInt("hints", hintcount);
                            editor2.commit();

                            Intent intent = new Intent(Blevel5.this, Rblevel5.class);
                            intent.putExtra("score5", scorecount);
                            startActivity(intent);
                        }
                    } else {
                        // A wrong answer still uses up the question: the round moves on with no
                        // change to coins or score.
                        wrong.start();
                        a1.setBackgroundResource(R.drawable.playingbttn);
                        hint.setClickable(true);
                        if (turn < blev5.size()) {
                            turn++;
                            que(turn);
                        } else {
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("coins", coinscount);
                            editor.commit();

                            SharedPreferences.Editor editor2 = settings.edit();
                            editor2.putInt("hints", hintcount);
                            editor2.commit();
                            Intent intent = new Intent(Blevel5.this, Rblevel5.class);
                            intent.putExtra("score5", scorecount);
                            startActivity(intent);
                        }
                    }
                }
            });
            // The a2, a3 and a4 handlers repeat the a1 logic, each testing its own button's text
            // against the current name.
            a2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (a2.getText().toString().equalsIgnoreCase(blev5.get(turn - 1).getName())) {
                        right.start();
                        coinscount += 5;
                        coins.setText(Integer.toString(coinscount));
                        scorecount += 10;
                        score.setText(Integer.toString(scorecount));
                        a2.setBackgroundResource(R.drawable.playingbttn);
                        hint.setClickable(true);
                        if (turn < blev5.size()) {
                            turn++;
                            que(turn);
                        } else {
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("coins", coinscount);
                            editor.commit();

                            SharedPreferences.Editor editor2 = settings.edit();
                            editor2.putInt("hints", hintcount);
                            editor2.commit();
                            Intent intent = new Intent(Blevel5.this, Rblevel5.class);
                            intent.putExtra("score5", scorecount);
                            startActivity(intent);
                        }
                    } else {
                        wrong.start();
                        a2.setBackgroundResource(R.drawable.playingbttn);
                        hint.setClickable(true);
                        if (turn < blev5.size()) {
                            turn++;
                            que(turn);
                        } else {
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("coins", coinscount);
                            editor.commit();

                            SharedPreferences.Editor editor2 = settings.edit();
                            editor2.putInt("hints", hintcount);
                            editor2.commit();
                            Intent intent = new Intent(Blevel5.this, Rblevel5.class);
                            intent.putExtra("score5", scorecount);
                            startActivity(intent);
                        }
                    }
                }
            });
            a3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (a3.getText().toString().equalsIgnoreCase(blev5.get(turn - 1).getName())) {
                        right.start();
                        coinscount += 5;
                        coins.setText(Integer.toString(coinscount));
                        scorecount += 10;
                        score.setText(Integer.toString(scorecount));
                        a3.setBackgroundResource(R.drawable.playingbttn);
                        hint.setClickable(true);
                        if (turn < blev5.size()) {
                            turn++;
                            que(turn);
                        } else {
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("coins", coinscount);
                            editor.commit();

                            SharedPreferences.Editor editor2 = settings.edit();
                            editor2.putInt("hints", hintcount);
                            editor2.commit();
                            Intent intent = new Intent(Blevel5.this, Rblevel5.class);
                            intent.putExtra("score5", scorecount);
                            startActivity(intent);
                        }
                    } else {
                        wrong.start();
                        a3.setBackgroundResource(R.drawable.playingbttn);
                        hint.setClickable(true);
                        if (turn < blev5.size()) {
                            turn++;
                            que(turn);
                        } else {
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("coins", coinscount);
                            editor.commit();

                            SharedPreferences.Editor editor2 = settings.edit();
                            editor2.putInt("hints", hintcount);
                            editor2.commit();
                            Intent intent = new Intent(Blevel5.this, Rblevel5.class);
                            intent.putExtra("score5", scorecount);
                            startActivity(intent);
                        }
                    }
                }
            });
            a4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (a4.getText().toString().equalsIgnoreCase(blev5.get(turn - 1).getName())) {
                        right.start();
                        coinscount += 5;
                        coins.setText(Integer.toString(coinscount));
                        scorecount += 10;
                        score.setText(Integer.toString(scorecount));
                        a4.setBackgroundResource(R.drawable.playingbttn);
                        hint.setClickable(true);
                        if (turn < blev5.size()) {
                            turn++;
                            que(turn);
                        } else {
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("coins", coinscount);
                            editor.commit();

                            SharedPreferences.Editor editor2 = settings.edit();
                            editor2.putInt("hints", hintcount);
                            editor2.commit();
                            Intent intent = new Intent(Blevel5.this, Rblevel5.class);
                            intent.putExtra("score5", scorecount);
                            startActivity(intent);
                        }
                    } else {
                        wrong.start();
                        a4.setBackgroundResource(R.drawable.playingbttn);
                        hint.setClickable(true);
                        if (turn < blev5.size()) {
                            turn++;
                            que(turn);
                        } else {
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("coins", coinscount);
                            editor.commit();

                            SharedPreferences.Editor editor2 = settings.edit();
                            editor2.putInt("hints", hintcount);
                            editor2.commit();
                            Intent intent = new Intent(Blevel5.this, Rblevel5.class);
                            intent.putExtra("score5", scorecount);
                            startActivity(intent);
                        }
                    }
                }
            });

        }

        /**
         * Shows entry turn - 1 and fills the four buttons. The right name goes on the button
         * picked by ran.nextInt(4) + 1, a value from 1 to 4. The other three buttons get names
         * from three distinct other indices of blev5. The parameter shadows the field turn, and
         * callers pass the field, which must lie between 1 and blev5.size().
         */
        public void que(int turn) {
            question.setImageResource(blev5.get(turn - 1).getImage());
            // Clears a hint's mark that the last question may have left on another button.
            a1.setBackgroundResource(R.drawable.playingbttn);
            a2.setBackgroundResource(R.drawable.playingbttn);
            a3.setBackgroundResource(R.drawable.playingbttn);
            a4.setBackgroundResource(R.drawable.playingbttn);
            // Each case fills the same four buttons; only the slot that holds the right name
            // differs.
            int randomanswer = ran.nextInt(4) + 1;
            switch (randomanswer) {
                case 1:
                    a1.setText(blev5.get(turn - 1).getName());
                    int rand1, rand2, rand3;
                    // Redraws until each index differs from the current one and from those already
                    // taken, so the three wrong names come from different entries. With 10 entries
                    // and turn 3, index 2 is excluded; if rand1 is 7, rand2 is redrawn whenever it
                    // hits 2 or 7. This needs at least four entries, or the third loop cannot
                    // finish.
                    do {
                        rand1 = ran.nextInt(blev5.size());
                    } while (rand1 == turn - 1);
                    do {
                        rand2 = ran.nextInt(blev5.size());
                    } while (rand2 == turn - 1 || rand2 == rand1);
                    do {
                        rand3 = ran.nextInt(blev5.size());
                    } while (rand3 == turn - 1 || rand3 == rand1 || rand3 == rand2);

                    a2.setText(blev5.get(rand1).getName());
                    a3.setText(blev5.get(rand2).getName());
                    a4.setText(blev5.get(rand3).getName());
                    break;

                case 2:
                    a2.setText(blev5.get(turn - 1).getName());
                    int rand4, rand5, rand6;
                    do {
                        rand4 = ran.nextInt(blev5.size());
                    } while (rand4 == turn - 1);
                    do {
                        rand5 = ran.nextInt(blev5.size());
                    } while (rand5 == turn - 1 || rand5 == rand4);
                    do {
                        rand6 = ran.nextInt(blev5.size());
                    } while (rand6 == turn - 1 || rand6 == rand4 || rand6 == rand5);
                    a1.setText(blev5.get(rand4).getName());
                    a3.setText(blev5.get(rand5).getName());
                    a4.setText(blev5.get(rand6).getName());
                    break;

                case 3:
                    a3.setText(blev5.get(turn - 1).getName());
                    int rand7, rand8, rand9;
                    do {
                        rand7 = ran.nextInt(blev5.size());
                    } while (rand7 == turn - 1);
                    do {
                        rand8 = ran.nextInt(blev5.size());
                    } while (rand8 == turn - 1 || rand8 == rand7);
                    do {
                        rand9 = ran.nextInt(blev5.size());
                    } while (rand9 == turn - 1 || rand9 == rand7 || rand9 == rand8);
                    // Case 3 fills a2, a1 and a4 in that order; which wrong name lands on which
                    // button does not matter.
                    a2.setText(blev5.get(rand7).getName());
                    a1.setText(blev5.get(rand8).getName());
                    a4.setText(blev5.get(rand9).getName());

                    break;

                case 4:
                    a4.setText(blev5.get(turn - 1).getName());
                    int rand10, rand11, rand12;
                    do {
                        rand10 = ran.nextInt(blev5.size());
                    } while (rand10 == turn - 1);
                    do {
                        rand11 = ran.nextInt(blev5.size());
                    } while (rand11 == turn - 1 || rand11 == rand10);
                    do {
                        rand12 = ran.nextInt(blev5.size());
                    } while (rand12 == turn - 1 || rand12 == rand10 || rand12 == rand11);
                    a2.setText(blev5.get(rand10).getName());
                    a3.setText(blev5.get(rand11).getName());
                    a1.setText(blev5.get(rand12).getName());
                    break;
            }
        }


    @Override
    public void onBackPressed() {
        // Back goes to the Birds screen instead of finishing normally. Nothing is written to
        // preferences here, so only counts saved earlier by a reward or a finished round carry
        // over.
        Intent intent = new Intent(Blevel5.this, Birds.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, this one included,
        // before Birds starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void loadRewardedVideoAd() {
        // Skips the request when a video is already loaded; it runs at start and again after each
        // video closes.
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
        }
    }

    /**
     * Its single View parameter fits the signature that a layout's onClick attribute needs. If no
     * video has loaded yet, the player gets a toast instead of a video.
     */
    public void ShowAd(View view) {

        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
        else
            Toast.makeText(this, "Connection Error!", Toast.LENGTH_SHORT).show();
    }

    /**
     * The load, open and start events need no action; only closing and the reward change state in
     * this activity.
     */
    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Requests the next video as soon as this one closes, so another reward can be offered.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

        // Each reward adds a fixed 100 coins, whatever rewardItem holds, so 20 coins becomes 120.
        // Both counts are saved at once, which also stores any hints bought in memory before the
        // video.
        coinscount += 100;

        coins.setText(Integer.toString(coinscount));
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("coins", coinscount);
        editor.putInt("hints", hintcount);
        editor.commit();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }
    @Override
    public void onResume() {
        // The ad object is paused and resumed together with the activity so that it follows the
        // activity's lifecycle.
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Frees the ad object and both sound players; after this point no answer sound can be
        // started.
        mRewardedVideoAd.destroy(this);
        right.release();
        wrong.release();
        super.onDestroy();
    }
}
