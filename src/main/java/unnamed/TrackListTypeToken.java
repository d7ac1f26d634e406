package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import mango.tunes.app.Track;

/**
 * Subclass keeps ArrayList<Track> at runtime so Gson builds a typed list.
 */
public class TrackListTypeToken extends TypeToken<ArrayList<Track>> {

}
