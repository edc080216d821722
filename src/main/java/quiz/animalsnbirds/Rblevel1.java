/*
 * Shows a finished round's result: the int extra "score" is printed out of 110 and compared with
 * the best score kept as "HIGH1" in the "Game_Data" preferences, which it replaces when higher.
 * Buttons open Blevel1 or Category, and Back restarts MainActivity in a fresh task.
 */
package quiz.animalsnbirds;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class Rblevel1 extends AppCompatActivity {

    Button again, main;

    TextView score1, highscore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rblevel1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        again = findViewById(R.id.again);
        main = findViewById(R.id.main);
        score1 = findViewById(R.id.score);
        highscore = findViewById(R.id.highscore);


        Intent in=getIntent();
        // A missing extra reads as 0; with an empty store the best is also 0, so 0 is shown and
        // nothing is written.
        int score=in.getIntExtra("score",0);

        score1.setText(score + "/110");


        SharedPreferences settings = getSharedPreferences("Game_Data", Context.MODE_PRIVATE);
        int highscr = settings.getInt("HIGH1", 0);


        // Only a strictly higher score replaces the record. With 60 stored, a score of 75 is shown
        // and saved, while a score of 60 shows 60.
        if (score > highscr) {
            highscore.setText(Integer.toString(score));

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("HIGH1", score);
            editor.commit();
        } else {
            highscore.setText(Integer.toString(highscr));
        }


        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Rblevel1.this, Blevel1.class));

            }
        });

        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Rblevel1.this, Category.class));

            }
        });

    }
    public void onBackPressed() {
        Intent ints=new Intent(this,MainActivity.class);
        // Both flags together clear the current task before MainActivity starts, so Back cannot
        // return to the quiz.
        ints.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(ints);
    }
}
