/*
 * Wires the home buttons, mostly to shared listener classes chosen by a number. On every resume it
 * shows the AOD-off button only while MainService is running.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ActionClickListener;
import app.listeners.ComplicationClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.ShareOrMenuClickListener;
import app.listeners.ShortcutOrSubscribeClickListener;
import databinding.HomeBinding;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.aod.MainService;

/**
 * The home screen: the watch-face picker, the phone faces, the subscribe screen, sharing, the
 * "more" menu, and "AOD off" while the always-on display runs.
 */
public class HomeActivity extends AppCompatActivity {
    public static int requestCode;
    public HomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HomeBinding.bind(getLayoutInflater().inflate(R.layout.activity_home, null));
        setContentView(binding.getRoot());
        binding.watchFaces.setOnClickListener(new MultiActionClickListener(this, 1));
        binding.phoneFaces.setOnClickListener(view ->
                startActivity(new Intent(this, DragonDeviceWatchfaceListActivity.class)));
        binding.subscribe.setOnClickListener(new ShortcutOrSubscribeClickListener(this, 1));
        // Share reuses ComplicationClickListener with 3; the subscribe screen's back button uses
        // the same class with 2.
        binding.share.setOnClickListener(new ComplicationClickListener(this, 3));
        binding.more.setOnClickListener(new ShareOrMenuClickListener(this, 1));
        binding.aodOff.setOnClickListener(new ActionClickListener(this, 1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean aodOn = false;
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no cap on the list; on recent Android releases this call returns
        // only the app's own services, which still include MainService.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matches by fully qualified class name; once any entry matches, the flag stays true.
            if (MainService.class.getName().equals(service.service.getClassName())) {
                aodOn = true;
            }
        }
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        binding.aodOff.setVisibility(aodOn ? View.VISIBLE : View.GONE);
    }
}
