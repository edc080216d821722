/*
 * Shows a finished round's result: the int extra "score11" is printed out of 200 and compared with
 * the best score kept as "HIGH11" in the "Game_Data" preferences, which it replaces when higher.
 * Buttons open Insects or Category, and Back restarts MainActivity in a fresh task.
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

public class Rinsects extends AppCompatActivity {

    Button again, main;

    TextView score1, highscore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rinsects);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        again = findViewById(R.id.again);
        main = findViewById(R.id.main);
        score1 = findViewById(R.id.score);
        highscore = findViewById(R.id.highscore);


        Intent ints=getIntent();
        int score11=ints.getIntExtra("score11",0);

        score1.setText(score11 + "/200");


        SharedPreferences settings = getSharedPreferences("Game_Data", Context.MODE_PRIVATE);
        int highscr = settings.getInt("HIGH11", 0);


        // Only a strictly higher score is saved. With 100 stored, a score of 120 is shown and
        // saved, while a score of 100 shows 100.
        if (score11 > highscr) {
            highscore.setText(Integer.toString(score11));

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("HIGH11", score11);
            // commit writes synchronously, so "HIGH11" holds the new best before the buttons are
            // wired.
            editor.commit();
        } else {
            highscore.setText(Integer.toString(highscr));
        }


        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Rinsects.this, Insects.class));

            }
        });

        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Rinsects.this, Category.class));

            }
        });

    }
    public void onBackPressed() {
        Intent ints=new Intent(this,MainActivity.class);
        // Both flags together clear the current task, so MainActivity starts alone and Back cannot
        // return to the quiz.
        ints.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(ints);
    }
}
