/*
 * Shows a finished round's result: the int extra "score4" is printed out of 110 and compared with
 * the best score kept as "HIGH4" in the "Game_Data" preferences, which it replaces when higher.
 * Buttons open Blevel4 or Category, and Back restarts MainActivity in a fresh task.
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

public class Rblevel4 extends AppCompatActivity {

    Button again, main;

    TextView score1, highscore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rblevel4);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        again = findViewById(R.id.again);
        main = findViewById(R.id.main);
        score1 = findViewById(R.id.score);
        highscore = findViewById(R.id.highscore);


        Intent ints=getIntent();
        int score4=ints.getIntExtra("score4",0);

        score1.setText(score4 + "/110");


        SharedPreferences settings = getSharedPreferences("Game_Data", Context.MODE_PRIVATE);
        int highscr = settings.getInt("HIGH4", 0);


        // Ties keep the record. With 90 stored, a score of 100 is shown and saved, while a score
        // of 90 shows 90 and writes nothing.
        if (score4 > highscr) {
            highscore.setText(Integer.toString(score4));

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("HIGH4", score4);
            // commit writes synchronously, so "HIGH4" holds the new best before onCreate returns.
            editor.commit();
        } else {
            highscore.setText(Integer.toString(highscr));
        }


        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Rblevel4.this, Blevel4.class));

            }
        });

        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Rblevel4.this, Category.class));

            }
        });

    }
    public void onBackPressed() {
        Intent ints=new Intent(this,MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in this task, so Back cannot return to
        // this result or the quiz.
        ints.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(ints);
    }
}
