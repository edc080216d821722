/*
 * Runs a picture quiz over entries built from the aflev and qflev arrays of Database. Each turn
 * shows one image and four name buttons: one holds the correct name and three hold names of other
 * entries. turn counts questions from 1 and indexes the shuffled list as turn-1. que fills the
 * screen for a turn, and each answer handler scores, advances turn and calls que again until the
 * last entry, then saves coins and hints to the Game_Data preferences and opens Rfishes with the
 * score. The buy button trades coins for hints, the hint button marks the right choice, and a
 * rewarded video adds coins.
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
 * Also acts as the listener for its own rewarded video ad, so reward and close events arrive in
 * the callbacks below.
 */
public class Fishes extends AppCompatActivity implements RewardedVideoAdListener{
/**
 * Filled once in onCreate and shuffled, then read in order by turn; its size decides when the
 * round ends.
 */
List<AnimalsnBirdsModel> fishes;
    Random ran;
    /**
     * Both values are overwritten from preferences in onCreate, so the 3 here only holds until
     * then.
     */
    int coinscount,hintcount=3;
    SharedPreferences settings;
    MediaPlayer right, wrong;
    /**
     * turn starts at 1 and is always used as turn-1 when reading fishes. scorecount only grows, by
     * 10 per right answer.
     */
    int turn=1,scorecount=0;
    ImageView question;
    TextView score, hints,coins;
    Button hint,a1,a2,a3,a4,buy,free;
    /**
     * Created from the Mobile Ads library in onCreate and told about pause, resume and destroy
     * through the matching lifecycle methods.
     */
    private RewardedVideoAd mRewardedVideoAd;

    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fishes);
        // Hides the status bar so the quiz uses the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Created once, replayed for every answer and released in onDestroy.
        right = MediaPlayer.create(Fishes.this,R.raw.right);
        wrong = MediaPlayer.create(Fishes.this,R.raw.wrong);

        // Banner ad at the foot of the layout, loaded once with a default request.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The listener is attached before the first load, so a load or reward that completes
        // quickly still reaches this activity.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        // Starts fetching a video at once, so ShowAd can usually show one when the player asks.
        loadRewardedVideoAd();

        a1=findViewById(R.id.a1);
        a2=findViewById(R.id.a2);
        a3=findViewById(R.id.a3);
        a4=findViewById(R.id.a4);
        buy=findViewById(R.id.buy);
        hint=findViewById(R.id.hint);
        free=findViewById(R.id.free);
        score=findViewById(R.id.score);
        hints=findViewById(R.id.hints);
        coins=findViewById(R.id.coins);

        question = findViewById(R.id.question);

        ran=new Random();
        fishes=new ArrayList<AnimalsnBirdsModel>();

        Database database = new Database();
        // Pairs the two arrays by position, so qflev must be at least as long as aflev or the loop
        // throws.
        for(int i=0; i<database.aflev.length; i++){
            fishes.add(new AnimalsnBirdsModel(database.aflev[i],database.qflev[i]));
        }

        // Gives a new question order on each visit. Because turn walks the list once, each entry
        // is asked exactly once per round.
        Collections.shuffle(fishes);

        // Shows the first question before the counts are read. que does not touch coins or hints,
        // so the order is harmless.
        que(turn);
        settings = getSharedPreferences("Game_Data", Context.MODE_PRIVATE);
        // 100 coins and 3 hints are the starting values when the preferences hold no saved counts
        // yet.
        coinscount = settings.getInt("coins", 100);
        hintcount = settings.getInt("hints", 3);
        hints.setText(Integer.toString(hintcount));
        coins.setText(Integer.toString(coinscount));
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A hint costs 100 coins, so this means at least 100. The balance never drops
                // below zero here. The change is saved when the round ends or a video pays.
                if (coinscount>99) {
                    hintcount++;
                    coinscount = coinscount - 100;
                    hints.setText(Integer.toString(hintcount));
                    coins.setText(Integer.toString(coinscount));
                }
                else{
                    Toast.makeText(getApplicationContext(),"No More Coins! Watch a Video to get coins!",Toast.LENGTH_LONG).show();
                }
            }
        });
        // Marks the button that holds the correct name and spends one hint. It then locks itself
        // until an answer is given, so one question can't use up several hints.
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With zero hints nothing is marked and only a message is shown. The count never
                // goes below zero here.
                if (hintcount>0){
                    // que always writes the correct name to one of the four buttons, so one of
                    // these branches matches. The check is case-insensitive, just like the answer
                    // handlers.
                    if (a1.getText().toString().equalsIgnoreCase(fishes.get(turn-1).getName())) {
                        a1.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        // Every answer handler sets this back to clickable, which is what reopens
                        // hints for the next question.
                        hint.setClickable(false); }

                    else if (a2.getText().toString().equalsIgnoreCase(fishes.get(turn-1).getName())) {
                        a2.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false); }

                    else if (a3.getText().toString().equalsIgnoreCase(fishes.get(turn-1).getName())) {
                        a3.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false); }
                    else if (a4.getText().toString().equalsIgnoreCase(fishes.get(turn-1).getName())) {
                        a4.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false); }
                }
                else {
                    Toast.makeText(getApplicationContext(),"No Hints! Buy Hints!",Toast.LENGTH_LONG).show();
                }
            }
        });
        // The four answer handlers differ only in which button they read and reset. Fixing a rule
        // in one of them means fixing all four.
        a1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The correct entry is read afresh through turn-1. turn must not change between
                // que showing the question and this check.
                if (a1.getText().toString().equalsIgnoreCase( fishes.get(turn-1).getName())) {
                    right.start();

                    // A right answer adds 5 coins and 10 points. For example, 6 right out of 10
                    // gives a score of 60 and 30 more coins.
                    coinscount = coinscount + 5;
                    coins.setText(Integer.toString(coinscount));

                    scorecount=scorecount+10;
                    score.setText(Integer.toString(scorecount));
                    a1.setBackgroundResource(R.drawable.playingbttn);
                    // Re-enables hints here, since the hint handler may have locked the button for
                    // the question just answered.
                    hint.setClickable(true);
                    // Advances while more entries remain. On the last entry, turn equals
                    // fishes.size() and the round ends instead of calling que past the list.
                    if(turn<fishes.size())
                    {
                        turn=turn+1;
                        que(turn);
                    }
                    else{

                        // Coins and hints are each written with their own commit. Both are written
                        // synchronously before Rfishes starts, so the next screen sees the saved
                        // counts.
                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("coins", coinscount);
                        editor1.commit();

                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();

                        // This activity is not finished here. It stays on the back stack under the
                        // result screen.
                        Intent intent = new Intent(Fishes.this, Rfishes.class);
                        // Rfishes reads the final score under the key score12.
                        intent.putExtra("score12",scorecount);
                        startActivity(intent);
                    }}
                else {
                    // A wrong answer changes neither coins nor score, but it still moves on to the
                    // next question, so each question gets one try.
                    wrong.start();
                    a1.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn<fishes.size())
                    {
                        turn=turn+1;
                        que(turn);
                    }
                    else{

                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("coins", coinscount);
                        editor1.commit();

                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();

                        Intent intent = new Intent(Fishes.this, Rfishes.class);
                        intent.putExtra("score12",scorecount);
                        startActivity(intent);
                    }}

            }
        });
        // Same scoring, saving and advancing as the a1 handler, checked against a2.
        a2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (a2.getText().toString().equalsIgnoreCase( fishes.get(turn-1).getName())) {
                    right.start();
                    coinscount = coinscount + 5;
                    coins.setText(Integer.toString(coinscount));

                    scorecount=scorecount+10;
                    score.setText(Integer.toString(scorecount));
                    a2.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn<fishes.size())
                    {
                        turn=turn+1;
                        que(turn);
                    }
                    else{

                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("coins", coinscount);
                        editor1.commit();

                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();

                        Intent intent = new Intent(Fishes.this, Rfishes.class);
                        intent.putExtra("score12",scorecount);
                        startActivity(intent);
                    }}
                else {
                    wrong.start();
                    a2.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn<fishes.size())
                    {
                        turn=turn+1;
                        que(turn);
                    }
                    else{

                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("coins", coinscount);
                        editor1.commit();

                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();

                        Intent intent = new Intent(Fishes.this, Rfishes.class);
                        intent.putExtra("score12",scorecount);
                        startActivity(intent);
                    }}
            }
        });
        // Same scoring, saving and advancing as the a1 handler, checked against a3.
        a3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (a3.getText().toString().equalsIgnoreCase( fishes.get(turn-1).getName())) {
                    right.start();
                    coinscount = coinscount + 5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount=scorecount+10;
                    score.setText(Integer.toString(scorecount));
                    a3.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn<fishes.size())
                    {
                        turn=turn+1;
                        que(turn);
                    }
                    else{

                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("coins", coinscount);
                        editor1.commit();

                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();

                        Intent intent = new Intent(Fishes.this, Rfishes.class);
                        intent.putExtra("score12",scorecount);
                        startActivity(intent);
                    }}
                else {
                    wrong.start();
                    a3.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn<fishes.size())
                    {
                        turn=turn+1;
                        que(turn);
                    }
                    else{

                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("coins", coinscount);
                        editor1.commit();

                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();

                        Intent intent = new Intent(Fishes.this, Rfishes.class);
                        intent.putExtra("score12",scorecount);
                        startActivity(intent);
                    }}
            }
        });
        // Same scoring, saving and advancing as the a1 handler, checked against a4.
        a4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (a4.getText().toString().equalsIgnoreCase( fishes.get(turn-1).getName())) {
                    right.start();
                    coinscount = coinscount + 5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount=scorecount+10;
                    score.setText(Integer.toString(scorecount));
                    a4.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn<fishes.size())
                    {
                        turn=turn+1;
                        que(turn);
                    }
                    else{

                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("coins", coinscount);
                        editor1.commit();

                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();

                        Intent intent = new Intent(Fishes.this, Rfishes.class);
                        intent.putExtra("score12",scorecount);
                        startActivity(intent);
                    }}
                else {
                    wrong.start();
                    a4.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn<fishes.size())
                    {
                        turn=turn+1;
                        que(turn);
                    }
                    else{

                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("coins", coinscount);
                        editor1.commit();

                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();

                        Intent intent = new Intent(Fishes.this, Rfishes.class);
                        intent.putExtra("score12",scorecount);
                        startActivity(intent);
                    }}
            }
        });
    }

    /**
     * index is 1-based and must lie between 1 and fishes.size(). The list needs at least four
     * entries, or the loops that pick three different wrong names can never finish.
     */
    public void que(int index){
        question.setImageResource(fishes.get(index-1).getImage());
        // Clears a hint's mark that the last question may have left on another button.
        a1.setBackgroundResource(R.drawable.playingbttn);
        a2.setBackgroundResource(R.drawable.playingbttn);
        a3.setBackgroundResource(R.drawable.playingbttn);
        a4.setBackgroundResource(R.drawable.playingbttn);
        // num is 1 to 4 and picks the button that gets the correct name. The other three buttons
        // get the wrong names b, c and d.
        int num = ran.nextInt(4)+1;

        int b,c,d;
        switch (num)
        {
            case 1:
                a1.setText(fishes.get(index-1).getName());
                // Each loop redraws until its index differs from the answer and from the earlier
                // picks. For example, with index 3 and ten entries, b may be any of 0 to 9 except
                // 2, and c must also differ from b.
                do b=ran.nextInt(fishes.size());
                while (b==index-1) ;
                // This only guarantees distinct positions. Two entries that share a name would
                // still show the same text twice.
                do c=ran.nextInt(fishes.size());
                while (c==index-1||c==b);
                // d must differ from the answer, b and c, so all four buttons come from four
                // different list positions.
                do d=ran.nextInt(fishes.size());
                while (d==c||d==b||d==index-1);
                a2.setText(fishes.get(b).getName());
                a3.setText(fishes.get(c).getName());
                a4.setText(fishes.get(d).getName());
                break;

            case 2:
                a2.setText(fishes.get(index-1).getName());
                do b=ran.nextInt(fishes.size());
                while (b==index-1) ;
                do c=ran.nextInt(fishes.size());
                while (c==index-1||c==b);
                do d=ran.nextInt(fishes.size());
                while (d==c||d==b||d==index-1);
                a1.setText(fishes.get(b).getName());
                a3.setText(fishes.get(c).getName());
                a4.setText(fishes.get(d).getName());
                break;

            case 3:
                a3.setText(fishes.get(index-1).getName());
                do b=ran.nextInt(fishes.size());
                while (b==index-1) ;
                do c=ran.nextInt(fishes.size());
                while (c==index-1||c==b);
                do d=ran.nextInt(fishes.size());
                while (d==c||d==b||d==index-1);
                a2.setText(fishes.get(b).getName());
                a1.setText(fishes.get(c).getName());
                a4.setText(fishes.get(d).getName());
                break;

            case 4:
                a4.setText(fishes.get(index-1).getName());
                do b=ran.nextInt(fishes.size());
                while (b==index-1) ;
                do c=ran.nextInt(fishes.size());
                while (c==index-1||c==b);
                do d=ran.nextInt(fishes.size());
                while (d==c||d==b||d==index-1);
                a2.setText(fishes.get(b).getName());
                a3.setText(fishes.get(c).getName());
                a1.setText(fishes.get(d).getName());
                break;
        }
    }

    /**
     * Leaves the quiz for Category without saving coins or hints earned since the last write to
     * the preferences.
     */
    @Override
    public void onBackPressed()

    {
        Intent intent = new Intent(Fishes.this,Category.class);
        // CLEAR_TASK with NEW_TASK empties the current task first. This quiz and the screens under
        // it are removed, and Category becomes the only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Loads only when no video is ready, so calling it again while an ad waits does not start a
     * second load.
     */
    private void loadRewardedVideoAd() {
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                    new AdRequest.Builder().build());
        }
    }

    /**
     * Shows a message instead of waiting when no video is loaded yet, for example before the first
     * load finishes or after a failed one.
     */
    public void ShowAd(View view) {
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            Toast.makeText(this, "Connection Error!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * Fetches the next video as soon as one is closed, so another reward can follow.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * Each watched video pays 100 coins, exactly the price of one hint in the buy handler.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {

        coinscount = coinscount + 100;
        coins.setText(Integer.toString(coinscount));
        SharedPreferences.Editor editor1 = settings.edit();
        editor1.putInt("coins", coinscount);
        // Hints are saved along with coins, so hints bought since the last save also reach the
        // preferences here.
        editor1.putInt("hints", hintcount);
        editor1.commit();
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

    @Override
    public void onRewardedVideoStarted() {
    }

    /**
     * Resumes the rewarded ad along with the activity.
     */
    @Override
    public void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pauses the rewarded ad before the activity itself pauses.
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    /**
     * Releases the ad and both sound players. After this they can't be used, which is fine because
     * the activity is gone.
     */
    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        right.release();
        wrong.release();
        super.onDestroy();
    }

}
