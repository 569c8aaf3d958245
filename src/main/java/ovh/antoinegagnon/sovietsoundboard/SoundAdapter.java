/*
 * Supplies list rows for every raw resource, building one Sound per field of R.raw through
 * reflection. Each row shows the sound's image and upper-case name. The adapter also tracks the
 * one current MediaPlayer with a released flag, so stopSound stops and releases a player only
 * once. Setting a new player clears the flag.
 */
package ovh.antoinegagnon.sovietsoundboard;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;

class SoundAdapter extends BaseAdapter {
    private Context mContext;
    private static final String TAG = "Sound_Adapter";
    static final int DEFAULT_IMAGE = R.drawable.icon;
    private MediaPlayer mediaPlayer;
    /**
     * Prevents a second release() on the same player and is cleared whenever a new player is set.
     */
    private boolean releasedMediaPlayer;

    private ArrayList<Sound> sounds = new ArrayList<>();

    SoundAdapter() {
        mContext = Soundboard_Main.getAppContext();

        Field[] fields = R.raw.class.getFields();

        // loop through all raw resource IDs and create a Sound for each
        for (Field field : fields) {
            try {
                // For a static field, the object passed to getInt is ignored.
                int val = field.getInt(field);
                Sound s = new Sound(val);
                sounds.add(s);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                // A field that is not an int throws this exception and is skipped.
                Log.i("SoundAdapter", "Illegal Stuff found");
            }
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        releasedMediaPlayer = false;
    }

    void setMediaPlayerAndStart(MediaPlayer mediaPlayer){
        // Any earlier player is dropped without being released, so stopSound should run before
        // this.
        this.mediaPlayer = mediaPlayer;

        releasedMediaPlayer = false;

        mediaPlayer.start();
    }

    @Override
    public int getCount() {
        return sounds.size();
    }

    @Override
    public Object getItem(int position) {
        return sounds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the ID because the list never changes after the constructor runs.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Reuses a recycled row when one is given and inflates a new one only otherwise.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.sound_layout, null);
        } else {
            view = convertView;
        }

        ImageView imageView = view.findViewById(R.id.imageView);

        Sound sound = sounds.get(position);

        // The first display of a row triggers the metadata lookups; later displays use the cached
        // values.
        imageView.setImageResource(sound.getImageResource());

        String soundName = sound.getName();

        TextView td = view.findViewById(R.id.textDescription);
        td.setText(soundName);

        return view;
    }

    void stopSound(){
        // The player is null until one is set.
        if(mediaPlayer != null && !releasedMediaPlayer){
            if(mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            releasedMediaPlayer = true;
        }
    }

}
