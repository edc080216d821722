/*
 * Runs one quiz level. A shuffled list of entries, each pairing a picture with a name, is shown
 * one picture at a time, and the player picks the name from four buttons: one holds the correct
 * name and three hold names drawn from other entries. que builds each question from the 1-based
 * turn counter. The four answer listeners score the pick, advance turn and call que again until
 * the list runs out, then pass the score to the results screen. Coins and hints are read from the
 * "Game_Data" preferences on start and change in memory through answers, hint use and purchases.
 * They are written back at the level's end or when a rewarded video pays out.
 */
package quiz.animalsnbirds;

import android.content.Context;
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
 * Acts as its own rewarded-video listener, so the ad callbacks further down run on this activity
 * and change its coin count directly.
 */
public class Alevel4 extends AppCompatActivity implements RewardedVideoAdListener {
    Button a1, a2, a3, a4, buy, hint, free;
    TextView score, hints, coins;
    ImageView question;
    Random ran;
    /**
     * Holds the question entries in play order after the shuffle. Index turn - 1 is the current
     * question, and every other entry can supply a wrong answer for it.
     */
    List<AnimalsnBirdsModel> alev4;
    /**
     * turn is 1-based and runs from 1 to alev4.size(). scorecount starts at 0 each time the
     * activity is created, while hintcount and coinscount are loaded from settings and carried
     * from level to level through it.
     */
    int turn = 1, scorecount = 0, hintcount, coinscount;
    /**
     * Assigned only after the first que call in onCreate, which works because que never reads it.
     */
    SharedPreferences settings;
    MediaPlayer right, wrong;
    private RewardedVideoAd mRewardedVideoAd;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alevel4);

        //This line hides the Notification bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //playing sounds
        right = MediaPlayer.create(this, R.raw.right);
        // Both players are created once, reused for every answer and released in onDestroy.
        wrong = MediaPlayer.create(this, R.raw.wrong);

        // The banner request uses default options and is loaded once each time the activity is
        // created.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The listener is set before the first load, so every load and reward callback reaches
        // this activity.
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
        // Each entry pairs element i of aalev4 with element i of qalev4. The loop counts by
        // aalev4, so qalev4 must have at least as many elements.
        alev4 = new ArrayList<>();
        //inserting data from database to the list named 'alev4' as objects
        for (int i = 0; i < new Database().aalev4.length; i++)
            alev4.add(new AnimalsnBirdsModel(new Database().aalev4[i], new Database().qalev4[i]));

        //shuffling the data
        Collections.shuffle(alev4);

        //initialising the first question
        que(turn);
        //shared preferences
        settings = getSharedPreferences("Game_Data", Context.MODE_PRIVATE);
        // With no saved data, play starts with 100 coins and 3 hints, and these defaults hold
        // until the first commit writes real values.
        coinscount = settings.getInt("coins",100);
        hintcount = settings.getInt("hints",3);
        hints.setText(Integer.toString(hintcount));
        coins.setText(Integer.toString(coinscount));

        // Example: 250 coins and 3 hints become 150 coins and 4 hints. A second press gives 50 and
        // 5, and a third press is refused with the toast.
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A hint costs 100 coins, so at least 100 are needed. Both counts change only in
                // memory here; they reach settings only at the end of the level or in onRewarded.
                if(coinscount > 99){ hintcount++;  coinscount -= 100; hints.setText(Integer.toString(hintcount)); coins.setText(Integer.toString(coinscount));}
                else Toast.makeText(getApplicationContext(),"No More Coins! Watch a Video to get coins!",Toast.LENGTH_LONG).show();
            }
        });

        // Marks whichever button shows the correct name by comparing each label, ignoring case,
        // with the current entry's name, checking a1 to a4 in order. The first match wins, so only
        // one button is marked and one hint is spent. If no label matches, nothing is spent.
        // Turning the hint button off blocks a second hint on the same question, and every answer
        // handler turns it back on.
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(hintcount > 0) {
                    if (a1.getText().toString().equalsIgnoreCase(alev4.get(turn - 1).getName())) {
                        a1.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);
                    } else if (a2.getText().toString().equalsIgnoreCase(alev4.get(turn - 1).getName())) {
                        a2.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);
                    } else if (a3.getText().toString().equalsIgnoreCase(alev4.get(turn - 1).getName())) {
                        a3.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);
                    } else if (a4.getText().toString().equalsIgnoreCase(alev4.get(turn - 1).getName())) {
                        a4.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);
                    }
                }
                else Toast.makeText(getApplicationContext(),"No Hints! Buy Hints!",Toast.LENGTH_LONG).show();
            }
        });

        // All four answer handlers take the same steps and differ only in which button they read
        // and reset. A correct pick adds 5 coins and 10 points. A wrong pick only plays a sound,
        // so the score never drops. Either way the game moves on, so each question is answered
        // once.
        a1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compared against index turn - 1 because turn is 1-based; case is ignored.
                if (a1.getText().toString().equalsIgnoreCase(alev4.get(turn - 1).getName())) {

                    //playsound
                    right.start();

                    // Example: a 12-entry list answered correctly throughout ends with a score of
                    // 120 and 60 more coins than at the start.
                    coinscount+=5; coins.setText(Integer.toString(coinscount));

                    //increasing scorecount
                    scorecount = scorecount + 10;
                    score.setText(Integer.toString(scorecount));

                    // Resets this button's look, which may still carry the hint mark. que resets
                    // all four buttons as well when another question follows.
                    a1.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);

                    //increment the turn
                    if (turn < alev4.size()) {
                        // The test turn < alev4.size() means a later entry exists. With 12
                        // entries, turns 1 to 11 advance and turn 12 ends the level.
                        turn++;
                        que(turn);
                    }
                    //if list is ended and there are no remaining questions in our database, it goes to the results page
                    else {
                        // Coins and hints are saved only here and in onRewarded, so changes made
                        // since the last save are not written when the player leaves by the back
                        // button. commit writes synchronously, so the values are stored before the
                        // results screen starts.
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        Intent intent = new Intent(Alevel4.this, Ralevel4.class);
                        // The score goes to the results screen under the key "score9". This
                        // activity is not finished, so turn stays at the last entry.
                        intent.putExtra("score9", scorecount);
                        startActivity(intent);
                    }
                } else {

                    //playing wrong sound
                    wrong.start();

                    // A wrong pick changes no coins or points, but the hint mark and the hint
                    // button are still reset.
                    a1.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    //increment the turn
                    if (turn < alev4.size()) {
                        turn++;
                        que(turn);
                    }
                    //if list is ended and there are no remaining questions in our database, it goes to the results page
                    else {
                        // These are the same save-and-leave steps as in the correct branch, so the
                        // final coins and hints are saved whether the last answer was right or
                        // wrong.
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        Intent intent = new Intent(Alevel4.this, Ralevel4.class);
                        intent.putExtra("score9", scorecount);
                        startActivity(intent);
                    }

                }
            }
        });
        // Same flow as a1's handler, reading and resetting a2 instead.
        a2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a2.getText().toString().equalsIgnoreCase(alev4.get(turn - 1).getName())) {

                    //playsound
                    right.start();

                    coinscount+=5; coins.setText(Integer.toString(coinscount));

                    //increasing scorecount
                    scorecount = scorecount + 10;
                    score.setText(Integer.toString(scorecount));

                    a2.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);

                    //increment the turn
                    if (turn < alev4.size()) {
                        turn++;
                        que(turn);
                    }
                    //if list is ended and there are no remaining questions in our database, it goes to the results page
                    else {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        Intent intent = new Intent(Alevel4.this, Ralevel4.class);
                        intent.putExtra("score9", scorecount);
                        startActivity(intent);
                    }
                } else {

                    //playing wrong sound
                    wrong.start();

                    a2.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    //increment the turn
                    if (turn < alev4.size()) {
                        turn++;
                        que(turn);
                    }
                    //if list is ended and there are no remaining questions in our database, it goes to the results page
                    else {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        Intent intent = new Intent(Alevel4.this, Ralevel4.class);
                        intent.putExtra("score9", scorecount);
                        startActivity(intent);
                    }

                }
            }
        });
        // Same flow as a1's handler, reading and resetting a3 instead.
        a3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a3.getText().toString().equalsIgnoreCase(alev4.get(turn - 1).getName())) {

                    //playsound
                    right.start();

                    coinscount+=5; coins.setText(Integer.toString(coinscount));

                    //increasing scorecount
                    scorecount = scorecount + 10;
                    score.setText(Integer.toString(scorecount));

                    a3.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);

                    //increment the turn
                    if (turn < alev4.size()) {
                        turn++;
                        que(turn);
                    }
                    //if list is ended and there are no remaining questions in our database, it goes to the results page
                    else {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        Intent intent = new Intent(Alevel4.this, Ralevel4.class);
                        intent.putExtra("score9", scorecount);
                        startActivity(intent);
                    }
                } else {

                    //playing wrong sound
                    wrong.start();

                    a3.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    //increment the turn
                    if (turn < alev4.size()) {
                        turn++;
                        que(turn);
                    }
                    //if list is ended and there are no remaining questions in our database, it goes to the results page
                    else {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        Intent intent = new Intent(Alevel4.this, Ralevel4.class);
                        intent.putExtra("score9", scorecount);
                        startActivity(intent);
                    }

                }
            }
        });
        // Same flow as a1's handler, reading and resetting a4 instead.
        a4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a4.getText().toString().equalsIgnoreCase(alev4.get(turn - 1).getName())) {

                    //playsound
                    right.start();

                    coinscount+=5; coins.setText(Integer.toString(coinscount));

                    //increasing scorecount
                    scorecount = scorecount + 10;
                    score.setText(Integer.toString(scorecount));

                    a4.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);

                    //increment the turn
                    if (turn < alev4.size()) {
                        turn++;
                        que(turn);
                    }
                    //if list is ended and there are no remaining questions in our database, it goes to the results page
                    else {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        Intent intent = new Intent(Alevel4.this, Ralevel4.class);
                        intent.putExtra("score9", scorecount);
                        startActivity(intent);
                    }

                } else {

                    //playing wrong sound
                    wrong.start();

                    a4.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    //increment the turn
                    if (turn < alev4.size()) {
                        turn++;
                        que(turn);
                    }
                    //if list is ended and there are no remaining questions in our database, it goes to the results page
                    else {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        Intent intent = new Intent(Alevel4.this, Ralevel4.class);
                        intent.putExtra("score9", scorecount);
                        startActivity(intent);
                    }

                }
            }
        });
    }


    /**
     * Lays out question number turn (1-based). It shows the picture, clears the button marks, then
     * puts the correct name on one random button and the names of three other distinct entries on
     * the rest. Callers pass the field turn, which this parameter shadows.
     */
    public void que(int turn) {

        //setting the image first
        question.setImageResource(alev4.get(turn - 1).getImage());
        // Clears a hint's mark that the last question may have left on another button.
        a1.setBackgroundResource(R.drawable.playingbttn);
        a2.setBackgroundResource(R.drawable.playingbttn);
        a3.setBackgroundResource(R.drawable.playingbttn);
        a4.setBackgroundResource(R.drawable.playingbttn);

        //generating dynamic positions
        int pos = ran.nextInt(4) + 1;
        int first = 0, second = 0, third = 0;

        // The four cases make the same draws and differ only in which button gets which name. The
        // distractor order across buttons varies by case but stays random.
        switch (pos) {
            case 1:
                a1.setText(alev4.get(turn - 1).getName());
                // Each loop draws again until it gets an index not already used, so the four names
                // come from four distinct entries. This needs at least four entries in alev4,
                // because with fewer the third loop can never succeed. Example: with 10 entries on
                // turn 3, index 2 is excluded. If first is 7, second must avoid 2 and 7, and third
                // must avoid 2, 7 and second.
                while (true) {
                    first = ran.nextInt(alev4.size());
                    if (first != turn - 1) break;
                }
                while (true) {
                    second = ran.nextInt(alev4.size());
                    if (second != turn - 1 && second != first) break;
                }
                while (true) {
                    third = ran.nextInt(alev4.size());
                    if (third != second && third != first && third != turn - 1) break;
                }
                a2.setText(alev4.get(first).getName());
                a3.setText(alev4.get(second).getName());
                a4.setText(alev4.get(third).getName());
                break;

            case 2:
                a2.setText(alev4.get(turn - 1).getName());
                while (true) {
                    first = ran.nextInt(alev4.size());
                    if (first != turn - 1) break;
                }
                while (true) {
                    second = ran.nextInt(alev4.size());
                    if (second != turn - 1 && second != first) break;
                }
                while (true) {
                    third = ran.nextInt(alev4.size());
                    if (third != second && third != first && third != turn - 1) break;
                }
                a1.setText(alev4.get(first).getName());
                a3.setText(alev4.get(second).getName());
                a4.setText(alev4.get(third).getName());
                break;

            case 3:
                a3.setText(alev4.get(turn - 1).getName());
                while (true) {
                    first = ran.nextInt(alev4.size());
                    if (first != turn - 1) break;
                }
                while (true) {
                    second = ran.nextInt(alev4.size());
                    if (second != turn - 1 && second != first) break;
                }
                while (true) {
                    third = ran.nextInt(alev4.size());
                    if (third != second && third != first && third != turn - 1) break;
                }
                a2.setText(alev4.get(first).getName());
                a1.setText(alev4.get(second).getName());
                a4.setText(alev4.get(third).getName());
                break;

            case 4:
                a4.setText(alev4.get(turn - 1).getName());
                while (true) {
                    first = ran.nextInt(alev4.size());
                    if (first != turn - 1) break;
                }
                while (true) {
                    second = ran.nextInt(alev4.size());
                    if (second != turn - 1 && second != first) break;
                }
                while (true) {
                    third = ran.nextInt(alev4.size());
                    if (third != second && third != first && third != turn - 1) break;
                }
                a2.setText(alev4.get(first).getName());
                a3.setText(alev4.get(second).getName());
                a1.setText(alev4.get(third).getName());
                break;
        }

    }
    /**
     * Returns to the Animals screen. NEW_TASK with CLEAR_TASK starts a fresh task and drops this
     * level and every activity under it, and super is not called. Coins and hints changed since
     * the last save are not written on this path.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, Animals.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Requests a rewarded video only when none is ready, so calling this while one is loaded
     * starts no second request.
     */
    private void loadRewardedVideoAd() {
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                    new AdRequest.Builder().build());
        }
    }

    /**
     * Shows the video only if one has loaded. Otherwise it shows the toast and requests nothing,
     * because loading happens in onCreate and after each close.
     */
    public void ShowAd(View view) {
        if(mRewardedVideoAd.isLoaded()){
            mRewardedVideoAd.show();
        }
        else Toast.makeText(this,"Connection Error!",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * Loads the next video after each close so that a later ShowAd call can find one ready.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * Each reward adds 100 coins, the price of one hint. Both counts are written in one commit, so
     * hints bought or used earlier in the level are saved here too.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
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
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    /**
     * Passes the resume to the rewarded ad before the activity's own resume runs.
     */
    @Override
    public void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    /**
     * Pauses the rewarded ad before the activity itself pauses.
     */
    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    /**
     * Destroys the ad and then releases both media players. Neither player can be started after
     * this, so no answer handler may run once the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        right.release();
        wrong.release();
        super.onDestroy();
    }
}
