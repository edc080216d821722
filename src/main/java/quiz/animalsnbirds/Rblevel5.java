/*
 * Shows a finished round's result: the int extra "score5" is printed out of 110 and compared with
 * the best score kept as "HIGH5" in the "Game_Data" preferences, which it replaces when higher.
 * Buttons open Blevel5 or Category, and Back restarts MainActivity in a fresh task.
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

public class Rblevel5 extends AppCompatActivity {

    Button again, main;

    TextView score1, highscore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rblevel5);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        again = findViewById(R.id.again);
        main = findViewById(R.id.main);
        score1 = findViewById(R.id.score);
        highscore = findViewById(R.id.highscore);


        Intent ints=getIntent();
        // A missing extra reads as 0; with an empty store the best is also 0, so 0 is shown and
        // nothing is written.
        int score5=ints.getIntExtra("score5",0);

        score1.setText(score5 + "/110");


        SharedPreferences settings = getSharedPreferences("Game_Data", Context.MODE_PRIVATE);
        int highscr = settings.getInt("HIGH5", 0);


        // Only a strictly higher score replaces the record. With 40 stored, a score of 65 is shown
        // and saved, while a score of 30 shows 40.
        if (score5 > highscr) {
            highscore.setText(Integer.toString(score5));

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("HIGH5", score5);
            editor.commit();
        } else {
            highscore.setText(Integer.toString(highscr));
        }


        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Rblevel5.this, Blevel5.class));

            }
        });

        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Rblevel5.this, Category.class));

            }
        });

    }
    public void onBackPressed() {
        Intent ints=new Intent(this,MainActivity.class);
        // Both flags together clear the current task before MainActivity starts, so Back never
        // returns to the quiz.
        ints.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(ints);
    }
}
