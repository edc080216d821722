/*
 * Runs a four-choice picture quiz over entries built from two paired Database arrays, and keeps a
 * score, coins and hints, saving coins and hints in the Game_Data preferences. onCreate loads the
 * sounds and ads, builds and shuffles the list, shows the first question through que, then
 * restores coins and hints and wires the buttons. Each answer button compares its own text with
 * the name of the entry at turn - 1 and awards points on a match. It then either advances turn and
 * calls que again or, after the last entry, saves coins and hints and opens Rinsects with the
 * score. A hint marks the right button, and a rewarded video adds coins through the ad listener
 * callbacks.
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
 * The activity is its own rewarded-video listener, so the ad callbacks below change the same coin
 * count that the quiz buttons use.
 */
public class Insects extends AppCompatActivity implements RewardedVideoAdListener {
    /**
     * Quiz entries in shuffled order; index turn - 1 is the current question, and every other
     * index is a pool for wrong choices.
     */
    List<AnimalsnBirdsModel> insects;
    Button answerButton1, answerButton2, answerButton3, answerButton4, free, buy, hint;
    TextView score, hints, coins;
    /**
     * 1-based position of the current question, from 1 up to insects.size(); a click while turn
     * equals the size ends the quiz.
     */
    int turn = 1;
    /**
     * Points for this run only; they are not written to preferences here but passed to Rinsects
     * when the quiz ends.
     */
    int scorecount = 0;
    /**
     * Overwritten from preferences in onCreate, so this 3 only holds until then.
     */
    int hintcount = 3;
    /**
     * Loaded with a default of 100; it changes by +5 per right answer, -100 per bought hint and
     * +100 per reward.
     */
    int coinscount;
    ImageView question;
    SharedPreferences settings;
    /**
     * Sound players created in onCreate and released in onDestroy.
     */
    MediaPlayer right, wrong;
    private RewardedVideoAd mRewardedVideoAd;
    private AdView mAdView;
    /**
     * Shared by que to pick the button for the right answer and the three wrong choices.
     */
    Random ran;

    /**
     * Order matters: que(turn) needs question, the four answer buttons and ran, so those are
     * looked up before the list is built and the first question is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insects);
        //FullScreen Start
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //FullScreen End

        right = MediaPlayer.create(this, R.raw.right);
        wrong = MediaPlayer.create(this, R.raw.wrong);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        //Admob Start
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is set before the first load so callbacks such as onRewarded reach this
        // activity.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        //AdmobEnds

        //BUTTON DEFINE START
        answerButton1 = findViewById(R.id.a1);
        answerButton2 = findViewById(R.id.a2);
        answerButton3 = findViewById(R.id.a3);
        answerButton4 = findViewById(R.id.a4);
        buy = findViewById(R.id.buy);
        hint = findViewById(R.id.hint);
        free = findViewById(R.id.free);

        //BUTTON DEFINE END

        // TEXTVIEW DEFINE START
        score = findViewById(R.id.score);
        hints = findViewById(R.id.hints);
        coins = findViewById(R.id.coins);

        //TEXTVIEW DEFINE END
        //Shuffler Start
        question = findViewById(R.id.question);
        ran = new Random();
        insects = new ArrayList<>();
        // Pairs the entries at the same index of ailev and qilev; only ailev's length bounds the
        // loop, so qilev must hold at least as many entries or the read at index i throws. A new
        // Database is built for each array access.
        for (int i = 0; i < new Database().ailev.length; i++) {
            insects.add(new AnimalsnBirdsModel(new Database().ailev[i], new Database().qilev[i]));
        }
        // Shuffling before que gives each visit a new question order, and turn indexes into this
        // shuffled order.
        Collections.shuffle(insects);
        que(turn);
        //Shuffler End
        settings = getSharedPreferences("Game_Data", MODE_PRIVATE);
        coinscount = settings.getInt("coins", 100);
        hintcount = settings.getInt("hints", 3);
        hints.setText(Integer.toString(hintcount));
        coins.setText(Integer.toString(coinscount));

        //BUTTON ON CLICK START
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs at least 100 coins: 150 coins become 50 coins and one more hint, while 99
                // coins only show the toast. The new counts are displayed here and written when
                // the quiz ends or a reward arrives.
                if (coinscount > 99) {
                    hintcount = hintcount + 1;
                    coinscount = coinscount - 100;
                    hints.setText(Integer.toString(hintcount));
                    coins.setText(Integer.toString(coinscount));

                } else {
                    Toast.makeText(getApplicationContext(), "No More Coins! Watch a Video to get coins!", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Hint button on click
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Marks the first button, checked in order 1 to 4, whose text matches the current
                // answer case-insensitively; que always puts that name on one button, so a branch
                // matches.
                if (hintcount > 0) {

                    if (answerButton1.getText().toString().equalsIgnoreCase(insects.get(turn - 1).getName())) {
                        answerButton1.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        // Turning the hint button off stops a second press from spending another
                        // hint on the same question; every answer handler turns it back on.
                        hint.setClickable(false);
                    } else if (answerButton2.getText().toString().equalsIgnoreCase(insects.get(turn - 1).getName())) {
                        answerButton2.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);
                    } else if (answerButton3.getText().toString().equalsIgnoreCase(insects.get(turn - 1).getName())) {
                        answerButton3.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);
                    } else if (answerButton4.getText().toString().equalsIgnoreCase(insects.get(turn - 1).getName())) {
                        answerButton4.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Hints! Buy Hints!", Toast.LENGTH_LONG).show();
                }
            }
        });
        answerButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handler for button 1; buttons 2 to 4 repeat it with their own button. The check
                // is case-insensitive against the name of the entry at turn - 1.
                if (answerButton1.getText().toString().equalsIgnoreCase(insects.get(turn - 1).getName())) {
                    right.start();
                    // A right answer pays 5 coins and 10 points: from 100 coins and 0 points, two
                    // right answers leave 110 coins and 20 points.
                    coinscount = coinscount + 5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount = scorecount + 10;
                    score.setText(Integer.toString(scorecount));
                    // Resets any hint mark on the clicked button; que also resets all four when it
                    // moves on.
                    answerButton1.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    // turn only advances while it is below the list size; with 20 entries, turn 20
                    // is the last question and its click ends the quiz instead.
                    if (turn < insects.size()) {
                        turn++;
                        que(turn);

                    } else {
                        // Saves coins and hints to Game_Data with two separate commits before
                        // leaving, so the result screen and later runs see the new totals.
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints", hintcount);
                        editor1.commit();
                        // Rinsects gets this run's score under the score11 extra; nothing here
                        // finishes this activity.
                        Intent myint = new Intent(Insects.this, Rinsects.class);
                        myint.putExtra("score11", scorecount);
                        startActivity(myint);
                        //move to next activity
                    }
                } else {
                    // A wrong answer plays the wrong sound and changes neither score nor coins,
                    // but the quiz still moves to the next question or ends.
                    wrong.start();
                    answerButton1.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if (turn < insects.size()) {
                        turn++;
                        que(turn);
                    } else {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints", hintcount);
                        editor1.commit();
                        Intent myint = new Intent(Insects.this, Rinsects.class);
                        myint.putExtra("score11", scorecount);
                        startActivity(myint);
                        //move to next activity
                    }

                }
            }
        });
        // Same flow as button 1, using button 2's text and background.
        answerButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answerButton2.getText().toString().equalsIgnoreCase(insects.get(turn - 1).getName())) {
                    right.start();
                    coinscount = coinscount + 5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount = scorecount + 10;
                    score.setText(Integer.toString(scorecount));
                    answerButton2.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if (turn < insects.size()) {
                        turn++;
                        que(turn);

                    } else {
                        // End-of-quiz path, the same as in button 1: save coins and hints, then
                        // open Rinsects with score11.
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints", hintcount);
                        editor1.commit();
                        Intent myint = new Intent(Insects.this, Rinsects.class);
                        myint.putExtra("score11", scorecount);
                        startActivity(myint);
                        //move to next activity
                    }
                } else {
                    wrong.start();
                    answerButton2.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if (turn < insects.size()) {
                        turn++;
                        que(turn);
                    } else {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints", hintcount);
                        editor1.commit();
                        Intent myint = new Intent(Insects.this, Rinsects.class);
                        myint.putExtra("score11", scorecount);
                        startActivity(myint);
                        //move to next activity
                    }

                }
            }
        });
        // Same flow as button 1, using button 3's text and background.
        answerButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answerButton3.getText().toString().equalsIgnoreCase(insects.get(turn - 1).getName())) {
                    right.start();
                    coinscount = coinscount + 5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount = scorecount + 10;
                    score.setText(Integer.toString(scorecount));
                    answerButton3.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if (turn < insects.size()) {
                        turn++;
                        que(turn);

                    } else {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints", hintcount);
                        editor1.commit();
                        Intent myint = new Intent(Insects.this, Rinsects.class);
                        myint.putExtra("score11", scorecount);
                        startActivity(myint);
                        //move to next activity
                    }
                } else {
                    wrong.start();
                    answerButton3.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if (turn < insects.size()) {
                        turn++;
                        que(turn);
                    } else {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints", hintcount);
                        editor1.commit();
                        Intent myint = new Intent(Insects.this, Rinsects.class);
                        myint.putExtra("score11", scorecount);
                        startActivity(myint);
                        //move to next activity
                    }

                }
            }
        });
        // Same flow as button 1, using button 4's text and background.
        answerButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answerButton4.getText().toString().equalsIgnoreCase(insects.get(turn - 1).getName())) {
                    right.start();
                    coinscount = coinscount + 5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount = scorecount + 10;
                    score.setText(Integer.toString(scorecount));
                    answerButton4.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if (turn < insects.size()) {
                        turn++;
                        que(turn);

                    } else {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints", hintcount);
                        editor1.commit();
                        Intent myint = new Intent(Insects.this, Rinsects.class);
                        myint.putExtra("score11", scorecount);
                        startActivity(myint);
                        //move to next activity
                    }
                } else {
                    wrong.start();
                    answerButton4.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if (turn < insects.size()) {
                        turn++;
                        que(turn);
                    } else {
                        // A wrong answer on the last question also ends the quiz, so every final
                        // click saves and opens Rinsects.
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints", hintcount);
                        editor1.commit();
                        Intent myint = new Intent(Insects.this, Rinsects.class);
                        myint.putExtra("score11", scorecount);
                        startActivity(myint);
                        //move to next activity
                    }

                }
            }
        });
    }

    /**
     * Shows the entry at currentTurn - 1 and fills the four buttons: one random button gets its
     * name, and the others get names from three distinct other indexes. It needs at least four
     * entries; with fewer, the loops that draw wrong choices never find a free index and never
     * end.
     */
    public void que(int currentTurn) {
        // Show question image
        question.setImageResource(insects.get(currentTurn - 1).getImage());
        // Clears a hint's mark that the last question may have left on another button.
        answerButton1.setBackgroundResource(R.drawable.playingbttn);
        answerButton2.setBackgroundResource(R.drawable.playingbttn);
        answerButton3.setBackgroundResource(R.drawable.playingbttn);
        answerButton4.setBackgroundResource(R.drawable.playingbttn);
        // Set answers

        // Randomly place the correct answer in a button
        int ranNumber = ran.nextInt(4) + 1;
        switch (ranNumber) {
            case 1: {
                answerButton1.setText(insects.get(currentTurn - 1).getName());
                // Each index is redrawn until it differs from the answer's index and from the
                // indexes already drawn, so the three wrong choices come from three different
                // entries.
                int r1;
                do {
                    r1 = ran.nextInt(insects.size());
                } while (r1 == currentTurn - 1);
                int r2;
                do {
                    r2 = ran.nextInt(insects.size());
                } while (r2 == currentTurn - 1 || r2 == r1);
                int r3;
                do {
                    r3 = ran.nextInt(insects.size());
                } while (r3 == r2 || r3 == r1 || r3 == currentTurn - 1);
                // The wrong choices fill the remaining buttons in the order r1, r2, r3; cases 2 to
                // 4 only change which buttons receive them.
                answerButton2.setText(insects.get(r1).getName());
                answerButton3.setText(insects.get(r2).getName());
                answerButton4.setText(insects.get(r3).getName());
                break;
            }
            case 2: {
                answerButton2.setText(insects.get(currentTurn - 1).getName());
                int r1;
                do {
                    r1 = ran.nextInt(insects.size());
                } while (r1 == currentTurn - 1);
                int r2;
                do {
                    r2 = ran.nextInt(insects.size());
                } while (r2 == currentTurn - 1 || r2 == r1);
                int r3;
                do {
                    r3 = ran.nextInt(insects.size());
                } while (r3 == r2 || r3 == r1 || r3 == currentTurn - 1);
                answerButton1.setText(insects.get(r1).getName());
                answerButton3.setText(insects.get(r2).getName());
                answerButton4.setText(insects.get(r3).getName());
                break;
            }
            case 3: {
                answerButton3.setText(insects.get(currentTurn - 1).getName());
                int r1;
                do {
                    r1 = ran.nextInt(insects.size());
                } while (r1 == currentTurn - 1);
                int r2;
                do {
                    r2 = ran.nextInt(insects.size());
                } while (r2 == currentTurn - 1 || r2 == r1);
                int r3;
                do {
                    r3 = ran.nextInt(insects.size());
                } while (r3 == r2 || r3 == r1 || r3 == currentTurn - 1);
                answerButton2.setText(insects.get(r1).getName());
                answerButton1.setText(insects.get(r2).getName());
                answerButton4.setText(insects.get(r3).getName());
                break;
            }
            case 4: {
                answerButton4.setText(insects.get(currentTurn - 1).getName());
                int r1;
                do {
                    r1 = ran.nextInt(insects.size());
                } while (r1 == currentTurn - 1);
                int r2;
                do {
                    r2 = ran.nextInt(insects.size());
                } while (r2 == currentTurn - 1 || r2 == r1);
                int r3;
                do {
                    r3 = ran.nextInt(insects.size());
                } while (r3 == r2 || r3 == r1 || r3 == currentTurn - 1);
                answerButton2.setText(insects.get(r1).getName());
                answerButton3.setText(insects.get(r2).getName());
                answerButton1.setText(insects.get(r3).getName());
                break;
            }
        }
    }

    /**
     * Back opens Category instead of the default behaviour; the two flags clear the task, so Back
     * from Category does not return to this quiz.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(Insects.this, Category.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    ///Admob for Video Ad Start
    private void loadRewardedVideoAd() {
        // Requests a video only when none is loaded, so a call while one is ready does nothing.
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
        }
    }

    /**
     * Plays the loaded video, or shows a toast when none is ready, for example before the first
     * load completes or after a load failed.
     */
    public void ShowAd(View v) {
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            Toast.makeText(Insects.this, "Connection Error!", Toast.LENGTH_SHORT).show();
        }
    }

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
        // Requests the next video as soon as this one closes, so ShowAd has one to play later.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Each reward adds 100 coins, which is one hint's price, and saves coins and hints in one
        // commit, so the reward persists even if the quiz is left before its end.
        coinscount = coinscount + 100;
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
        // Passes the activity's resume and pause on to the rewarded video object.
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
        // Frees the ad and both sound players; right and wrong cannot be started after this.
        mRewardedVideoAd.destroy(this);
        right.release();
        wrong.release();
        super.onDestroy();
    }
    //Admob for Video Ad End

}
