/*
 * Runs one round of an image quiz. Entries are built from two parallel Database arrays and
 * shuffled, and on each turn que shows one entry's image with its name on one of four buttons and
 * the names of three other entries on the rest. The shared field turn indexes the shuffled list,
 * and every answer button, right or wrong, advances it; a right answer adds 5 coins and 10 points.
 * Hints cost 100 coins and mark the button holding the right name, while a watched rewarded video
 * adds 100 coins. After the last entry, coins and hints are committed to the Game_Data preferences
 * and Ralevel5 is started with the score.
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
 * Acts as its own rewarded-video listener, so the ad callbacks below run on this activity and can
 * change its coin count directly.
 */
public class Alevel5 extends AppCompatActivity implements RewardedVideoAdListener {
    Button answerButton1, answerButton2, answerButton3, answerButton4, buy, hint, free;
    ImageView question;
    /**
     * 1-based position in alev5 of the question on screen, so the list index is always turn-1. It
     * only moves forward, one step per answer.
     */
    int turn = 1;
    TextView hints,coins,score;
    /**
     * These are held in memory during play. They are written back to preferences only when the
     * level ends or when a reward is granted.
     */
    int hintcount,coinscount;
    Random random;
    /**
     * Grows by 10 per right answer, so a level of n entries scores at most 10n. It is not stored
     * here but passed to Ralevel5 as the score10 extra.
     */
    int scorecount=0;
    /**
     * Shuffled entries for this level. Every question and every wrong option is drawn from this
     * list, so it needs at least four entries.
     */
    List<AnimalsnBirdsModel> alev5;
    private RewardedVideoAd mRewardedVideoAd;
    SharedPreferences settings;
    /**
     * Short sounds for right and wrong answers, created once in onCreate and released in
     * onDestroy.
     */
    MediaPlayer right, wrong;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alevel5);
        // Hides the status bar for this activity.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        right= MediaPlayer.create(this,R.raw.right);
        wrong=MediaPlayer.create(this,R.raw.wrong);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The rewarded ad is requested at once so that it may be ready by the time ShowAd is
        // pressed.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        answerButton1 = findViewById(R.id.a1);
        answerButton2 = findViewById(R.id.a2);
        answerButton3 = findViewById(R.id.a3);
        answerButton4 = findViewById(R.id.a4);
        buy = findViewById(R.id.buy);
        hint = findViewById(R.id.hint);
        free=findViewById(R.id.free);
        score = findViewById(R.id.score);
        hints = findViewById(R.id.hints);
        coins = findViewById(R.id.coins);
        question = findViewById(R.id.question);
        random = new Random();

        alev5 = new ArrayList<>();
        // Builds one model per index from the parallel arrays aalev5 and qalev5, so qalev5 must
        // have at least as many entries as aalev5. A new Database is created for each access.
        for (int i = 0; i < new Database().aalev5.length; i++) {
            alev5.add(new AnimalsnBirdsModel(new Database().aalev5[i], new Database().qalev5[i]));
        }
        // Shuffling gives a new question order on each visit, and que reads the entries in that
        // order.
        Collections.shuffle(alev5);
        que(turn);

        settings = getSharedPreferences("Game_Data", MODE_PRIVATE);
        // A player with no stored values starts with 100 coins and 3 hints.
        coinscount=settings.getInt("coins",100);
        hintcount=settings.getInt("hints",3);
        hints.setText(Integer.toString(hintcount));
        coins.setText(Integer.toString(coinscount));

        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs at least 100 coins. With 105 the player ends with 5 coins and one more
                // hint; with 99 only the toast appears.
                if(coinscount>99)
                {
                    hintcount++;
                    coinscount = coinscount-100;
                    hints.setText(Integer.toString(hintcount));
                    coins.setText(Integer.toString(coinscount));
                }
            else
            {
                Toast.makeText(getApplicationContext(), "No More Coins! Watch a Video to get coins!", Toast.LENGTH_LONG).show();
            }
            }
        });
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A hint is spent only if some button's text matches the right name, and only the
                // first match in button order is marked.
                if(hintcount >0)
                {
                    // highlight the button that holds the correct answer
                    if (answerButton1.getText().toString().equalsIgnoreCase(alev5.get(turn - 1).getName())) {
                        answerButton1.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        // Disabling the hint button stops a second hint from being spent on the
                        // same question; each answer handler turns it back on.
                        hint.setClickable(false);
                    }
                    else if (answerButton2.getText().toString().equalsIgnoreCase(alev5.get(turn - 1).getName())) {
                        answerButton2.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);
                    }

                    else if (answerButton3.getText().toString().equalsIgnoreCase(alev5.get(turn - 1).getName())) {
                        answerButton3.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);
                    } else if (answerButton4.getText().toString().equalsIgnoreCase(alev5.get(turn - 1).getName())) {
                        answerButton4.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);
                    }
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "No Hints! Buy Hints!", Toast.LENGTH_LONG).show();
                }
            }
        });

        answerButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A case-insensitive match of the button text against the current entry's name
                // decides right or wrong. The other three answer handlers repeat this logic for
                // their own button.
                if(answerButton1.getText().toString().equalsIgnoreCase(alev5.get(turn-1).getName()))
                {
                    right.start();
                    // A right answer adds 5 coins and 10 points, so 100 coins and 0 points become
                    // 105 and 10.
                    coinscount+=5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount+=10;
                    score.setText(Integer.toString(scorecount));
                    answerButton1.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    // turn equals alev5.size() only on the last question. Every earlier answer
                    // therefore moves to the next question, and the last one ends the level.
                    if(turn < alev5.size())
                    {
                        turn++;
                        que(turn);
                    }
                    else
                    {
                        // On the last answer, coins and hints are committed synchronously, so the
                        // stored values are current when Ralevel5 starts.
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();

                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        startActivity(new Intent(Alevel5.this,Ralevel5.class).putExtra("score10",scorecount));
                    }
                }
                else
                {
                    // A wrong answer still uses up the question: it gives no coins or points, but
                    // the turn advances just the same.
                    wrong.start();
                    answerButton1.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn < alev5.size())
                    {
                        turn++;
                        que(turn);
                    }
                    else
                    {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();

                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();

                        startActivity(new Intent(Alevel5.this,Ralevel5.class).putExtra("score10",scorecount));

                    }
                }
            }
        });

        // Same flow as answerButton1, checked against this button's own text.
        answerButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(answerButton2.getText().toString().equalsIgnoreCase(alev5.get(turn-1).getName()))
                {
                    right.start();
                    coinscount+=5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount+=10;
                    score.setText(Integer.toString(scorecount));

                    answerButton2.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn < alev5.size())
                    {
                        turn++;
                        que(turn);
                    }
                    else
                    {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();

                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        startActivity(new Intent(Alevel5.this,Ralevel5.class).putExtra("score10",scorecount));
                    }
                }
                else
                {
                    wrong.start();
                    answerButton2.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if (turn < alev5.size()) {
                        turn++;
                        que(turn);
                    }
                    else {

                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();

                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();

                        startActivity(new Intent(Alevel5.this,Ralevel5.class).putExtra("score10",scorecount));

                }
            }}
        });

        // Same flow again, for the third button.
        answerButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(answerButton3.getText().toString().equalsIgnoreCase(alev5.get(turn-1).getName()))
                {
                    right.start();
                    coinscount+=5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount+=10;
                    score.setText(Integer.toString(scorecount));

                    answerButton3.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn < alev5.size())
                    {
                        turn++;
                        que(turn);
                    }
                    else {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();

                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        startActivity(new Intent(Alevel5.this,Ralevel5.class).putExtra("score10",scorecount));
                    }
                }
                else
                {
                    wrong.start();
                    answerButton3.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if (turn < alev5.size()) {
                        turn++;
                        que(turn);
                    }
                    else {

                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();

                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        startActivity(new Intent(Alevel5.this,Ralevel5.class).putExtra("score10",scorecount));

                    }
                }
            }
        });

        // Same flow for the fourth button, including the end-of-level save on either branch.
        answerButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(answerButton4.getText().toString().equalsIgnoreCase(alev5.get(turn-1).getName()))
                {
                    right.start();
                    coinscount+=5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount+=10;
                    score.setText(Integer.toString(scorecount));
                    answerButton4.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);

                    if(turn < alev5.size())
                    {
                        turn++;
                        que(turn);
                    }
                    else
                    {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();

                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();

                        startActivity(new Intent(Alevel5.this,Ralevel5.class).putExtra("score10",scorecount));

                    }
                }
                else
                {


                    wrong.start();
                    answerButton4.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if (turn < alev5.size()) {
                        turn++;
                        que(turn);
                    }
                    else {

                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();

                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();

                        startActivity(new Intent(Alevel5.this,Ralevel5.class).putExtra("score10",scorecount));
                    }
                }
            }
        });

    }//end oncreate

    /**
     * Shows the entry at index turn-1 and fills the four buttons. The parameter hides the turn
     * field, but every caller passes that field. A random case picks the button for the right
     * name, and three distinct indices, none equal to turn-1, supply the other buttons.
     */
    public void que(int turn) {
        question.setImageResource(alev5.get(turn-1).getImage());
        // Clears a hint's mark that the last question may have left on another button.
        answerButton1.setBackgroundResource(R.drawable.playingbttn);
        answerButton2.setBackgroundResource(R.drawable.playingbttn);
        answerButton3.setBackgroundResource(R.drawable.playingbttn);
        answerButton4.setBackgroundResource(R.drawable.playingbttn);

            // nextInt(4)+1 yields 1 to 4, and each case puts the right name on the button with
            // that number.
            switch (random.nextInt(4)+1) {
                case 1://position of correct ans is button 1
                    answerButton1.setText(alev5.get(turn-1).getName());
                    int q1,q2,q3;
                    //pick three distinct wrong answers
                    do{q1 = random.nextInt(alev5.size());} while (q1 == turn-1);
                    do{q2=random.nextInt(alev5.size());}while (q2==turn-1||q2==q1);
                    do{q3=random.nextInt(alev5.size());}while (q3==q2|| q3==q1|| q3==turn-1);
                    answerButton2.setText(alev5.get(q1).getName());
                    answerButton3.setText(alev5.get(q2).getName());
                    answerButton4.setText(alev5.get(q3).getName());
                    break;
                case 2://position of correct ans is button 2
                    answerButton2.setText(alev5.get(turn-1).getName());
                    int a1,a2,a3;
                    do{a1=random.nextInt(alev5.size());}while(a1==turn-1);
                    do{a2=random.nextInt(alev5.size());}while(a2==turn-1||a2==a1);
                    do{a3=random.nextInt(alev5.size());}while(a3==a2||a3==a1||a3==turn-1);

                    answerButton1.setText(alev5.get(a1).getName());
                    answerButton3.setText(alev5.get(a2).getName());
                    answerButton4.setText(alev5.get(a3).getName());
                    break;
                case 3://position of correct ans is button 3
                    answerButton3.setText(alev5.get(turn-1).getName());
                    int b1,b2,b3;
                    do{b1=random.nextInt(alev5.size());}while(b1==turn-1);
                    do{b2=random.nextInt(alev5.size());}while(b2==turn-1||b2==b1);
                    do{b3=random.nextInt(alev5.size());}while(b3==b1||b3==b2||b3==turn-1);

                    answerButton2.setText(alev5.get(b1).getName());
                    // Here b2 goes to button 1 and b1 to button 2; the order of the wrong options
                    // has no effect on scoring.
                    answerButton1.setText(alev5.get(b2).getName());
                    answerButton4.setText(alev5.get(b3).getName());
                    break;
                case 4: //position of correct ans is button 4
                    answerButton4.setText(alev5.get(turn-1).getName());
                    int k1,k2,k3;
                    do{k1=random.nextInt(alev5.size());}while(k1==turn-1);

                    do{k2=random.nextInt(alev5.size());}while(k2==turn-1||k2==k1);
                    do{k3=random.nextInt(alev5.size());}while(k3==k2||k3==k1||k3==turn-1);

                    answerButton2.setText(alev5.get(k1).getName());
                    answerButton3.setText(alev5.get(k2).getName());
                    // k3 fills button 1. No break is needed because this is the last case.
                    answerButton1.setText(alev5.get(k3).getName());

            }

    }

    @Override
    public void onBackPressed() {
        // Back opens the Animals screen in a cleared task, so this level is removed from the back
        // stack instead of being returned to.
        Intent intent = new Intent(Alevel5.this, Animals.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Requests an ad only when none is loaded, so calling this while an ad is ready makes no extra
     * request.
     */
    private void loadRewardedVideoAd() {
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    new AdRequest.Builder().build());
        }
    }
    /**
     * Its View parameter fits the signature Android uses for layout onClick handlers. When no ad
     * is loaded, only a toast appears, and no new load is started here.
     */
    public void ShowAd(View view) {
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            Toast.makeText(this, "Connection Error!",Toast.LENGTH_SHORT).show();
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
        // A shown ad cannot be shown again, so closing it starts loading the next one.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

        // A completed video adds 100 coins (20 becomes 120, enough for one hint). Both counts are
        // committed at once, so the reward is kept even if the level is left before its end.
        coinscount += 100;
        coins.setText(Integer.toString(coinscount));
        SharedPreferences.Editor editor =settings.edit();
        editor.putInt("coins",coinscount);
        editor.putInt("hints",hintcount);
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
        // Passes lifecycle events on to the rewarded ad.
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
        // The sound players are freed here, and nothing uses them after onDestroy.
        right.release();
        wrong.release();
        super.onDestroy();
    }
}
