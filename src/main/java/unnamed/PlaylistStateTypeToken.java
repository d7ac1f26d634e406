/*
 * Gson type token that captures the PlaylistState type for JSON conversion.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import mango.tunes.app.PlaylistState;

public class PlaylistStateTypeToken extends TypeToken<PlaylistState> {

}
