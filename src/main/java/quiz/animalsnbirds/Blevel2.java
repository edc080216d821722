/*
 * Runs one quiz level in which each question shows an image and four named buttons: one carries
 * the name that goes with the image, and three carry other names from the same shuffled list.
 * onCreate builds and shuffles the list, shows the first question, loads the saved coins and
 * hints, and wires the buttons. que fills the screen for the 1-based turn. Every answer click
 * advances turn until the last entry, then saves coins and hints and opens the results screen with
 * the score. Coins, hints and score live in fields shared by all the click handlers and the reward
 * callback.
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

public class Blevel2 extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * Image for the current question; que sets it from the entry at index turn - 1.
     */
    ImageView question;
    /**
     * An answer is judged by comparing a button's text with the current entry's name, ignoring
     * case, not by remembering which button que chose.
     */
    Button answer1, answer2, answer3, answer4, buy, hint, free;
    /**
     * Question entries in shuffled order; index turn - 1 is the current question, and any other
     * entry can be drawn as a wrong answer for it.
     */
    List<AnimalsnBirdsModel> blev2;
    Random random;
    /**
     * turn runs from 1 to blev2.size(), so lists are read at turn - 1. hintcount's 3 and
     * coinscount's 0 are replaced by stored values in onCreate. scorecount starts at 0 on every
     * creation and gains 10 per right answer.
     */
    int turn = 1, scorecount = 0, coinscount, hintcount = 3;
    TextView score, hints, coins;
    /**
     * Kept so it can be reloaded after each close and told about the activity's resume, pause and
     * destroy.
     */
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Opened in onCreate; written when the level ends and when a reward arrives.
     */
    SharedPreferences settings;
    /**
     * Sounds for a right and a wrong answer, released in onDestroy.
     */
    MediaPlayer right, wrong;
    private AdView mAdView;
    /**
     * Order matters here: views must be found and the list filled and shuffled before que(turn)
     * and the listeners read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blevel2);
        //Fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        right = MediaPlayer.create(Blevel2.this, R.raw.right);
        wrong = MediaPlayer.create(Blevel2.this, R.raw.wrong);
        // A banner ad is requested once, when the screen is created.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //Initialize Ad
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        // Starts loading a rewarded video at once so ShowAd can play it later.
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

        blev2 = new ArrayList<AnimalsnBirdsModel>();
        // Builds the list from two arrays read at the same index, so qblev2 must be at least as
        // long as ablev2. ablev2 supplies the name and qblev2 the image, as the model's
        // constructor takes them.
        for (int i = 0; i < new Database().ablev2.length; i++){
            blev2.add(new AnimalsnBirdsModel(new Database().ablev2[i], new Database().qblev2[i]));
        }

        // After shuffling, the list position alone decides which question comes at which turn, so
        // the order differs between visits.
        Collections.shuffle(blev2);

        // The first question is shown before the saved counts are read, which que does not need.
        que(turn);

        settings = getSharedPreferences("Game_Data", MODE_PRIVATE);
        // When nothing is stored yet, a player starts with 100 coins and 3 hints.
        coinscount = settings.getInt("coins", 100);
        hintcount = settings.getInt("hints", 3);
        // The labels are set from the loaded values so they match storage from the start.
        hints.setText(Integer.toString(hintcount));
        coins.setText(Integer.toString(coinscount));

        // Buying a hint costs 100 coins; the new counts are only shown here and reach storage when
        // the level ends or a reward arrives.
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // coinscount > 99 means at least 100: 150 coins become 50 with one more hint,
                // while 99 coins shows the toast and changes nothing.
                if(coinscount > 99 ){
                    hintcount++;
                    coinscount -= 100;
                    hints.setText(Integer.toString(hintcount));
                    coins.setText(Integer.toString(coinscount));
                }else{
                    Toast.makeText(getApplicationContext(), "No More Coins! Watch a Video to get coins!", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Marks the button whose text matches the current name, ignoring case, with the hintbtn
        // background; the else-if chain marks the first match in button order, and if no button
        // matches, no hint is spent.
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(hintcount > 0){
                    if(answer1.getText().toString().equalsIgnoreCase(blev2.get(turn-1).getName())){
                        answer1.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        // Further hint clicks are blocked until an answer is chosen, so one
                        // question uses at most one hint; each answer handler turns the button
                        // back on.
                        hint.setClickable(false);
                    }else if(answer2.getText().toString().equalsIgnoreCase(blev2.get(turn-1).getName())){
                        answer2.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);
                    }else if(answer3.getText().toString().equalsIgnoreCase(blev2.get(turn-1).getName())){
                        answer3.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);
                    }else if(answer4.getText().toString().equalsIgnoreCase(blev2.get(turn-1).getName())){
                        answer4.setBackgroundResource(R.drawable.hintbtn);
                        hintcount--;
                        hints.setText(Integer.toString(hintcount));
                        hint.setClickable(false);
                    }
                }else{
                    Toast.makeText(getApplicationContext(), "No Hints! Buy Hints!", Toast.LENGTH_LONG).show();
                }
            }
        });

        // All four answer handlers follow the same steps and differ only in the button they check
        // and repaint.
        answer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A right answer plays the right sound and adds 5 coins and 10 points; either way
                // the turn then moves on.
                if (answer1.getText().toString().equalsIgnoreCase(blev2.get(turn-1).getName())){
                    right.start();
                    coinscount += 5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount += 10;
                    score.setText(Integer.toString(scorecount));
                    // Resets this button's look; que also resets all four for the next question.
                    answer1.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    // With 20 entries, answers on turns 1 to 19 show the next question and the
                    // answer on turn 20 ends the level.
                    if(turn < blev2.size()){
                        turn++;
                        que(turn);
                    }else{
                        // Coins and hints are committed in two separate writes, so both are stored
                        // before the results screen opens.
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        // The score reaches the results screen as the extra named score2.
                        startActivity(new Intent(Blevel2.this, Rblevel2.class).putExtra("score2", scorecount));
                    }

                }else {
                    // A wrong answer plays the wrong sound and changes neither coins nor score.
                    wrong.start();
                    answer1.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn < blev2.size()){
                        turn++;
                        que(turn);
                    }else{
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        startActivity(new Intent(Blevel2.this, Rblevel2.class).putExtra("score2", scorecount));
                    }
                }
            }
        });
        answer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answer2.getText().toString().equalsIgnoreCase(blev2.get(turn-1).getName())){
                    right.start();
                    coinscount += 5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount += 10;
                    score.setText(Integer.toString(scorecount));
                    answer2.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn < blev2.size()){
                        turn++;
                        que(turn);
                    }else{
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        startActivity(new Intent(Blevel2.this, Rblevel2.class).putExtra("score2", scorecount));
                    }
                }else {
                    wrong.start();
                    answer2.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn < blev2.size()){
                        turn++;
                        que(turn);
                    }else{
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        startActivity(new Intent(Blevel2.this, Rblevel2.class).putExtra("score2", scorecount));
                    }
                }
            }
        });
        answer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answer3.getText().toString().equalsIgnoreCase(blev2.get(turn-1).getName())){
                    right.start();
                    coinscount += 5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount += 10;
                    score.setText(Integer.toString(scorecount));
                    answer3.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn < blev2.size()){
                        turn++;
                        que(turn);
                    }else{
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        startActivity(new Intent(Blevel2.this, Rblevel2.class).putExtra("score2", scorecount));
                    }
                }else {
                    wrong.start();
                    answer3.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn < blev2.size()){
                        turn++;
                        que(turn);
                    }else{
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        startActivity(new Intent(Blevel2.this, Rblevel2.class).putExtra("score2", scorecount));
                    }
                }
            }
        });
        // Same steps as the first handler, for the fourth button.
        answer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answer4.getText().toString().equalsIgnoreCase(blev2.get(turn-1).getName())){
                    right.start();
                    coinscount += 5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount += 10;
                    score.setText(Integer.toString(scorecount));
                    answer4.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn < blev2.size()){
                        turn++;
                        que(turn);
                    }else{
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        startActivity(new Intent(Blevel2.this, Rblevel2.class).putExtra("score2", scorecount));
                    }
                }else {
                    wrong.start();
                    answer4.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn < blev2.size()){
                        turn++;
                        que(turn);
                    }else{
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins", coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor2 = settings.edit();
                        editor2.putInt("hints", hintcount);
                        editor2.commit();
                        startActivity(new Intent(Blevel2.this, Rblevel2.class).putExtra("score2", scorecount));
                    }
                }
            }
        });
    }

    /**
     * Shows the entry at turn - 1: its image goes in the image view, its name goes on a randomly
     * picked button, and the other three buttons get the names of three different other entries.
     * blev2 needs at least four entries, since each distractor loop repeats until it draws an
     * index not yet used.
     */
    public void que(int turn) {
        question.setImageResource(blev2.get(turn-1).getImage());
        // Clears a hint's mark that the last question may have left on another button.
        answer1.setBackgroundResource(R.drawable.playingbttn);
        answer2.setBackgroundResource(R.drawable.playingbttn);
        answer3.setBackgroundResource(R.drawable.playingbttn);
        answer4.setBackgroundResource(R.drawable.playingbttn);
        // nextInt(4) + 1 gives 1 to 4, the button that gets the right name; a roll of 2 puts it on
        // answer2 and the three drawn names on answer1, answer3 and answer4.
        switch (random.nextInt(4)+1){
            case 1:
                answer1.setText(blev2.get(turn-1).getName());
                int ans2, ans3, ans4;
                // Each loop draws again until its index differs from the current question and from
                // the indexes drawn before it; at turn 3, index 2 is rejected by all three loops.
                do {
                    ans2 = random.nextInt(blev2.size());
                }while (ans2 == turn - 1);
                do {
                    ans3 = random.nextInt(blev2.size());
                }while (ans3 == turn - 1 || ans3 == ans2);
                do {
                    ans4 = random.nextInt(blev2.size());
                }while (ans4 == turn - 1 || ans4 == ans2 || ans4 == ans3);
                answer2.setText(blev2.get(ans2).getName());
                answer3.setText(blev2.get(ans3).getName());
                answer4.setText(blev2.get(ans4).getName());
                break;
            case 2:
                answer2.setText(blev2.get(turn-1).getName());
                int ans21, ans31, ans41;
                do {
                    ans21 = random.nextInt(blev2.size());
                }while (ans21 == turn - 1);
                do {
                    ans31 = random.nextInt(blev2.size());
                }while (ans31 == turn - 1 || ans31 == ans21);
                do {
                    ans41 = random.nextInt(blev2.size());
                }while (ans41 == ans31 || ans41 == ans21 || ans41 == turn - 1);
                answer1.setText(blev2.get(ans21).getName());
                answer3.setText(blev2.get(ans31).getName());
                answer4.setText(blev2.get(ans41).getName());
                break;
            case 3:
                answer3.setText(blev2.get(turn-1).getName());
                int ans22, ans32, ans42;
                do {
                    ans22 = random.nextInt(blev2.size());
                }while (ans22 == turn - 1);
                do {
                    ans32 = random.nextInt(blev2.size());
                }while (ans32 == turn - 1 || ans32 == ans22);
                do {
                    ans42 = random.nextInt(blev2.size());
                }while (ans42 == ans32 || ans42 == ans22 || ans42 == turn - 1);
                answer2.setText(blev2.get(ans22).getName());
                answer1.setText(blev2.get(ans32).getName());
                answer4.setText(blev2.get(ans42).getName());
                break;
            case 4:
                answer4.setText(blev2.get(turn-1).getName());
                int ans23, ans33, ans43;
                do {
                    ans23 = random.nextInt(blev2.size());
                }while (ans23 ==  turn - 1);
                do {
                    ans33 = random.nextInt(blev2.size());
                }while (ans33 ==  turn - 1 || ans33 == ans23);
                do {
                    ans43 = random.nextInt(blev2.size());
                }while (ans43 ==  ans23 || ans43 ==  turn - 1 || ans43 == ans33);
                answer2.setText(blev2.get(ans23).getName());
                answer3.setText(blev2.get(ans33).getName());
                answer1.setText(blev2.get(ans43).getName());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called; starting Birds in a new task with the old task cleared is what
        // takes the player off this screen.
        startActivity(new Intent(Blevel2.this, Birds.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    // ===========================================
    //            Rewarded video ad
    // ===========================================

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
     * A new video is requested each time one closes, so another can be ready for the next ShowAd.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * Each completed video adds 100 coins, whatever the reward item holds, and stores coins and
     * hints in one commit, which also saves hints bought since the last write.
     */
    @Override
    public void onRewarded(RewardItem reward) {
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

    /**
     * Tells the rewarded video object that the activity is in the foreground again.
     */
    @Override
    public void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    /**
     * Tells the rewarded video object that the activity is going to the background.
     */
    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Frees the ad and both sounds; the media players must not be started after this.
        mRewardedVideoAd.destroy(this);
        right.release();
        wrong.release();
        super.onDestroy();
    }

    /**
     * Skips the request while a video is already loaded, so a ready ad is not replaced.
     */
    private void loadRewardedVideoAd() {
        if(!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    new AdRequest.Builder().build());
        }
    }

    /**
     * Takes a View so it can serve as a click handler; plays the video when one is loaded and
     * otherwise shows an error toast.
     */
    public void ShowAd(View view) {
        if(mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            Toast.makeText(this, "Connection Error!", Toast.LENGTH_SHORT).show();
        }
    }
}
