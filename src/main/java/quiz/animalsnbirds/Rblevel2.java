/*
 * Shows a finished round's result: the int extra "score2" is printed out of 110 and compared with
 * the best score kept as "HIGH2" in the "Game_Data" preferences, which it replaces when higher.
 * Buttons open Blevel2 or Category, and Back restarts MainActivity in a fresh task.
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

public class Rblevel2 extends AppCompatActivity {

    Button again, main;

    TextView score1, highscore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rblevel2);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        again = findViewById(R.id.again);
        main = findViewById(R.id.main);
        score1 = findViewById(R.id.score);
        highscore = findViewById(R.id.highscore);


        Intent ints=getIntent();
        int score2=ints.getIntExtra("score2",0);

        score1.setText(score2 + "/110");


        SharedPreferences settings = getSharedPreferences("Game_Data", Context.MODE_PRIVATE);
        int highscr = settings.getInt("HIGH2", 0);


        // Ties keep the record. With 80 stored, a score of 90 is shown and saved, while a score of
        // 70 shows the stored 80 and writes nothing.
        if (score2 > highscr) {
            highscore.setText(Integer.toString(score2));

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("HIGH2", score2);
            // commit writes synchronously, so the new best is stored before the buttons are wired.
            editor.commit();
        } else {
            highscore.setText(Integer.toString(highscr));
        }


        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Rblevel2.this, Blevel2.class));

            }
        });

        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Rblevel2.this, Category.class));

            }
        });

    }
    public void onBackPressed() {
        Intent ints=new Intent(this,MainActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in this task, so Back from MainActivity
        // cannot return to this result.
        ints.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(ints);
    }
}
