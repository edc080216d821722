/*
 * Runs one level of the bird picture quiz. A shuffled list of image and name pairs is shown one
 * image at a time, with four name buttons: one right and three drawn from other entries. turn is a
 * 1-based cursor into blev1 that que renders and that every answer handler advances. Coins and
 * hints are loaded from Game_Data in onCreate and changed in memory by answers, hint purchases and
 * rewarded videos. They are written back only at the end of the level, when Rblevel1 is started
 * with the score, or when a video reward arrives.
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
 * Implements the rewarded-video listener itself, so the callbacks below receive that ad's events
 * once onCreate registers this activity.
 */
public class Blevel1 extends AppCompatActivity implements RewardedVideoAdListener {
    List<AnimalsnBirdsModel> blev1;
    Button answer1, answer2, answer3, answer4, hint, buy, free;
    ImageView question;
    Random random;
    /**
     * turn starts at 1 and runs up to blev1.size(). scorecount rises by 10 and coinscount by 5 per
     * right answer, so a level of n questions yields at most 10n points and 5n coins.
     */
    int turn = 1,hintcount, coinscount, scorecount = 0;
    TextView coins, hints, score;
    SharedPreferences settings;
    MediaPlayer right, wrong;

    private RewardedVideoAd mRewardedVideoAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blevel1);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Sounds played on each right or wrong answer; both players are released in onDestroy.
        right = MediaPlayer.create(this, R.raw.right);
        wrong = MediaPlayer.create(this, R.raw.wrong);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // Loading starts here so a video may be ready by the time ShowAd is called;
        // onRewardedVideoAdClosed requests the next one.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        answer1 = findViewById(R.id.a1);
        answer2 = findViewById(R.id.a2);
        answer3 = findViewById(R.id.a3);
        answer4 = findViewById(R.id.a4);
        buy = findViewById(R.id.buy);
        hint = findViewById(R.id.hint);
        free = findViewById(R.id.free);
        score = findViewById(R.id.score);
        hints = findViewById(R.id.hints);
        coins = findViewById(R.id.coins);
        question = findViewById(R.id.question);

        random = new Random();

        blev1 = new ArrayList<>();

        // ablev1 and qblev1 are read as parallel arrays by the same index, so qblev1 needs at
        // least as many entries as ablev1. A new Database is built for each access.
        for (int i = 0; i < new Database().ablev1.length; i++) {
            blev1.add(new AnimalsnBirdsModel(new Database().ablev1[i], new Database().qblev1[i]));
        }
        // Shuffling varies the question order per play; que also draws the wrong choices from this
        // same list.
        Collections.shuffle(blev1);

        // Renders the first question before preferences are read; que touches only the list and
        // the views, so this order works.
        que(turn);

        settings = getSharedPreferences("Game_Data", Context.MODE_PRIVATE);
        // When nothing is saved yet, the player starts with 100 coins and 3 hints.
        coinscount = settings.getInt("coins", 100);
        hintcount=settings.getInt("hints",3);


        hints.setText(Integer.toString(hintcount));
        coins.setText(Integer.toString(coinscount));

        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs at least 100 coins, and each purchase trades 100 coins for one hint: for
                // example, 150 coins and 3 hints become 50 and 4. The new totals stay in memory
                // until the level ends or a reward saves them.
                if (coinscount > 99) {

                    hintcount++;
                    coinscount =coinscount- 100;

                    hints.setText(Integer.toString(hintcount));
                    coins.setText(Integer.toString(coinscount));

                } else {
                    Toast.makeText(Blevel1.this.getApplicationContext(), "No More Coins! Watch a Video to get coins!", Toast.LENGTH_LONG).show();
                }
            }
        });
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the button whose text matches the current answer, ignoring case, marks it
                // with hintbtn and spends one hint. Making the hint button unclickable stops a
                // second hint on the same question until an answer handler enables it again.
                if (hintcount > 0) {

                    if (answer1.getText().toString().equalsIgnoreCase(blev1.get(turn - 1).getName())) {
                        answer1.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);

                    } else if (answer2.getText().toString().equalsIgnoreCase(blev1.get(turn - 1).getName())) {
                        answer2.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);
                    } else if (answer3.getText().toString().equalsIgnoreCase(blev1.get(turn - 1).getName())) {
                        answer3.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);

                    } else if (answer4.getText().toString().equalsIgnoreCase(blev1.get(turn - 1).getName())) {
                        answer4.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);
                    }

                } else {
                    Toast.makeText(Blevel1.this.getApplicationContext(), "No Hints! Buy Hints!", Toast.LENGTH_LONG).show();
                }

            }
        });
        answer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name of the entry at turn - 1 is the right answer for the image que is
                // showing.
                if (answer1.getText().toString().equalsIgnoreCase(blev1.get(turn - 1).getName())) {
                    right.start();
                    coinscount=coinscount+5;
                    coins.setText(Integer.toString(coinscount));

                    scorecount = scorecount + 10;
                    score.setText(Integer.toString(scorecount));

                    // Resets this button's look, which a hint may have changed.
                    answer1.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);

                    // turn equals blev1.size() on the last question. Then coins and hints are
                    // committed synchronously before the result screen starts.
                    if (turn < blev1.size()) {
                        turn++;
                        que(turn);
                    } else {

                        // Two editors commit one value each; both values land under the same keys
                        // onRewarded uses.
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();

                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints", hintcount);
                        editor1.commit();

                        // The level score reaches the result screen only as the extra named score;
                        // it is not saved to preferences here.
                        startActivity(new Intent(Blevel1.this, Rblevel1.class).putExtra("score", scorecount));

                    }

                } else {
                    // A wrong answer gives no score or coins and leaves hints as they are, but
                    // still moves on, so each question is asked once.
                    wrong.start();
                    answer1.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);


                    if (turn < blev1.size()) {
                        turn++;
                        que(turn);
                    } else {

                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();

                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints", hintcount);
                        editor1.commit();

                        startActivity(new Intent(Blevel1.this, Rblevel1.class).putExtra("score", scorecount));

                    }

                }

            }
        });
        answer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as answer1's handler, checked against answer2's own text.
                if (answer2.getText().toString().equalsIgnoreCase(blev1.get(turn - 1).getName())) {
                    right.start();
                    coinscount=coinscount+5;
                    coins.setText(Integer.toString(coinscount));

                    scorecount = scorecount + 10;
                    score.setText(Integer.toString(scorecount));

                    answer2.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);

                    if (turn < blev1.size()) {
                        turn++;
                        que(turn);
                    } else {

                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();

                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints", hintcount);
                        editor1.commit();

                        startActivity(new Intent(Blevel1.this, Rblevel1.class).putExtra("score", scorecount));
                    }

                } else {
                    wrong.start();
                    answer2.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);


                    if (turn < blev1.size()) {
                        turn++;
                        que(turn);
                    } else {

                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();

                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints", hintcount);
                        editor1.commit();

                        startActivity(new Intent(Blevel1.this, Rblevel1.class).putExtra("score", scorecount));

                    }
                }


            }
        });
        answer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answer3.getText().toString().equalsIgnoreCase(blev1.get(turn - 1).getName())) {
                    right.start();
                    coinscount=coinscount+5;
                    coins.setText(Integer.toString(coinscount));

                    scorecount = scorecount + 10;
                    score.setText(Integer.toString(scorecount));

                    answer3.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);

                    if (turn < blev1.size()) {
                        turn++;
                        que(turn);
                    } else {

                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();

                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints", hintcount);
                        editor1.commit();

                        startActivity(new Intent(Blevel1.this, Rblevel1.class).putExtra("score", scorecount));
                    }

                } else {
                    wrong.start();
                    answer3.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);


                    if (turn < blev1.size()) {
                        turn++;
                        que(turn);
                    } else {

                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();

                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints", hintcount);
                        editor1.commit();

                        startActivity(new Intent(Blevel1.this, Rblevel1.class).putExtra("score", scorecount));

                    }
                }


            }
        });
        answer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answer4.getText().toString().equalsIgnoreCase(blev1.get(turn - 1).getName())) {
                    right.start();
                    coinscount=coinscount+5;
                    coins.setText(Integer.toString(coinscount));

                    scorecount = scorecount + 10;
                    score.setText(Integer.toString(scorecount));

                    answer4.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);

                    if (turn < blev1.size()) {
                        turn++;
                        que(turn);
                    } else {

                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();

                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints", hintcount);
                        editor1.commit();

                        startActivity(new Intent(Blevel1.this, Rblevel1.class).putExtra("score", scorecount));
                    }

                } else {
                    wrong.start();
                    answer4.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);


                    if (turn < blev1.size()) {
                        turn++;
                        que(turn);
                    } else {

                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();

                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints", hintcount);
                        editor1.commit();
                        startActivity(new Intent(Blevel1.this, Rblevel1.class).putExtra("score", scorecount));

                    }
                }

            }
        });
    }

    /**
     * Shows the entry at position - 1, where position is 1-based like turn, and fills the four
     * buttons. x picks which button gets the right name. The other three get names from random
     * indices that differ from each other and from the right one. The rejection loops need at
     * least four entries in blev1 to end.
     */
    public void que(int position) {
        // getImage of the entry is used as a drawable resource id for the question image.
        question.setImageResource(blev1.get(position - 1).getImage());
        // Clears a hint's mark that the last question may have left on another button.
        answer1.setBackgroundResource(R.drawable.playingbttn);
        answer2.setBackgroundResource(R.drawable.playingbttn);
        answer3.setBackgroundResource(R.drawable.playingbttn);
        answer4.setBackgroundResource(R.drawable.playingbttn);
        // x ranges over 1 to 4. For example, x = 3 puts the right name on answer3, and the draws
        // first3, second3 and third3 on answer2, answer1 and answer4.
        int x = random.nextInt(4) + 1;
        switch (x) {
            case 1:
                answer1.setText(blev1.get(position - 1).getName());
                int first, second, third;

                // Redraws until the index is not the current question's. For example, with 10
                // entries and position 3, index 2 is rejected and any of the other nine is kept.
                do {
                    first = random.nextInt(blev1.size());
                } while (first == position - 1);
                // Each later draw also rejects the indices already taken, so the four buttons show
                // four different list entries.
                do {
                    second = random.nextInt(blev1.size());
                } while (second == position - 1 || second == first);
                do {
                    third = random.nextInt(blev1.size());
                } while (third == position - 1 || third == first || third == second);

                answer2.setText(blev1.get(first).getName());
                answer3.setText(blev1.get(second).getName());
                answer4.setText(blev1.get(third).getName());
                break;
            case 2:
                answer2.setText(blev1.get(position - 1).getName());
                int first2, second2, third2;
                do {
                    first2 = random.nextInt(blev1.size());
                } while (first2 == position - 1);
                do {
                    second2 = random.nextInt(blev1.size());
                } while (second2 == position - 1 || second2 == first2);
                do {
                    third2 = random.nextInt(blev1.size());
                } while (third2 == second2 || third2 == first2 || third2 == position - 1);

                answer1.setText(blev1.get(first2).getName());
                answer3.setText(blev1.get(second2).getName());
                answer4.setText(blev1.get(third2).getName());
                break;
            case 3:
                answer3.setText(blev1.get(position - 1).getName());
                int first3, second3, third3;
                do {
                    first3 = random.nextInt(blev1.size());
                } while (first3 == position - 1);
                do {
                    second3 = random.nextInt(blev1.size());
                } while (second3 == position - 1 || second3 == first3);
                do {
                    third3 = random.nextInt(blev1.size());
                } while (third3 == second3 || third3 == first3 || third3 == position - 1);

                answer2.setText(blev1.get(first3).getName());
                answer1.setText(blev1.get(second3).getName());
                answer4.setText(blev1.get(third3).getName());

                break;
            case 4:
                answer4.setText(blev1.get(position - 1).getName());
                int first4, second4, third4;
                do {
                    first4 = random.nextInt(blev1.size());
                } while (first4 == position - 1);
                do {
                    second4 = random.nextInt(blev1.size());
                } while (second4 == position - 1|| second4 ==  first4);
                do {
                    third4 = random.nextInt(blev1.size());
                } while (third4 == second4 || third4 == first4 || third4 == position - 1);

                answer2.setText(blev1.get(first4).getName());
                answer3.setText(blev1.get(second4).getName());
                answer1.setText(blev1.get( third4).getName());
                break;

        }
    }
    @Override
    public void onBackPressed() {
        // Clears the task and starts Birds fresh, so its onCreate rereads the saved high scores
        // and redraws the locks.
        startActivity(new Intent(Blevel1.this,Birds.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

    }

    /**
     * Requests a new video only when none is loaded.
     */
    private void loadRewardedVideoAd() {
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
        }
    }

    /**
     * When no video is loaded yet, this shows only a toast; the next load is requested after a
     * shown video closes.
     */
    public void ShowAd(View v) {
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            Toast.makeText(Blevel1.this, "Connection Error!", Toast.LENGTH_SHORT).show();
        }
    }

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
        // Starts loading the next video so the coin offer can be used again.
        loadRewardedVideoAd();

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Adds a fixed 100 coins whatever rewardItem holds: for example, 20 coins become 120.
        coinscount = coinscount + 100;

        coins.setText(Integer.toString(coinscount));

        // Saves coins and hints in one commit. Otherwise these are written only at the end of a
        // level, so hints bought or spent so far are saved here too.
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
        // Passes the resume to the rewarded ad before the superclass call; onPause does the same
        // for pausing.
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
        // Releases the ad and both sound players created in onCreate.
        mRewardedVideoAd.destroy(this);
        right.release();
        wrong.release();
        super.onDestroy();
    }

}
