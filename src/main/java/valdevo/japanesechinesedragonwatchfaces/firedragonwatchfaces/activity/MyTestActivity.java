/*
 * Shows activity_my_test, writes an error-level log entry on creation and sets the my_test text
 * view to a fixed string.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

public class MyTestActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_test);
        Log.e("MYAction", "MyTestActivity: ");
        ((TextView) findViewById(R.id.my_test)).setText("nora");

    }
}
