/*
 * Shows a finished round's result: the int extra "score8" is printed out of 220 and checked
 * against the best score stored as "HIGH8" in the "Game_Data" preferences, which it replaces when
 * higher. Buttons open Alevel3 or Category, and Back restarts MainActivity in a fresh task.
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

public class Ralevel3 extends AppCompatActivity {

    Button again, main;

    TextView score1, highscore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ralevel3);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        again = findViewById(R.id.again);
        main = findViewById(R.id.main);
        score1 = findViewById(R.id.score);
        highscore = findViewById(R.id.highscore);


        Intent ints=getIntent();
        // With no extra and no stored best, both read as 0, so 0 is shown and nothing is written.
        int score8=ints.getIntExtra("score8",0);

        score1.setText(score8 + "/220");


        SharedPreferences settings = getSharedPreferences("Game_Data", Context.MODE_PRIVATE);
        int highscr = settings.getInt("HIGH8", 0);


        // Ties keep the record. With 150 stored, a score of 180 is shown and saved, while a score
        // of 150 shows the stored 150 and writes nothing.
        if (score8 > highscr) {
            highscore.setText(Integer.toString(score8));

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("HIGH8", score8);
            editor.commit();
        } else {
            highscore.setText(Integer.toString(highscr));
        }


        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Ralevel3.this, Alevel3.class));

            }
        });

        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Ralevel3.this, Category.class));

            }
        });

    }
    public void onBackPressed() {
        Intent ints=new Intent(this,MainActivity.class);
        // CLEAR_TASK together with NEW_TASK drops every activity in this task, so Back from
        // MainActivity cannot return to the quiz or this screen.
        ints.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(ints);
    }
}
