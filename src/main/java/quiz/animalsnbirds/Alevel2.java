/*
 * Runs one level of a picture quiz: onCreate builds a list of models from two parallel Database
 * arrays and shuffles it. que then shows one picture, with its name on a random one of four
 * buttons and three other names on the rest. The field turn is the 1-based position that every
 * answer and hint handler reads. Each answer moves turn on and calls que again until the last
 * item, when coins and hints are committed to the "Game_Data" preferences and Ralevel2 starts with
 * the score. Coins buy hints, and a watched rewarded video adds coins through the listener
 * callbacks below.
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
 * Implements RewardedVideoAdListener so the rewarded video reports back to this activity; only
 * onRewarded and onRewardedVideoAdClosed do any work.
 */
public class Alevel2 extends AppCompatActivity implements RewardedVideoAdListener {

    Button answerButton1,answerButton2, answerButton3, answerButton4,buy,hint,free;
    TextView score,hints,coins;
    ImageView question;
    List<AnimalsnBirdsModel> alev2;
    /**
     * scorecount restarts at zero for each level and is never stored; hintcount and coinscount are
     * filled from preferences in onCreate.
     */
    int scorecount=0,hintcount,coinscount;
    Random ran;
    /**
     * 1-based index of the current question, so the handlers read alev2.get(turn - 1); it only
     * rises, and answering at turn == alev2.size() ends the level.
     */
    int turn = 1;
    private AdView mAdView;
    private RewardedVideoAd mRewardedVideoAd;
    SharedPreferences settings;
    MediaPlayer right, wrong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alevel2);
        // Hides the status bar for the whole quiz screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Each player is reused for every answer and released in onDestroy.
        right = MediaPlayer.create(this, R.raw.right);
        wrong = MediaPlayer.create(this,R.raw.wrong);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is registered before the first load so that callbacks from that load reach
        // this activity.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        answerButton1=findViewById(R.id.a1);
        answerButton2=findViewById(R.id.a2);
        answerButton3=findViewById(R.id.a3);
        answerButton4=findViewById(R.id.a4);
        buy=findViewById(R.id.buy);
        hint=findViewById(R.id.hint);
        free=findViewById(R.id.free);
        score=findViewById(R.id.score);
        hints=findViewById(R.id.hints);
        coins=findViewById(R.id.coins);
        question =  findViewById(R.id.question);
        ran = new Random();
        alev2= new ArrayList<>();
        // Pairs aalev2[i] with qalev2[i] by index, so qalev2 must be at least as long as aalev2.
        for(int i=0;i<new Database().aalev2.length;i++){
            alev2.add(new AnimalsnBirdsModel(new Database().aalev2[i],new Database().qalev2[i]));
        }
        // Shuffling gives a new question order each time the screen is created; since turn walks
        // the list in order, no picture is asked twice in one level.
        Collections.shuffle(alev2);
        // que only touches the quiz views, so it can run before the preferences are read.
        que(turn);

        // The "coins" and "hints" keys are shared with whatever else reads "Game_Data".
        settings=getSharedPreferences("Game_Data", MODE_PRIVATE);
        // The defaults of 100 coins and 3 hints apply only while the keys have never been written.
        coinscount=settings.getInt("coins",100);
        hintcount=settings.getInt("hints",3);
        hints.setText(Integer.toString(hintcount));
        coins.setText(Integer.toString(coinscount));



        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A hint costs 100 coins, so 99 or fewer is refused. With 150 coins a purchase
                // leaves 50 coins and one more hint, and a second tap then shows the toast. The
                // new counts are held only in memory here.
                if(coinscount>99) {
                    hintcount = hintcount + 1;
                    coinscount = coinscount - 100;
                    hints.setText(Integer.toString(hintcount));
                    coins.setText(Integer.toString(coinscount));
                }
                else {
                    Toast.makeText(getApplicationContext(),"No More Coins! Watch a Video to get coins!",Toast.LENGTH_LONG).show();
                }
            }
        });

        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks whichever button's text matches the current answer, ignoring case. que
                // always puts the answer on one button, so one branch of the chain runs.
                if(hintcount>0) {
                    if (answerButton1.getText().toString().equalsIgnoreCase(alev2.get(turn - 1).getName())) {
                        answerButton1.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        // Disabling the hint button stops a second hint being spent on the same
                        // question; every answer handler turns it back on.
                        hint.setClickable(false);
                    } else if (answerButton2.getText().toString().equalsIgnoreCase(alev2.get(turn - 1).getName())) {
                        answerButton2.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);
                    } else if (answerButton3.getText().toString().equalsIgnoreCase(alev2.get(turn - 1).getName())) {
                        answerButton3.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);
                    } else if (answerButton4.getText().toString().equalsIgnoreCase(alev2.get(turn - 1).getName())) {
                        answerButton4.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);
                    }
                }
                else {
                    Toast.makeText(getApplicationContext(),"No Hints! Buy Hints!",Toast.LENGTH_LONG).show();
                }
            }
        });




        answerButton1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A correct answer earns 5 coins and 10 points, so three correct answers from the
                // start of a level give a score of 30.
                if (answerButton1.getText().toString().equalsIgnoreCase(alev2.get(turn - 1).getName())) {
                    right.start();
                    coinscount=coinscount+5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount = scorecount + 10;
                    score.setText(Integer.toString(scorecount));
                    answerButton1.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    // With 10 items, answers at turns 1 to 9 load the next question, and the
                    // answer at turn 10 takes the else branch and ends the level.
                    if (turn < alev2.size()) {
                        turn++;
                        que(turn);
                    } else {
                        // Coins and hints are written to storage only here and in onRewarded.
                        // Mid-level changes are kept only in memory until then. commit()
                        // writes synchronously before the next screen starts.
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        Intent intent = new Intent(Alevel2.this, Ralevel2.class);
                        // The score leaves this screen only in this extra under "score7"; it is
                        // not written to preferences.
                        intent.putExtra("score7",scorecount);
                        startActivity(intent);
                    }
                }
                else {
                    // A wrong answer costs nothing but still moves on, so each question gets one
                    // attempt.
                    wrong.start();
                    answerButton1.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if (turn < alev2.size()) {
                        turn++;
                        que(turn);
                    } else {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        Intent intent = new Intent(Alevel2.this, Ralevel2.class);
                        intent.putExtra("score7",scorecount);
                        startActivity(intent);
                    }
                }
            }
        });

        // answerButton2, 3 and 4 repeat the first button's handler with only the button reference
        // changed, so any change to scoring or the end-of-level save has to be made in all four.
        answerButton2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (answerButton2.getText().toString().equalsIgnoreCase(alev2.get(turn - 1).getName())) {
                    right.start();
                    coinscount=coinscount+5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount = scorecount + 10;
                    score.setText(Integer.toString(scorecount));
                    answerButton2.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if (turn < alev2.size()) {
                        turn++;
                        que(turn);
                    } else {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        Intent intent = new Intent(Alevel2.this, Ralevel2.class);
                        intent.putExtra("score7",scorecount);
                        startActivity(intent);
                    }
                }
                else {
                    wrong.start();
                    answerButton2.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if (turn < alev2.size()) {
                        turn++;
                        que(turn);
                    } else {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        Intent intent = new Intent(Alevel2.this, Ralevel2.class);
                        intent.putExtra("score7",scorecount);
                        startActivity(intent);
                    }
                }
            }
        });

        answerButton3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (answerButton3.getText().toString().equalsIgnoreCase(alev2.get(turn - 1).getName())) {
                    right.start();
                    coinscount=coinscount+5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount = scorecount + 10;
                    score.setText(Integer.toString(scorecount));
                    answerButton3.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if (turn < alev2.size()) {
                        turn++;
                        que(turn);
                    } else {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        Intent intent = new Intent(Alevel2.this, Ralevel2.class);
                        intent.putExtra("score7",scorecount);
                        startActivity(intent);
                    }
                }
                else {
                    wrong.start();
                    answerButton3.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if (turn < alev2.size()) {
                        turn++;
                        que(turn);
                    } else {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        Intent intent = new Intent(Alevel2.this, Ralevel2.class);
                        intent.putExtra("score7",scorecount);
                        startActivity(intent);
                    }
                }
            }
        });

        answerButton4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (answerButton4.getText().toString().equalsIgnoreCase(alev2.get(turn - 1).getName())) {
                    right.start();
                    coinscount=coinscount+5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount = scorecount + 10;
                    score.setText(Integer.toString(scorecount));
                    answerButton4.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if (turn < alev2.size()) {
                        turn++;
                        que(turn);
                    } else {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        Intent intent = new Intent(Alevel2.this, Ralevel2.class);
                        intent.putExtra("score7",scorecount);
                        startActivity(intent);
                    }
                }
                else {
                    wrong.start();
                    answerButton4.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if (turn < alev2.size()) {
                        turn++;
                        que(turn);
                    } else {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        Intent intent = new Intent(Alevel2.this, Ralevel2.class);
                        intent.putExtra("score7",scorecount);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    // Shows question i (1-based) and puts the right answer on a random button, distinct wrong answers on the rest
    public  void que(int i){
        // getImage supplies a drawable resource id for the picture.
        question.setImageResource(alev2.get(i-1).getImage());
        // Clears a hint's mark that the last question may have left on another button.
        answerButton1.setBackgroundResource(R.drawable.playingbttn);
        answerButton2.setBackgroundResource(R.drawable.playingbttn);
        answerButton3.setBackgroundResource(R.drawable.playingbttn);
        answerButton4.setBackgroundResource(R.drawable.playingbttn);
        // j chooses which button holds the answer, from 1 to 4. For example, j = 3 puts it on
        // answerButton3 and the wrong names x, y and z on buttons 2, 1 and 4.
        int j = ran.nextInt(4)+1;
        switch (j) {
            case 1:
                answerButton1.setText(alev2.get(i-1).getName());
                int x;
                // Each rejection loop draws again until the index differs from the answer's index
                // i-1 and from the earlier picks, so the three wrong names come from three
                // different entries. The loops can only finish when alev2 holds at least four
                // entries.
                do {
                    x=ran.nextInt(alev2.size());
                } while(x==i-1);
                int y;
                do {
                    y=ran.nextInt(alev2.size());
                } while(y==i-1||y==x);
                int z;
                do {
                    z=ran.nextInt(alev2.size());
                } while(z==i-1||z==x||z==y);
                answerButton2.setText(alev2.get(x).getName());
                answerButton3.setText(alev2.get(y).getName());
                answerButton4.setText(alev2.get(z).getName());
                break;
            case 2:
                answerButton2.setText(alev2.get(i-1).getName());
                // x, y and z are declared in case 1, but their scope is the whole switch block, so
                // the later cases reuse them without declaring them.
                do {
                    x=ran.nextInt(alev2.size());
                } while(x==i-1);
                do {
                    y=ran.nextInt(alev2.size());
                } while(y==i-1||y==x);
                do {
                    z=ran.nextInt(alev2.size());
                } while(z==i-1||z==x||z==y);
                answerButton1.setText(alev2.get(x).getName());
                answerButton3.setText(alev2.get(y).getName());
                answerButton4.setText(alev2.get(z).getName());
                break;
            case 3:
                answerButton3.setText(alev2.get(i-1).getName());
                do {
                    x=ran.nextInt(alev2.size());
                } while(x==i-1);
                do {
                    y=ran.nextInt(alev2.size());
                } while(y==i-1||y==x);
                do {
                    z=ran.nextInt(alev2.size());
                } while(z==i-1||z==x||z==y);
                answerButton2.setText(alev2.get(x).getName());
                answerButton1.setText(alev2.get(y).getName());
                answerButton4.setText(alev2.get(z).getName());
                break;
            case 4:
                answerButton4.setText(alev2.get(i-1).getName());
                do {
                    x=ran.nextInt(alev2.size());
                } while(x==i-1);
                do {
                    y=ran.nextInt(alev2.size());
                } while(y==i-1||y==x);
                do {
                    z=ran.nextInt(alev2.size());
                } while(z==i-1||z==x||z==y);
                answerButton2.setText(alev2.get(x).getName());
                answerButton3.setText(alev2.get(y).getName());
                answerButton1.setText(alev2.get(z).getName());
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back always goes to Animals and clears the task instead of calling super, so this is the
        // only back behaviour on this screen.
        Intent intent = new Intent(this, Animals.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void loadRewardedVideoAd() {
        // Skips a new request while a video is already loaded; it is called at start and after
        // each close, so a video is ready for the next request.
        if(!mRewardedVideoAd.isLoaded())
            mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
    }

    public void ShowAd(View view){
        // If no video has loaded yet, or loading failed, only a toast appears and no coins are
        // given.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
        else{
            Toast.makeText(this,"Connection Error!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Starts loading the next video once the shown one closes, because isLoaded has to become
        // true again before ShowAd can play another.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Each reward adds 100 coins, the price of one hint, whatever rewardItem says. Unlike the
        // end of a level, both keys go in one commit, which also saves hints bought or spent so
        // far in this level.
        coinscount=coinscount+100;
        coins.setText(Integer.toString(coinscount));
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("coins", coinscount);
        editor.putInt("hints", hintcount);
        editor.commit();
    }

    @Override
    public void onResume() {
        // Passes resume and pause on to the rewarded video ad object before the activity's own
        // handling.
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
        // After release the two players cannot be started again, so this must stay their last use.
        mRewardedVideoAd.destroy(this);
        right.release();
        wrong.release();
        super.onDestroy();
    }

    /**
     * Nothing happens on failure: isLoaded stays false, and ShowAd reports that with its toast.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }
    /**
     * The remaining callbacks are required by the listener interface and do nothing here.
     */
    @Override
    public void onRewardedVideoAdLeftApplication() {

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
}
