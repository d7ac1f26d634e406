package unnamed;

import android.content.Intent;
import android.net.Uri;

import mango.tunes.app.MangoApplication;
import mango.tunes.app.PlayList;
import mango.tunes.app.PlaylistState;
import mango.tunes.controllers.PlaylistController;
import mango.tunes.controllers.PlaylistStateController;

/**
 * Deletes a playlist outside the caller's thread, using the content resolver and JSON storage.
 */
public class PlaylistDeleteThread extends Thread
{
	private final PlayList playlist;

	public PlaylistDeleteThread(PlayList playlist)
	{
		super();
		this.playlist = playlist;
	}
	
	public void run()
	{
		
		playlist.GetActivity().getContentResolver().delete(Uri.parse(playlist.GetContentURI()), null, null);
		
		// A null state means no saved current playlist, so only the delete happens and nothing is
		// sent.
		PlaylistState _state = PlaylistStateController.LoadPlayListState((MangoApplication) playlist.GetActivity().getApplicationContext(), playlist.GetActivity().getContentResolver(), false);
		// if the current playlist is deleted then save the default one and ask the service for a cache refresh
		if( (_state != null) && (_state.GetCurrentPlayListID().equals(playlist.GetMediaID()) ))
		{
			PlayList _playlist = PlaylistController.LoadDefault((MangoApplication) playlist.GetActivity().getApplicationContext(),playlist.GetActivity().getContentResolver());
			PlaylistController.SerializePlaylistToJson(_playlist);
			Intent intent = new Intent();
			intent.setAction("mango.tunes.app.REFRESH_CACHE_ACTION");
			intent.setPackage(playlist.GetActivity().getPackageName());
			playlist.GetActivity().startService(intent);
		}
		
	}
	
}
