/*
 * Shows a finished round's result: the int extra "score9" is printed out of 220 and compared with
 * the best score kept as "HIGH9" in the "Game_Data" preferences, which it replaces when higher.
 * Buttons open Alevel4 or Category, and Back restarts MainActivity in a fresh task.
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

public class Ralevel4 extends AppCompatActivity {

    Button again, main;

    TextView score1, highscore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ralevel4);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        again = findViewById(R.id.again);
        main = findViewById(R.id.main);
        score1 = findViewById(R.id.score);
        highscore = findViewById(R.id.highscore);


        Intent ints=getIntent();
        // A missing extra reads as 0, and an empty store also reads as 0, so that case shows 0 and
        // writes nothing.
        int score9=ints.getIntExtra("score9",0);

        score1.setText(score9 + "/220");


        SharedPreferences settings = getSharedPreferences("Game_Data", Context.MODE_PRIVATE);
        int highscr = settings.getInt("HIGH9", 0);


        // Only a strictly higher score replaces the record. With 200 stored, a score of 210 is
        // shown and saved, while a score of 190 shows 200.
        if (score9 > highscr) {
            highscore.setText(Integer.toString(score9));

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("HIGH9", score9);
            editor.commit();
        } else {
            highscore.setText(Integer.toString(highscr));
        }


        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Ralevel4.this, Alevel4.class));

            }
        });

        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Ralevel4.this, Category.class));

            }
        });

    }
    public void onBackPressed() {
        Intent ints=new Intent(this,MainActivity.class);
        // Both flags together clear the current task before MainActivity starts, so Back never
        // returns to this result or the quiz.
        ints.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(ints);
    }
}
