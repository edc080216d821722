/*
 * Shows the category menu, where each of four buttons starts the activity for its category, and
 * back returns to the main screen.
 */
package quiz.animalsnbirds;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

public class Category extends AppCompatActivity {
    Button animals,birds,insects,fishes;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        animals= findViewById(R.id.animals);
        birds= findViewById(R.id.birds);
        fishes=findViewById(R.id.fishes);
        insects= findViewById(R.id.insects);

        // Plain startActivity calls leave this menu under the started screen in the task.
        animals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(Category.this,Animals.class));

            }
        });
        birds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(Category.this,Birds.class));

            }
        });

        fishes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Category.this,Fishes.class));
            }
        });

        insects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Category.this,Insects.class));
            }
        });

    }
    /**
     * Back starts MainActivity with NEW_TASK and CLEAR_TASK. This removes this menu and every
     * screen below it from the task, instead of only finishing this one.
     */
    @Override
    public void onBackPressed() {
        Intent intent= new Intent(Category.this,MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
