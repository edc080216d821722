/*
 * Runs one level of a picture quiz. onCreate builds a list of models from two parallel Database
 * arrays and shuffles it. showQuestion then shows the current picture, with its name on one of
 * four random buttons and three other names on the rest. Each answer button awards score and coins
 * when its text matches the current model's name, then advances turn or, after the last question,
 * saves coins and hints to the Game_Data preferences and opens Ralevel3 with the score. The hint
 * and buy buttons spend hints and coins, and a rewarded video adds coins through the listener
 * callbacks, all sharing the same counters.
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
 * Acts as its own rewarded-video listener, so the ad callbacks below run on this instance and
 * change the same coinscount the buttons use.
 */
public class Alevel3 extends AppCompatActivity implements RewardedVideoAdListener {
    /**
     * 1-based position of the current question; every lookup uses alev3.get(turn - 1), so turn
     * runs from 1 up to alev3.size().
     */
    int turn = 1;
    /**
     * Grows by 10 per right answer and is only passed to the result screen as an extra; it is
     * never written to preferences.
     */
    int scorecount = 0;
    TextView score,hints,coins;
    Button buy,hint,free;
    /**
     * In-memory counts read from preferences; they are written back only at the end of the level
     * and after a video reward, and each change is mirrored into the hints or coins text.
     */
    int hintcount,coinscount;
    ImageView question;
    private RewardedVideoAd mRewardedVideoAd;
    private AdView mAdView;
    Random ran;
    /**
     * Questions in shuffled order; the same list is also the pool that the wrong-answer names are
     * drawn from.
     */
    List<AnimalsnBirdsModel> alev3;
    Button a1, a2, a3, a4;
    SharedPreferences settings;
    MediaPlayer right, wrong;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alevel3);
        // Full-screen flag hides the status bar while the quiz runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Each player is created once, replayed with start() and released in onDestroy.
        right = MediaPlayer.create(this, R.raw.right);
        wrong = MediaPlayer.create(this, R.raw.wrong);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Registers this activity as listener before the first video is requested, so the load
        // callback that shows the free button reaches it.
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

        alev3 = new ArrayList<AnimalsnBirdsModel>();
        // Pairs entry i of aalev3 with entry i of qalev3, so both arrays must have the same length
        // and order; the loop bound is taken from aalev3 only.
        for(int i=0;i<new Database().aalev3.length;i++) {
            alev3.add(new AnimalsnBirdsModel(new Database().aalev3[i],new Database().qalev3[i]));
        }
        // Shuffling gives a new question order each time the activity is created.
        Collections.shuffle(alev3);

        // showQuestion uses only the list and the buttons, so it can run before the counters are
        // read from settings.
        showQuestion(turn);


        // A first run gets 100 coins and 3 hints from the defaults below.
        settings = getSharedPreferences("Game_Data", MODE_PRIVATE);
        coinscount = settings.getInt("coins",100);
        hintcount = settings.getInt("hints",3);
        hints.setText(Integer.toString(hintcount));
        coins.setText(Integer.toString(coinscount));

        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A hint costs 100 coins, so coinscount > 99 means at least 100; for example 250
                // coins and 3 hints become 150 and 4. The new values are only shown here and reach
                // preferences later.
                if(coinscount>99){
                    hintcount++;
                    coinscount-=100;
                    hints.setText(Integer.toString(hintcount));
                    coins.setText(Integer.toString(coinscount));
                }else{
                    Toast.makeText(getApplicationContext(),"No More Coins! Watch a Video to get coins!",Toast.LENGTH_LONG).show();
                }
            }
        });

        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the button whose text matches the current name, ignoring case, marks it
                // and spends one hint. The hint button is then made unclickable until an answer is
                // picked, so one question cannot use two hints; if no button matched, nothing is
                // spent.
                if (hintcount > 0) {
                    if (a1.getText().toString().equalsIgnoreCase(alev3.get(turn - 1).getName())) {
                        a1.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);
                    } else if (a2.getText().toString().equalsIgnoreCase(alev3.get(turn - 1).getName())) {
                        a2.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);
                    } else if (a3.getText().toString().equalsIgnoreCase(alev3.get(turn - 1).getName())) {
                        a3.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);
                    } else if (a4.getText().toString().equalsIgnoreCase(alev3.get(turn - 1).getName())) {
                        a4.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);
                    }
                }else{
                    Toast.makeText(getApplicationContext(),"No Hints! Buy Hints!",Toast.LENGTH_LONG).show();
                }
            }
        });

        a1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A right answer pays 5 coins and 10 points, while a wrong one pays nothing and
                // still moves on, so each question gets exactly one try.
                if (a1.getText().toString().equalsIgnoreCase(alev3.get(turn-1).getName())) {
                    right.start();
                    coinscount+=5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount=scorecount+10;
                    score.setText(Integer.toString(scorecount));
                    // Resets this button's look in case the hint marked it, and makes the hint
                    // button clickable again for the next question.
                    a1.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    // turn < size means questions remain; on the last one (turn == size) the level
                    // ends instead, since showQuestion(turn + 1) would read past the list.
                    if (turn < alev3.size()) {
                        turn++;
                        showQuestion(turn);
                    } else {
                        // commit() writes synchronously, so both counts are stored before Ralevel3
                        // is started.
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints", hintcount);
                        editor1.commit();

                            Intent i = new Intent(Alevel3.this, Ralevel3.class);
                            // Score goes to the result screen under the key score8; for example
                            // eight right answers give 80.
                            i.putExtra("score8", scorecount);
                            startActivity(i);

                    }
                }else{
                    wrong.start();
                    a1.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn < alev3.size()){
                        turn++;
                        showQuestion(turn);
                    }else{
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints", hintcount);
                        editor1.commit();

                            Intent i = new Intent(Alevel3.this, Ralevel3.class);
                            i.putExtra("score8", scorecount);
                            startActivity(i);


                    }
                }

            }
        });

        // Set a click listener for second button widget
        a2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the a1 listener but compares a2's own text; the four listeners
                // repeat the reward and end-of-level steps, so a change to one must be made in all
                // four.
                if (a2.getText().toString().equalsIgnoreCase(alev3.get(turn-1).getName())){
                    right.start();
                    coinscount+=5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount=scorecount+10;
                    score.setText(Integer.toString(scorecount));
                    a2.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if (turn < alev3.size()) {
                        turn++;
                        showQuestion(turn);
                    } else {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints", hintcount);
                        editor1.commit();

                            Intent i = new Intent(Alevel3.this, Ralevel3.class);
                            i.putExtra("score8", scorecount);
                            startActivity(i);


                    }
                }else{
                    wrong.start();
                    a2.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn < alev3.size()){
                        turn++;
                        showQuestion(turn);
                    }else{
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints", hintcount);
                        editor1.commit();

                            Intent i = new Intent(Alevel3.this, Ralevel3.class);
                            i.putExtra("score8", scorecount);
                            startActivity(i);


                    }
                }

            }
        });

        // Set a click listener for third button widget
        a3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the a1 listener, checking a3's text against the current name.
                if (a3.getText().toString().equalsIgnoreCase(alev3.get(turn-1).getName())) {
                    right.start();
                    coinscount+=5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount=scorecount+10;
                    score.setText(Integer.toString(scorecount));
                    a3.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if (turn < alev3.size()) {
                        turn++;
                        showQuestion(turn);
                    } else {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints", hintcount);
                        editor1.commit();

                            Intent i = new Intent(Alevel3.this, Ralevel3.class);
                            i.putExtra("score8", scorecount);
                            startActivity(i);


                    }
                }else{
                    wrong.start();
                    a3.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn < alev3.size()){
                        turn++;
                        showQuestion(turn);
                    }else{
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints", hintcount);
                        editor1.commit();

                            Intent i = new Intent(Alevel3.this, Ralevel3.class);
                            i.putExtra("score8", scorecount);
                            startActivity(i);


                    }
                }

            }
        });

        // Set a click listener for fourth button widget
        a4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the a1 listener, checking a4's text against the current name.
                if (a4.getText().toString().equalsIgnoreCase(alev3.get(turn-1).getName())) {
                    right.start();
                    coinscount+=5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount=scorecount+10;
                    score.setText(Integer.toString(scorecount));
                    a4.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if (turn < alev3.size()) {
                        turn++;
                        showQuestion(turn);
                    } else {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints", hintcount);
                        editor1.commit();

                            Intent i = new Intent(Alevel3.this, Ralevel3.class);
                            i.putExtra("score8", scorecount);
                            startActivity(i);


                    }
                }else{
                    wrong.start();
                    a4.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn < alev3.size()){
                        turn++;
                        showQuestion(turn);
                    }else{
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints", hintcount);
                        editor1.commit();

                            Intent i = new Intent(Alevel3.this, Ralevel3.class);
                            i.putExtra("score8", scorecount);
                            startActivity(i);


                    }
                }

            }
        });

    }

    /**
     * q is 1-based, like turn. The right name goes on a random button and three different other
     * entries fill the rest; the redraw loops need at least four entries in alev3, or they never
     * finish.
     */
    public void showQuestion(int q){
        question.setImageResource(alev3.get(q-1).getImage());
        // Clears a hint's mark that the last question may have left on another button.
        a1.setBackgroundResource(R.drawable.playingbttn);
        a2.setBackgroundResource(R.drawable.playingbttn);
        a3.setBackgroundResource(R.drawable.playingbttn);
        a4.setBackgroundResource(R.drawable.playingbttn);
        // nextInt(4) gives 0 to 3, so the case is 1 to 4 and picks the button that gets the right
        // answer.
        switch(ran.nextInt(4)+1){
            case 1:
            {
                a1.setText(alev3.get(q-1).getName());
                int j;
                do{
                    // j is any index except the current question's; for example with 10 entries
                    // and q = 3, index 2 is drawn again whenever it comes up.
                    j = ran.nextInt(alev3.size());
                }while(j==(q-1));
                int k;
                do{
                    // k must differ from the question and from j, and l from all three, so the
                    // three wrong names come from three different entries.
                    k= ran.nextInt(alev3.size());
                }while (k==(q-1) || k==j);
                int l;
                do{
                    l= ran.nextInt(alev3.size());
                }while (l==(q-1) || l==k || l==j);
                a2.setText(alev3.get(j).getName());
                a3.setText(alev3.get(k).getName());
                a4.setText(alev3.get(l).getName());
                break;
            }
            case 2:
            {
                a2.setText(alev3.get(q-1).getName());
                int j;
                do{
                    j = ran.nextInt(alev3.size());
                }while(j==(q-1));
                int k;
                do{
                    k= ran.nextInt(alev3.size());
                }while (k==(q-1) || k==j);
                int l;
                do{
                    l= ran.nextInt(alev3.size());
                }while (l==(q-1) || l==k || l==j);
                a1.setText(alev3.get(j).getName());
                a3.setText(alev3.get(k).getName());
                a4.setText(alev3.get(l).getName());
                break;
            }
            case 3:
            {
                a3.setText(alev3.get(q-1).getName());
                int j;
                do{
                    j = ran.nextInt(alev3.size());
                }while(j==(q-1));
                int k;
                do{
                    k= ran.nextInt(alev3.size());
                }while (k==(q-1) || k==j);
                int l;
                do{
                    l= ran.nextInt(alev3.size());
                }while (l==(q-1) || l==k || l==j);
                // Here a2 gets j and a1 gets k; which wrong name lands where does not matter as
                // long as a3, which holds the right name, is not overwritten.
                a2.setText(alev3.get(j).getName());
                a1.setText(alev3.get(k).getName());
                a4.setText(alev3.get(l).getName());
                break;
            }
            case 4:
            {
                a4.setText(alev3.get(q-1).getName());
                int j;
                do{
                    j = ran.nextInt(alev3.size());
                }while(j==(q-1));
                int k;
                do{
                    k= ran.nextInt(alev3.size());
                }while (k==(q-1) || k==j);
                int l;
                do{
                    l= ran.nextInt(alev3.size());
                }while (l==(q-1) || l==k || l==j);
                a2.setText(alev3.get(j).getName());
                a3.setText(alev3.get(k).getName());
                a1.setText(alev3.get(l).getName());
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Returns to Animals as the root of a new task, which clears this activity and any others
        // from the task instead of just finishing this one.
        Intent intent = new Intent(Alevel3.this, Animals.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * This skips the request when an ad is already loaded. It is called from onCreate and when a
     * video closes.
     */
    private void loadRewardedVideoAd() {
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                    new AdRequest.Builder().build());
        }
    }


    /**
     * Plays the video only if one has finished loading; otherwise a short toast appears and no new
     * load is started from here.
     */
    public void ShowAd(View v){
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }else{
            Toast.makeText(this,"Connection Error!",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The free button is made visible once a video is ready to play.
        free.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Requests the next video as soon as this one closes, since a video that has been shown
        // cannot be shown again.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Each reward adds 100 coins, the price of one hint, without reading the reward item's
        // amount. Hints are saved in the same commit, so a hint bought earlier in the level is
        // stored along with the coins.
        coinscount+=100;
        coins.setText(Integer.toString(coinscount));
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("coins", coinscount);
        editor.putInt("hints", hintcount);
        editor.commit();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * Nothing is done on a failed load, so the free button keeps whatever visibility it had.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onResume() {
        // Forwards the activity lifecycle to the rewarded-video instance before the framework's
        // own resume step.
        mRewardedVideoAd.resume(this);
        super.onResume();
    }


    @Override
    public void onPause() {
        // Pauses the rewarded-video instance along with the activity.
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        // Frees both sound players created in onCreate; they are not used again after this point.
        right.release();
        wrong.release();
        super.onDestroy();
    }

}
