/*
 * Shows the bird quiz's five level buttons and locks levels 2 to 5 behind high scores saved under
 * HIGH1 to HIGH4 in the private Game_Data preferences. onCreate reads those four scores once. It
 * picks unlocked or locked artwork for each gated button. It then wires click listeners that
 * either start the matching level activity or show a toast naming the score needed. Level 1 is
 * always open. Because the scores are captured as final locals, a score saved while this activity
 * stays alive is not seen until onCreate runs again.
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
import android.widget.Toast;

public class Birds extends AppCompatActivity {
    Button level1, level2, level3, level4, level5;
    SharedPreferences settings;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birds);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        level1 = findViewById(R.id.level1);
        level2 = findViewById(R.id.level2);
        level3 = findViewById(R.id.level3);
        level4 = findViewById(R.id.level4);
        level5 = findViewById(R.id.level5);
        settings = getSharedPreferences("Game_Data", Context.MODE_PRIVATE);
        // Each key defaults to 0 when absent, so on a fresh install levels 2 to 5 all show locked
        // art and refuse to start.
        final int highScore1 = settings.getInt("HIGH1", 0);
        final int highScore2 = settings.getInt("HIGH2", 0);
        final int highScore3 = settings.getInt("HIGH3", 0);
        final int highScore4 = settings.getInt("HIGH4", 0);

        // Thresholds are strict greater-than tests. A score of 100 or more unlocks level 2, 90
        // unlocks level 3, 80 level 4 and 70 level 5, so a saved 99 for level 1 keeps level 2
        // locked. Each drawable pair, such as level2 and lev2, sets only the look; the click
        // listeners repeat the same test to decide what happens.
        if (highScore1 > 99) {

            level2.setBackgroundResource(R.drawable.level2);
        } else {
            level2.setBackgroundResource(R.drawable.lev2);
        }

        if (highScore2 > 89) {

            level3.setBackgroundResource(R.drawable.level3);
        } else {
            level3.setBackgroundResource(R.drawable.lev3);
        }

        if (highScore3 > 79) {

            level4.setBackgroundResource(R.drawable.level4);
        } else {
            level4.setBackgroundResource(R.drawable.lev4);
        }

        if (highScore4 > 69) {

            level5.setBackgroundResource(R.drawable.level5);
        } else {
            level5.setBackgroundResource(R.drawable.lev5);
        }

        level1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Birds.this, Blevel1.class));
            }
        });
        level2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same test as the artwork choice above, so a button's look and its
                // behaviour agree.
                if (highScore1 > 99) {
                    startActivity(new Intent(Birds.this, Blevel2.class));
                } else {
                    Toast.makeText(Birds.this.getApplicationContext(), "Score 100 in Level 1 to Unlock Level 2", Toast.LENGTH_LONG).show();
                }
            }
        });
        level3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (highScore2 > 89) {
                    startActivity(new Intent(Birds.this, Blevel3.class));
                } else {
                    Toast.makeText(Birds.this.getApplicationContext(), "Score 90 in Level 2 to Unlock Level 3", Toast.LENGTH_LONG).show();
                }
            }
        });
        level4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (highScore3 > 79) {
                    startActivity(new Intent(Birds.this, Blevel4.class));
                } else {
                    Toast.makeText(Birds.this.getApplicationContext(), "Score 80 in Level 3 to Unlock Level 4", Toast.LENGTH_LONG).show();
                }
            }
        });
        level5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (highScore4 > 69) {
                    startActivity(new Intent(Birds.this, Blevel5.class));
                } else {
                    Toast.makeText(Birds.this.getApplicationContext(), "Score 70 in Level 4 to Unlock Level 5", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: instead of finishing this activity, it starts
        // Category.
        startActivity(new Intent(Birds.this, Category.class));
    }
}
