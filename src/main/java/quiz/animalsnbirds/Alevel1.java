/*
 * Runs one quiz level: it builds a shuffled list of picture and name pairs from Database, shows
 * one picture per turn, and scores each tap on one of four name buttons. que fills the buttons for
 * the current turn, and each answer listener advances turn and calls que again until the list runs
 * out. At that point the listener writes coins and hints to the "Game_Data" preferences and opens
 * Ralevel1 with the score. A hint marks the correct button, buying a hint costs coins, and
 * watching a rewarded video adds coins and saves them at once.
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
 * Also acts as its own rewarded-video listener, so the reward callback can change coinscount and
 * write settings directly.
 */
public class Alevel1 extends AppCompatActivity implements RewardedVideoAdListener{
    Button a1, a2, a3, a4, buy, hint, free;
    ImageView question;
    /**
     * Question entries in play order after the shuffle; que and every listener index into it with
     * turn - 1.
     */
    List<AnimalsnBirdsModel> alev1;
    /**
     * 1-based position in alev1 of the question on screen.
     */
    int turn = 1;
    int scorecount = 0;
    /**
     * In-memory balances loaded from settings in onCreate; they reach storage only when the level
     * ends or a reward is granted.
     */
    int coinscount, hintcount;
    TextView score, hints, coins;
    Random ran;
    private RewardedVideoAd mRewardedVideoAd;
    private AdView mAdView;
    SharedPreferences settings;
    MediaPlayer right, wrong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alevel1);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Kept in fields so the click listeners below can play them and onDestroy releases them.
        right = MediaPlayer.create(Alevel1.this, R.raw.right);
        wrong = MediaPlayer.create(Alevel1.this, R.raw.wrong);


        //Banner Ad

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);


        // Video Ads

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is set before the first load is requested, so load and reward callbacks
        // reach this activity.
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

        alev1 = new ArrayList<>();
        // Pairs the i-th entries of Database's two parallel arrays; the loop is bounded by
        // aalev1's length, so qalev1 must be at least as long.
        for (int i = 0; i < new Database().aalev1.length; i++) {
            alev1.add(new AnimalsnBirdsModel(new Database().aalev1[i], new Database().qalev1[i]));
        }
        // Randomizes the question order each time the level opens; turn then walks this shuffled
        // list from its first entry.
        Collections.shuffle(alev1);
        // Needs the button fields assigned above, since que writes their text and backgrounds.
        que(turn);

        settings = getSharedPreferences("Game_Data", Context.MODE_PRIVATE);
        // Defaults of 100 coins and 3 hints apply when nothing has been saved yet.
        coinscount = settings.getInt("coins", 100);
        hintcount = settings.getInt("hints", 3);
        hints.setText(Integer.toString(hintcount));
        coins.setText(Integer.toString(coinscount));

        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A hint costs 100 coins, so the balance must be at least 100: with 150 coins a
                // purchase leaves 50 and adds one hint. The new values are shown but not saved
                // until the level ends or a reward is granted.
                if (coinscount > 99) {
                    hintcount += 1;
                    coinscount -= 100;
                    hints.setText(Integer.toString(hintcount));
                    coins.setText(Integer.toString(coinscount));

                } else {
                    Toast.makeText(getApplicationContext(), "No More Coins! Watch a Video to get coins!", Toast.LENGTH_LONG).show();
                }

            }
        });


        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hintcount > 0) {
                    // Finds the button carrying the answer by comparing its text, ignoring case,
                    // with the current entry's name. Only the first matching button is marked, and
                    // a hint is consumed only when a match is found.
                    if (a1.getText().toString().equalsIgnoreCase(alev1.get(turn - 1).getName())) {
                        a1.setBackgroundResource(R.drawable.hintbtn);
                        hintcount -= 1;
                        hints.setText(Integer.toString(hintcount));
                        // Blocks a second hint on the same question; each answer listener turns
                        // the hint button back on.
                        hint.setClickable(false);

                    } else if (a2.getText().toString().equalsIgnoreCase(alev1.get(turn - 1).getName())) {
                        a2.setBackgroundResource(R.drawable.hintbtn);
                        hintcount -= 1;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);

                    } else if (a3.getText().toString().equalsIgnoreCase(alev1.get(turn - 1).getName())) {
                        a3.setBackgroundResource(R.drawable.hintbtn);
                        hintcount -= 1;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);

                    } else if (a4.getText().toString().equalsIgnoreCase(alev1.get(turn - 1).getName())) {
                        a4.setBackgroundResource(R.drawable.hintbtn);
                        hintcount -= 1;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);
                    }
                }


                else {
                    Toast.makeText(getApplicationContext(), "No Hints! Buy Hints!", Toast.LENGTH_LONG).show();
                }
            }
        });


        a1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Correct when the tapped button's text equals the current entry's name, ignoring
                // case. The four answer listeners differ only in which button they read and reset.
                if (a1.getText().toString().equalsIgnoreCase(alev1.get(turn - 1).getName())) {
                    right.start();
                    // A right answer earns 5 coins and 10 points; a wrong one changes neither.
                    coinscount += 5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount += 10;
                    score.setText(Integer.toString(scorecount));
                    // que resets all four buttons, but on the last question que is not called, so
                    // the tapped button is reset here.
                    a1.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    // Advances while questions remain. With 10 entries, answering at turn 9 moves
                    // to turn 10, and answering at turn 10 ends the level.
                    if(turn < alev1.size()){
                        turn++;
                        que(turn);
                    }

                    else{
                        // Writes both balances with synchronous commits, so the stored values are
                        // in place before the next activity starts.
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();

                        // Passes the final score under the key "score6"; this activity does not
                        // call finish here.
                        Intent i = new Intent(Alevel1.this, Ralevel1.class);
                        i.putExtra("score6", scorecount);
                        startActivity(i);
                    }

                } else {
                    // The wrong branch takes the same advance-or-finish path, so every tap uses up
                    // the question.
                    wrong.start();
                    a1.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn < alev1.size()){
                        turn++;
                        que(turn);
                    }

                    else{

                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();

                        Intent i = new Intent(Alevel1.this, Ralevel1.class);
                        i.putExtra("score6", scorecount);
                        startActivity(i);
                    }
                }
            }
        });

        a2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a2.getText().toString().equalsIgnoreCase(alev1.get(turn - 1).getName())) {
                    right.start();
                    coinscount += 5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount += 10;
                    score.setText(Integer.toString(scorecount));
                    a2.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn < alev1.size()){
                        turn++;
                        que(turn);
                    }
                    else{

                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();

                        Intent i = new Intent(Alevel1.this, Ralevel1.class);
                        i.putExtra("score6", scorecount);
                        startActivity(i);
                    }
                } else {
                    wrong.start();
                    a2.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn < alev1.size()){
                        turn++;
                        que(turn);
                    }
                    else{

                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();

                        Intent i = new Intent(Alevel1.this, Ralevel1.class);
                        i.putExtra("score6", scorecount);
                        startActivity(i);
                    }
                }
            }
        });

        a3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a3.getText().toString().equalsIgnoreCase(alev1.get(turn - 1).getName())) {
                    right.start();
                    coinscount += 5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount += 10;
                    score.setText(Integer.toString(scorecount));
                    a3.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn < alev1.size()){
                        turn++;
                        que(turn);
                    }
                    else{

                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();

                        Intent i = new Intent(Alevel1.this, Ralevel1.class);
                        i.putExtra("score6", scorecount);
                        startActivity(i);
                    }
                } else {
                    wrong.start();
                    a3.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn < alev1.size()){
                        turn++;
                        que(turn);
                    }
                    else{

                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();

                        Intent i = new Intent(Alevel1.this, Ralevel1.class);
                        i.putExtra("score6", scorecount);
                        startActivity(i);
                    }
                }
            }
        });

        a4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a4.getText().toString().equalsIgnoreCase(alev1.get(turn - 1).getName())) {
                    right.start();
                    coinscount += 5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount += 10;
                    score.setText(Integer.toString(scorecount));
                    a4.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn < alev1.size()){
                        turn++;
                        que(turn);
                    }
                    else{

                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();

                        Intent i = new Intent(Alevel1.this, Ralevel1.class);
                        i.putExtra("score6", scorecount);
                        startActivity(i);
                    }
                } else {
                    wrong.start();
                    a4.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn < alev1.size()){
                        turn++;
                        que(turn);
                    }
                    else{

                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();

                        Intent i = new Intent(Alevel1.this, Ralevel1.class);
                        i.putExtra("score6", scorecount);
                        startActivity(i);
                    }
                }
            }
        });
    }

    public void que(int a) {
        // a is 1-based like turn, so entry a - 1 supplies both the picture and the correct name.
        question.setImageResource(alev1.get(a - 1).getImage());
        // Clears a hint's mark that the last question may have left on another button.
        a1.setBackgroundResource(R.drawable.playingbttn);
        a2.setBackgroundResource(R.drawable.playingbttn);
        a3.setBackgroundResource(R.drawable.playingbttn);
        a4.setBackgroundResource(R.drawable.playingbttn);
        // Picks which of the four buttons, numbered 1 to 4, receives the correct name; the other
        // three get distractors.
        int x = ran.nextInt(4) + 1;
        int b = 0, c = 0, d = 0;
        switch (x) {
            case 1: {
                a1.setText(alev1.get(a - 1).getName());
                // Draws three distractor indices by retrying until each one differs from the
                // answer's index and from those already drawn. Example: with 10 entries and a = 3,
                // b is redrawn while it is 2, c while it is 2 or b, and d while it is 2, b or c.
                // The list needs at least four entries for d's loop to find a free index.
                do {
                    b = ran.nextInt(alev1.size());
                } while (b == a -1);
                do {
                    c = ran.nextInt(alev1.size());
                } while (c == (a - 1) || c == b);
                do {
                    d = ran.nextInt(alev1.size());
                } while (d == (a - 1) || d == b || d == c);
                // Distinct indices give distinct entries, but the names shown differ only if the
                // entries' names differ.
                a2.setText(alev1.get(b).getName());
                a3.setText(alev1.get(c).getName());
                a4.setText(alev1.get(d).getName());
                break;
            }
            case 2: {
                a2.setText(alev1.get(a - 1).getName());
                do {
                    b = ran.nextInt(alev1.size());
                } while (b == a -1);
                do {
                    c = ran.nextInt(alev1.size());
                } while (c == (a - 1) || c == b);
                do {
                    d = ran.nextInt(alev1.size());
                } while (d == (a - 1) || d == b || d == c);
                a1.setText(alev1.get(b).getName());
                a3.setText(alev1.get(c).getName());
                a4.setText(alev1.get(d).getName());
                break;
            }
            case 3: {
                a3.setText(alev1.get(a - 1).getName());
                do {
                    b = ran.nextInt(alev1.size());
                } while (b == a -1);
                do {
                    c = ran.nextInt(alev1.size());
                } while (c == (a - 1) || c == b);
                do {
                    d = ran.nextInt(alev1.size());
                } while (d == (a - 1) || d == b || d == c);
                a2.setText(alev1.get(b).getName());
                a1.setText(alev1.get(c).getName());
                a4.setText(alev1.get(d).getName());
                break;
            }
            // Same as the other cases; only the order of the checks in the conditions differs,
            // which does not change which indices are rejected.
            case 4: {
                a4.setText(alev1.get(a - 1).getName());
                do {
                    b = ran.nextInt(alev1.size());
                } while (b == a -1);
                do {
                    c = ran.nextInt(alev1.size());
                } while (c == b || c == a -1);
                do {
                    d = ran.nextInt(alev1.size());
                } while (d == c || d == b || d == a -1);
                a2.setText(alev1.get(b).getName());
                a3.setText(alev1.get(c).getName());
                a1.setText(alev1.get(d).getName());
                break;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Replaces the whole task with the Animals screen instead of calling super, so this level
        // and any activities below it are removed. Balances changed since the last save are not
        // written here.
        Intent i = new Intent(this, Animals.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);

    }

    private void loadRewardedVideoAd() {
        // Skips the request when an ad is already loaded.
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                    new AdRequest.Builder().build());
        }
    }


    /**
     * Its View parameter matches the signature Android requires for a handler named in a layout's
     * onClick attribute. Without a loaded ad it only shows a toast. A new load is requested only
     * at creation and after an ad closes.
     */
    public void ShowAd(View view){
        if(mRewardedVideoAd.isLoaded()){
            mRewardedVideoAd.show();
        }
        else{

            Toast.makeText(this, "Connection Error!", Toast.LENGTH_SHORT).show();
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
        // Requests the next ad so a later ShowAd call has one ready.
        loadRewardedVideoAd();

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Each reward adds 100 coins, enough for one hint purchase.
        coinscount+=100;
        coins.setText(Integer.toString(coinscount));
        // Commits coins and the current hint count right away, so the reward and any hints bought
        // so far are kept even if the level is not finished.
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
        // Forwards each lifecycle step to the ad instance along with the activity.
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
        mRewardedVideoAd.destroy(this);
        // Frees the two MediaPlayers created in onCreate; after release they cannot be started
        // again.
        right.release();
        wrong.release();
        super.onDestroy();
    }
}
