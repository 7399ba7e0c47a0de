package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

/**
 * The home screen, which the AOD notification opens.
 */
public class HomeActivity extends AppCompatActivity {
    public static int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }
}
