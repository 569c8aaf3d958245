package ovh.antoinegagnon.sovietsoundboard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * The start: keeps the application context for Sound and SoundAdapter and shows every sound in a
 * grid, where a tap plays the sound after stopping the one before.
 */
public class Soundboard_Main extends Activity {
    private static Context context;

    public static Context getAppContext() {
        return context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        setContentView(R.layout.activity_soundboard_main);

        final SoundAdapter adapter = new SoundAdapter();
        GridView gridView = findViewById(R.id.gridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.stopSound();
                adapter.setMediaPlayerAndStart(((Sound) adapter.getItem(position)).getMediaPlayer());
            }
        });
    }
}
