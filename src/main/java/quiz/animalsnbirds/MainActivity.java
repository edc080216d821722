/*
 * Shows the start screen in full screen, and a tap on its play button opens the Category screen.
 */
package quiz.animalsnbirds;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

/**
 * Start screen; its play button opens the category menu.
 */
public class MainActivity extends AppCompatActivity {
    Button play;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        play= findViewById(R.id.play);

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // No finish() follows the call, so this activity stays on the back stack beneath
                // Category.
                startActivity(new Intent(MainActivity.this,Category.class));

            }
        });
    }
}
