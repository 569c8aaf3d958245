/*
 * Wraps one raw audio resource ID and lazily derives its artist, display title and image from
 * metadata embedded in that resource, caching each result in a field. Artist and title lookups
 * share one static MediaMetadataRetriever, and each lookup points it at this sound's resource URI
 * just before extracting. The image depends on the artist, and both rely on
 * Soundboard_Main.getAppContext() returning a usable context.
 */
package ovh.antoinegagnon.sovietsoundboard;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;

class Sound {
    private int resID;
    private int imageResource;
    private String artist;
    private String name;
    /**
     * Shared by every Sound instance and created on first use by getMmr.
     */
    private static MediaMetadataRetriever mmr;

    Sound(int resID) {
        this.resID = resID;
    }

    public static MediaMetadataRetriever getMmr(){
        if(mmr == null){
            mmr = new MediaMetadataRetriever();
        }
        return mmr;
    }

    public MediaPlayer getMediaPlayer(){
        // Creates a new player on every call; whoever receives it must release it, as
        // SoundAdapter.stopSound does.
        return MediaPlayer.create(Soundboard_Main.getAppContext(), resID);
    }

    int getResID() {
        return resID;
    }

    // Uses the drawable named after the artist, falling back to the app icon
    int getImageResource() {
        // Zero means not yet resolved, because getIdentifier also returns 0 when no drawable
        // matches. Caching the icon fallback stops the lookup from repeating.
        if (imageResource == 0) {
            Context context = Soundboard_Main.getAppContext();
            String mArtist = getArtist();
            if(mArtist != null) {
                imageResource = context.getResources().getIdentifier(mArtist, "drawable", context.getPackageName());
            }
            if(imageResource == 0) {
                imageResource = R.drawable.icon;
            }
        }

        return imageResource;
    }

    String getArtist() {
        // If the file has no artist tag, the field stays null, so the retriever is queried again
        // on the next call.
        if(artist == null) {
            Context context = Soundboard_Main.getAppContext();
            Uri mediaPath = Uri.parse("android.resource://" + context.getPackageName() + "/" + getResID());
            MediaMetadataRetriever mmr = getMmr();
            mmr.setDataSource(context, mediaPath);
            artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        }

        return artist;

    }

    public String getName() {
        if(name == null) {
            Context context = Soundboard_Main.getAppContext();
            Uri mediaPath = Uri.parse("android.resource://" + context.getPackageName() + "/" + getResID());
            MediaMetadataRetriever mmr = getMmr();
            mmr.setDataSource(context, mediaPath);
            name = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);

            // Without a title tag, the entry name is used instead, for example "red_army" becomes
            // "RED ARMY".
            if (name == null) {
                name = context.getResources().getResourceEntryName(getResID()).replace('_', ' ').toUpperCase();
            } else {
                name = name.toUpperCase();
            }
        }
        return name;
    }
}
