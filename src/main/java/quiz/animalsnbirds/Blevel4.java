/*
 * Runs one round of an image quiz in which every entry of a shuffled list is shown once, with its
 * name hidden among three other names drawn at random from the same list. onCreate builds the
 * list, calls que for the first question and wires the buttons; each answer click scores, advances
 * the 1-based turn and calls que again, and after the last entry saves coins and hints and opens
 * Rblevel4. Coins and hints are read from the "Game_Data" preferences at start and written back
 * only when the round ends or a rewarded video pays out. Hints cost 100 coins each, and watching a
 * rewarded video adds 100 coins.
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

public class Blevel4 extends AppCompatActivity implements RewardedVideoAdListener{

    ImageView question;
    Button a1,a2,a3,a4,hint,free,buy;
    TextView score,hints,coins;
    List<AnimalsnBirdsModel> blev4;
    Random ran;
    /**
     * turn is the 1-based position of the current question in blev4, so the item shown is
     * blev4.get(turn-1); the starting hintcount of 3 is replaced by the stored value in onCreate.
     */
    int turn=1,scorecount=0,coinscount,hintcount=3;
    SharedPreferences settings;
    MediaPlayer right,wrong;
    private AdView mAdView;
    private RewardedVideoAd mRewardedVideoAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blevel4);
        // Hides the status bar so the quiz fills the screen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        right=MediaPlayer.create(this,R.raw.right);
        wrong=MediaPlayer.create(this,R.raw.wrong);
        //Intialising Ads
        mAdView = findViewById(R.id.adView);
        // The banner ad gets a plain request with no targeting extras.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Intialising Reward Video Ad
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // This activity is the listener, so onRewarded and the other callbacks below receive this
        // ad's events.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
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
        question=findViewById(R.id.question);
        ran=new Random();
        blev4=new ArrayList<>();

        //Setting All Values
        for(int i=0;i<new Database().ablev4.length;i++)
        {
            // Pairs the two arrays by index; the loop bound comes from ablev4, so qblev4 must have
            // at least as many entries.
            blev4.add(new AnimalsnBirdsModel(new Database().ablev4[i],new Database().qblev4[i]));
        }
        // Shuffling once here sets the question order for the whole round; turn then walks this
        // list from the front, so each entry is asked exactly once.
        Collections.shuffle(blev4);
        // The first question is drawn before the stored coins and hints are read, which is fine
        // because que touches neither.
        que(turn);

        // Getting Coins & Hints
        settings=getSharedPreferences("Game_Data",MODE_PRIVATE);
        // When nothing has been stored yet, the player starts with 100 coins and 3 hints.
        coinscount=settings.getInt("coins",100);
        hintcount=settings.getInt("hints",3);

        hints.setText(Integer.toString(hintcount));
        coins.setText(Integer.toString(coinscount));

        //Buy Button ActionListener
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buying needs at least 100 coins, so 105 coins become 5 and hints go up by one,
                // while 99 coins only show the toast. The new totals stay in memory and are saved
                // only at the end of the round or by onRewarded.
                if(coinscount>99)
                {
                    hintcount++;
                    coinscount=coinscount-100;
                    hints.setText(Integer.toString(hintcount));
                    coins.setText(Integer.toString(coinscount));

                }

                else
                {
                    Toast.makeText(getApplicationContext(),"No More Coins! Watch a Video to get coins!",Toast.LENGTH_LONG).show();
                }
            }
        });

        // Hint Button ActionListener
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no hints left, nothing is marked and only the toast appears.
                if(hintcount>0){
                // Finds the button whose text matches the current answer, ignoring case, and marks
                // it; if no button matches, the hint count is left as it is.
                if(a1.getText().toString().equalsIgnoreCase(blev4.get(turn-1).getName())){
                    a1.setBackgroundResource(R.drawable.hintbtn);
                    hintcount--;
                    hints.setText(Integer.toString(hintcount));
                    // Blocks a second hint on the same question; each answer listener turns hint
                    // back on after the player answers.
                    hint.setClickable(false);
                }
                else if(a2.getText().toString().equalsIgnoreCase(blev4.get(turn-1).getName())){
                    a2.setBackgroundResource(R.drawable.hintbtn);
                    hintcount--;
                    hints.setText(Integer.toString(hintcount));
                    hint.setClickable(false);
                }
                else if(a3.getText().toString().equalsIgnoreCase(blev4.get(turn-1).getName())){
                    a3.setBackgroundResource(R.drawable.hintbtn);
                    hintcount--;
                    hints.setText(Integer.toString(hintcount));
                    hint.setClickable(false);
                }
                else if(a4.getText().toString().equalsIgnoreCase(blev4.get(turn-1).getName())){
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

        // Option A1 action listener
        a1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A correct pick is worth 5 coins and 10 points; a wrong pick gives nothing, but
                // both move on to the next question.
                if(a1.getText().toString().equalsIgnoreCase(blev4.get(turn-1).getName())){
                    right.start();
                    coinscount=coinscount+5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount=scorecount+10;
                    score.setText(Integer.toString(scorecount));
                    // que also resets all four backgrounds, so this reset matters mainly on the
                    // last question, where que is not called again.
                    a1.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    // With 10 entries, answers on turns 1 to 9 load the next question, and the
                    // answer on turn 10 ends the round.
                    if(turn<blev4.size()){
                        turn++;
                        que(turn);
                    }else{
                        // commit writes synchronously, so the coins and hints are stored before
                        // the results activity starts; this activity is not finished and stays
                        // behind it.
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins",coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints",hintcount);
                        editor1.commit();
                        Intent i=new Intent(Blevel4.this,Rblevel4.class);
                        // The round's score travels to the results screen under the "score4" key.
                        i.putExtra("score4",scorecount);
                        startActivity(i);
                    }
                }else{
                    // A wrong answer plays the other sound but otherwise follows the same path as
                    // a correct one.
                    wrong.start();
                    a1.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn<blev4.size()){
                        turn++;
                        que(turn);
                    }else{
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins",coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints",hintcount);
                        editor1.commit();
                        Intent i=new Intent(Blevel4.this,Rblevel4.class);
                        i.putExtra("score4",scorecount);
                        startActivity(i);
                    }
                }
            }
        });

        // Option A2 action listener
        a2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rules as the a1 listener: 5 coins and 10 points for a match, then advance
                // or end the round.
                if(a2.getText().toString().equalsIgnoreCase(blev4.get(turn-1).getName())){
                    right.start();
                    coinscount=coinscount+5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount=scorecount+10;
                    score.setText(Integer.toString(scorecount));
                    a2.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn<blev4.size()){
                        turn++;
                        que(turn);
                    }else{
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins",coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints",hintcount);
                        editor1.commit();
                        Intent i=new Intent(Blevel4.this,Rblevel4.class);
                        i.putExtra("score4",scorecount);
                        startActivity(i);

                    }
                }else{
                    wrong.start();
                    a2.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn<blev4.size()){
                        turn++;
                        que(turn);
                    }else{
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins",coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints",hintcount);
                        editor1.commit();
                        Intent i=new Intent(Blevel4.this,Rblevel4.class);
                        i.putExtra("score4",scorecount);
                        startActivity(i);
                    }
                }
            }
        });

        // Option A3 action listener
        a3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rules as the a1 listener, checked against a3's text.
                if(a3.getText().toString().equalsIgnoreCase(blev4.get(turn-1).getName())){
                    right.start();
                    coinscount=coinscount+5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount=scorecount+10;
                    score.setText(Integer.toString(scorecount));
                    a3.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn<blev4.size()){
                        turn++;
                        que(turn);
                    }else{
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins",coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints",hintcount);
                        editor1.commit();
                        Intent i=new Intent(Blevel4.this,Rblevel4.class);
                        i.putExtra("score4",scorecount);
                        startActivity(i);
                    }
                }else{
                    wrong.start();
                    a3.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn<blev4.size()){
                        turn++;
                        que(turn);
                    }else{
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins",coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints",hintcount);
                        editor1.commit();
                        Intent i=new Intent(Blevel4.this,Rblevel4.class);
                        i.putExtra("score4",scorecount);
                        startActivity(i);
                    }
                }
            }
        });

        // Option A4 action listener
        a4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rules as the a1 listener, checked against a4's text.
                if(a4.getText().toString().equalsIgnoreCase(blev4.get(turn-1).getName())){
                    right.start();
                    coinscount=coinscount+5;
                    coins.setText(Integer.toString(coinscount));
                    scorecount=scorecount+10;
                    score.setText(Integer.toString(scorecount));
                    a4.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn<blev4.size()){
                        turn++;
                        que(turn);
                    }else{
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins",coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints",hintcount);
                        editor1.commit();
                        Intent i=new Intent(Blevel4.this,Rblevel4.class);
                        i.putExtra("score4",scorecount);
                        startActivity(i);
                    }
                }else{
                    wrong.start();
                    a4.setBackgroundResource(R.drawable.playingbttn);
                    hint.setClickable(true);
                    if(turn<blev4.size()){
                        turn++;
                        que(turn);
                    }else{
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("coins",coinscount);
                        editor.commit();
                        SharedPreferences.Editor editor1 = settings.edit();
                        editor1.putInt("hints",hintcount);
                        editor1.commit();
                        Intent i=new Intent(Blevel4.this,Rblevel4.class);
                        i.putExtra("score4",scorecount);
                        startActivity(i);
                    }
                }
            }
        });
    }

    // Question & Options setting
    public void que(int s){
        // s is the 1-based turn, so index s-1 selects the current item; its image is shown and its
        // name is placed on one of the buttons below.
        question.setImageResource(blev4.get(s-1).getImage());
        // Clears a hint's mark that the last question may have left on another button.
        a1.setBackgroundResource(R.drawable.playingbttn);
        a2.setBackgroundResource(R.drawable.playingbttn);
        a3.setBackgroundResource(R.drawable.playingbttn);
        a4.setBackgroundResource(R.drawable.playingbttn);
        // Picks which of the four buttons gets the right answer, 1 to 4 with equal chance; the
        // other three get wrong names.
        switch(ran.nextInt(4)+1){
            case 1:a1.setText(blev4.get(s-1).getName());
                int r1,r2,r3;
            // Each do-while draws again until the index differs from the answer and from the
            // earlier picks, which gives three different wrong names. This requires blev4 to hold
            // at least four entries. For example, with 10 entries and s=3, index 2 is excluded; if
            // r1 is 7, r2 is drawn again whenever it comes up 2 or 7.
            do{
                r1=ran.nextInt(blev4.size());
            }while(r1==s-1);
            do{
                r2=ran.nextInt(blev4.size());
            }while(r2==s-1||r2==r1);
            do{
                r3=ran.nextInt(blev4.size());
            }while(r3==r2||r3==r1||r3==s-1);

            // The wrong names fill the three buttons not chosen for the answer.
            a2.setText(blev4.get(r1).getName());
            a3.setText(blev4.get(r2).getName());
            a4.setText(blev4.get(r3).getName());
                break;

            // Same steps as case 1, with the answer on a2.
            case 2:a2.setText(blev4.get(s-1).getName());
                int r4,r5,r6;
                do{
                    r4=ran.nextInt(blev4.size());
                }while(r4==s-1);
                do{
                    r5=ran.nextInt(blev4.size());
                }while(r5==s-1||r5==r4);
                do{
                    r6=ran.nextInt(blev4.size());
                }while(r6==r5||r6==r4||r6==s-1);

                a1.setText(blev4.get(r4).getName());
                a3.setText(blev4.get(r5).getName());
                a4.setText(blev4.get(r6).getName());
                break;

            // Same steps as case 1, with the answer on a3.
            case 3:a3.setText(blev4.get(s-1).getName());
                int r7,r8,r9;
                do{
                    r7=ran.nextInt(blev4.size());
                }while(r7==s-1);
                do{
                    r8=ran.nextInt(blev4.size());
                }while(r8==s-1||r8==r7);
                do{
                    r9=ran.nextInt(blev4.size());
                }while(r9==r8||r9==r7||r9==s-1);
                a2.setText(blev4.get(r7).getName());
                a1.setText(blev4.get(r8).getName());
                a4.setText(blev4.get(r9).getName());
                break;

            // Same steps as case 1, with the answer on a4.
            case 4:a4.setText(blev4.get(s-1).getName());
                int r10,r11,r12;

                do{
                    r10=ran.nextInt(blev4.size());
                }while(r10==s-1);
                do{
                    r11=ran.nextInt(blev4.size());
                }while(r11==s-1||r11==r10);
                do{
                    r12=ran.nextInt(blev4.size());
                }while(r12==r11||r12==r10||r12==s-1);
                a2.setText(blev4.get(r10).getName());
                a3.setText(blev4.get(r11).getName());
                a1.setText(blev4.get(r12).getName());
                break;
        }

    }

    //On Back Pressed
    @Override
    public void onBackPressed() {
        // Clearing the task leaves Birds as the only screen. Coins and hints earned in this round
        // that were not yet written are not saved on this path.
        Intent i=new Intent(Blevel4.this,Birds.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    //Loading Ad
    private void loadRewardedVideoAd() {
        // Does nothing if a video is already loaded, so calling it after every close never
        // replaces a ready ad.
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    new AdRequest.Builder().build());
        }
    }

    //Showing Ad
    public void ShowAd(View view) {
        // If no video has finished loading, whether it is still loading or failed, the player sees
        // only a connection toast.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
        else
        {
            Toast.makeText(this,"Connection Error!",Toast.LENGTH_SHORT).show();
        }
    }

    //After Ad Closed
    @Override
    public void onRewardedVideoAdClosed() {
        // Starts loading the next video as soon as one is closed, so another can be watched later
        // in the same round.
        loadRewardedVideoAd();
    }
    /**
     * A failed load is not handled here; isLoaded stays false, so ShowAd keeps showing its toast.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {}
    @Override
    public void onRewardedVideoAdLeftApplication() {}
    @Override
    public void onRewardedVideoAdLoaded() {}
    @Override
    public void onRewardedVideoAdOpened() {}
    @Override
    public void onRewardedVideoStarted() {}

    //After Watching the video
    @Override
    public void onRewarded(RewardItem reward) {
        // Each reward adds 100 coins, which is enough for one hint. Coins and hints are saved at
        // once so they survive even if the level is left unfinished.
        coinscount=coinscount+100;
        // hintcount is saved along with the coins, so hints bought with the buy button are stored
        // here even if the round is never finished.
        coins.setText(Integer.toString(coinscount));
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("coins",coinscount);
        editor.putInt("hints",hintcount);
        editor.commit();
    }

    //Back from Ad
    @Override
    public void onResume() {
        // Passes resume on to the rewarded video ad so it follows the activity's lifecycle.
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    //Going to Ad
    @Override
    public void onPause() {
        // Passes pause on to the rewarded video ad before the activity itself pauses.
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    //Destroying Ad
    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        // Frees both sound players; after this, any right.start() or wrong.start() would act on
        // released players, so release them only here.
        right.release();
        wrong.release();
        super.onDestroy();
    }
}
