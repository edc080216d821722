/*
 * Shows a finished level's result: the score7 extra out of 220 and the best score stored under
 * HIGH7 in Game_Data. onCreate replaces the stored best when the new score is higher and wires one
 * button to play Alevel2 again and another to open Category, while Back restarts MainActivity with
 * the task cleared.
 */
package quiz.animalsnbirds;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class Ralevel2 extends AppCompatActivity {
    TextView score1, highscore;
    Button again, main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ralevel2);
        //FullScreen Start
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //FullScreen End
        again = findViewById(R.id.again);
        main = findViewById(R.id.main);
        score1 = findViewById(R.id.score);
        highscore = findViewById(R.id.highscore);
        Intent myintent = getIntent();
        // Without the extra the score is 0, shown as 0/220.
        int sc = myintent.getIntExtra("score7", 0);
        score1.setText(sc + "/220");
        SharedPreferences sp = getSharedPreferences("Game_Data", MODE_PRIVATE);
        int hsc = sp.getInt("HIGH7", 0);
        // Saves only a strictly higher score: 90 against a stored 60 writes and shows 90, while 60
        // against 60 keeps the stored value.
        if (sc > hsc) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("HIGH7", sc);
            editor.commit();
            highscore.setText(Integer.toString(sc));
        } else {
            highscore.setText(Integer.toString(hsc));
        }

        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myInt = new Intent(Ralevel2.this, Alevel2.class);
                startActivity(myInt);
            }
        });
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myint = new Intent(Ralevel2.this, Category.class);
                startActivity(myint);
            }
        });
    }
    @Override
    public void onBackPressed() {
        Intent i = new Intent(Ralevel2.this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
}
