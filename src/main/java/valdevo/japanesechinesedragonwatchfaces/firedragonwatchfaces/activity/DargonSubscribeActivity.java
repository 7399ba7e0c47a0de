package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

/**
 * The subscribe screen, which the premium gates open for pro and new faces.
 */
public class DargonSubscribeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
    }
}
