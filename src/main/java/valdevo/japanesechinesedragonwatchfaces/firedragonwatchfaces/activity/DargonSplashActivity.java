/*
 * Shows the splash layout and starts a countdown timer built with this activity and 3000 ms. The
 * static openNextScreen replaces whichever activity it is given with HomeActivity.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SplashCountDownTimer;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

/**
 * The launcher: shows the app's name for three seconds, then, after an app-open ad if one is
 * ready, the home screen.
 */
public class DargonSplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new SplashCountDownTimer(this, 3000).start();
    }

    public static void openNextScreen(Activity activity) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        // Finishing the given activity keeps it off the back stack, so Back on the home screen
        // does not return to it.
        activity.finish();
    }
}
