/*
 * Shows the static privacy policy layout. It extends AppCompatActivity directly, so it has none of
 * the watch state, settings or executor of DargonBaseActivity.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

/**
 * The app's privacy policy.
 */
public class DargonPrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
