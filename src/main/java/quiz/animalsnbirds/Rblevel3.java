/*
 * Shows a finished round's result: the int extra "score3" is printed out of 110 and compared with
 * the best score kept as "HIGH3" in the "Game_Data" preferences, which it replaces when higher.
 * Buttons open Blevel3 or Category, and Back restarts MainActivity in a fresh task.
 */
package quiz.animalsnbirds;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Rblevel3 extends AppCompatActivity {

    Button again, main;

    TextView score1, highscore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rblevel3);



        again = findViewById(R.id.again);
        main = findViewById(R.id.main);
        score1 = findViewById(R.id.score);
        highscore = findViewById(R.id.highscore);


        Intent ints=getIntent();
        // A missing extra reads as 0, as does an empty store, so that case shows 0 and writes
        // nothing.
        int score3 = ints.getIntExtra("score3", 0);

        score1.setText(score3 + "/110");


        SharedPreferences settings = getSharedPreferences("Game_Data", Context.MODE_PRIVATE);
        int highscr = settings.getInt("HIGH3", 0);


        // Only a strictly higher score is saved. With 50 stored, a score of 55 is shown and saved,
        // while a score of 50 shows 50.
        if (score3 > highscr) {
            highscore.setText(Integer.toString(score3));

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("HIGH3", score3);
            editor.commit();
        } else {
            highscore.setText(Integer.toString(highscr));
        }


        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Rblevel3.this, Blevel3.class));

            }
        });

        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Rblevel3.this, Category.class));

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
