/*
 * Reads the face paths and the selected path from the launching Intent and lays them out in a
 * two-column grid. The adapter receives the selected path to mark it and sends taps to a
 * WatchFaceSelectedListener bound to this activity.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listeners.WatchFaceSelectedListener;
import app.watchface.adapter.GridWatchFaceAdapter;
import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

/**
 * All the faces of the picker's current kind in a grid; a tap returns its position and path.
 */
public class DargonSeeAllWatchFacesActivity extends AppCompatActivity {
    public ArrayList<String> paths;
    public GridWatchFaceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_all);
        // Taken from the "url_list" extra; if the extra is missing this is null and goes to the
        // adapter as such.
        paths = getIntent().getStringArrayListExtra("url_list");
        // "selected_url" may be absent, in which case the adapter receives null as the selected
        // path.
        adapter = new GridWatchFaceAdapter(this, getIntent().getStringExtra("selected_url"), paths,
                new WatchFaceSelectedListener(this));
        RecyclerView grid = findViewById(R.id.rv_faces);
        // Two columns: nine faces, for example, fill five rows, the last one holding a single
        // face.
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        grid.setAdapter(adapter);
    }
}
