/*
 * Shows a finished round's result: the int extra "score10" is printed out of 220 and compared with
 * the best score kept as "HIGH10" in the "Game_Data" preferences, which it replaces when higher.
 * Buttons open Alevel5 or Category, and Back restarts MainActivity in a fresh task.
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

public class Ralevel5 extends AppCompatActivity {

    Button again, main;

    TextView score1, highscore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ralevel5);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        again = findViewById(R.id.again);
        main = findViewById(R.id.main);
        score1 = findViewById(R.id.score);
        highscore = findViewById(R.id.highscore);


        Intent ints=getIntent();
        int score10=ints.getIntExtra("score10",0);

        score1.setText(score10 + "/220");


        SharedPreferences settings = getSharedPreferences("Game_Data", Context.MODE_PRIVATE);
        int highscr = settings.getInt("HIGH10", 0);


        // Ties keep the stored value. With 120 stored, a score of 130 is shown and saved, while a
        // score of 120 shows 120 and writes nothing.
        if (score10 > highscr) {
            highscore.setText(Integer.toString(score10));

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("HIGH10", score10);
            // commit writes synchronously, so the new best is stored before onCreate finishes and
            // any later screen reading "HIGH10" sees it.
            editor.commit();
        } else {
            highscore.setText(Integer.toString(highscr));
        }


        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Ralevel5.this, Alevel5.class));

            }
        });

        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Ralevel5.this, Category.class));

            }
        });

    }
    public void onBackPressed() {
        Intent ints=new Intent(this,MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in this task, leaving MainActivity alone
        // at its root.
        ints.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(ints);
    }
}
