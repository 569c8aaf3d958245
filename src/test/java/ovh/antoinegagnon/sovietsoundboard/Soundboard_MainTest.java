/*
 * Robolectric tests that build the activity, read its grid back through the adapter, and check the
 * label and picture shown for each sound, and that a second tap releases the first player while
 * the second one plays.
 */
package ovh.antoinegagnon.sovietsoundboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class Soundboard_MainTest {

    /**
     * Runs the activity through create, start and resume, so the grid has its adapter before a
     * test reads it.
     */
    private static GridView launch() {
        return Robolectric.buildActivity(Soundboard_Main.class).setup().get().findViewById(R.id.gridView);
    }

    // Robolectric reads no tags from the files: register what a device reads from res/raw.
    private static void tag(int resID, int key, String value) {
        ShadowMediaMetadataRetriever.addMetadata("android.resource://ovh.antoinegagnon.sovietsoundboard/" + resID, key, value);
    }

    @Test
    public void gridShowsEverySoundWithItsNameAndPicture() {
        tag(R.raw.anthem, MediaMetadataRetriever.METADATA_KEY_TITLE, "Anthem");
        tag(R.raw.anthem, MediaMetadataRetriever.METADATA_KEY_ARTIST, "choir");
        tag(R.raw.march, MediaMetadataRetriever.METADATA_KEY_ARTIST, "brass_band");
        GridView grid = launch();

        Map<String, Integer> shown = new HashMap<>();
        for (int i = 0; i < grid.getCount(); i++) {
            // A null recycled view asks the adapter for a new row at each position.
            View row = grid.getAdapter().getView(i, null, grid);
            ImageView picture = row.findViewById(R.id.imageView);
            shown.put(((TextView) row.findViewById(R.id.textDescription)).getText().toString(),
                    shadowOf(picture.getDrawable()).getCreatedFromResId());
        }
        // Labels are expected in upper case, and the icon wherever no artist drawable is expected,
        // as for brass_band and the untagged third sound.
        Map<String, Integer> expected = new HashMap<>();
        expected.put("ANTHEM", R.drawable.choir);
        expected.put("MARCH", R.drawable.icon);
        expected.put("RED ARMY", R.drawable.icon);
        assertEquals(3, grid.getCount());
        assertEquals(expected, shown);
    }

    /**
     * The media info gives every source 500 ms of length and no preparation delay, so the shadow
     * players accept these sources.
     */
    @Test
    public void tapPlaysTheSoundAfterReleasingTheOneBefore() {
        // As a device would decode the files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        GridView grid = launch();
        SoundAdapter adapter = (SoundAdapter) grid.getAdapter();

        grid.performItemClick(null, 0, 0);
        MediaPlayer first = adapter.getMediaPlayer();
        assertTrue(first.isPlaying());

        grid.performItemClick(null, 1, 1);
        // END is the state a released player reaches, so this checks that the first player was
        // released and not only paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(adapter.getMediaPlayer().isPlaying());
    }
}
