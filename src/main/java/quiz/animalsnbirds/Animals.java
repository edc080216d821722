/*
 * Shows the five-level menu for this category and locks each level after the first until the
 * stored high score of the previous level reaches its threshold. The high scores are read once
 * from the Game_Data preferences in onCreate. The same captured values choose each button's locked
 * or unlocked image and decide whether a click starts the level activity or shows a toast.
 */
package quiz.animalsnbirds;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

public class Animals extends AppCompatActivity {

    Button level1,level2,level3,level4,level5;
    SharedPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animals);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        level1=findViewById(R.id.level1);
        level2=findViewById(R.id.level2);
        level3=findViewById(R.id.level3);
        level4=findViewById(R.id.level4);
        level5=findViewById(R.id.level5);

        // Keys HIGH6 to HIGH9 hold the high scores of levels 1 to 4 of this screen. A missing key
        // reads as 0, which keeps levels 2 to 5 locked. The values are final so the anonymous
        // listeners below can capture them.
        settings = getSharedPreferences("Game_Data", MODE_PRIVATE);
        final int lv1 = settings.getInt("HIGH6",0); //receives saved high score
        final int lv2 = settings.getInt("HIGH7",0);
        final int lv3 = settings.getInt("HIGH8",0);
        final int lv4 = settings.getInt("HIGH9",0);

        // The test >199 means at least 200: a score of 200 unlocks level 2, but 199 does not.
        if(lv1>199)  //200 in level 1 to unlock level 2
        {
            level2.setBackgroundResource(R.drawable.level2);
        }
        else
        {
            level2.setBackgroundResource(R.drawable.lev2);
        }

        if(lv2>189)  //190 in level 2 to unlock level 3
        {
            level3.setBackgroundResource(R.drawable.level3);
        }
        else
        {
            level3.setBackgroundResource(R.drawable.lev3);
        }

        if(lv3>179)  //180 in level 3 to unlock level 4
        {
            level4.setBackgroundResource(R.drawable.level4);
        }
        else
        {
            level4.setBackgroundResource(R.drawable.lev4);
        }

        if(lv4>169)  //170 in level 4 to unlock level 5
        {
            level5.setBackgroundResource(R.drawable.level5);
        }
        else
        {
            level5.setBackgroundResource(R.drawable.lev5);
        }


        // Level 1 has no condition and can always be played.
        level1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    startActivity(new Intent(Animals.this,Alevel1.class));
            }
        });

        level2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click checks the same captured values as the images, so the two always
                // agree. A new high score only takes effect when this activity is created again.
                if(lv1>199)
                {
                    startActivity(new Intent(Animals.this,Alevel2.class));
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Score 200 in Level 1 to Unlock Level 2", Toast.LENGTH_LONG).show();
                }
            }
        });

        level3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(lv2>189)
                {
                    startActivity(new Intent(Animals.this,Alevel3.class));
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Score 190 in Level 2 to Unlock Level 3", Toast.LENGTH_LONG).show();
                }
            }
        });

        level4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(lv3>179)
                {
                    startActivity(new Intent(Animals.this,Alevel4.class));
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Score 180 in Level 3 to Unlock Level 4", Toast.LENGTH_LONG).show();
                }
            }
        });

        level5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(lv4>169)
                {
                    startActivity(new Intent(Animals.this,Alevel5.class));
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Score 170 in Level 4 to Unlock Level 5", Toast.LENGTH_LONG).show();
                }
            }
        });

    } //on create

    @Override
    public void onBackPressed() {
        // Back opens Category without clearing the task, unlike the back handling in the level
        // screen.
        startActivity(new Intent(this, Category.class));
    }

}
