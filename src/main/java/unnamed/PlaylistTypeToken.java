/*
 * Gson type token that captures the PlayList type for JSON conversion.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import mango.tunes.app.PlayList;

public class PlaylistTypeToken extends TypeToken<PlayList>{

}
