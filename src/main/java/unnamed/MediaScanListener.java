/*
 * Runs one media scan for a MediaScannerService. The scan request waits until the connection
 * reports it is connected, and then scans the music directory. When the scan completes, it records
 * completion on the service and disconnects.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import mango.tunes.app.Constants;
import mango.tunes.services.MediaScannerService;

public class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
	
	final MediaScannerService service;
	
	
	/**
	* MediaScanListener.MediaScanListener()
	* @param MediaScannerService service
	**/
	public MediaScanListener (MediaScannerService service) {
		this.service = service;	
	} //MediaScanListener.MediaScanListener()

	/**
	* MediaScanListener.onMediaScannerConnected()
	**/
	@Override
	public void onMediaScannerConnected() {
		// A null MIME type lets the scanner work out the type from the file itself.
		service.scannerConnection.scanFile(Constants.MUSIC_DIRECTORY, null);
	}

	/**
	* MediaScanListener.onScanCompleted()
	* @param path
	* @param uri
	**/
	@Override
	public void onScanCompleted(String path, Uri uri) {	
		MediaScannerService.setScanCompleted(this.service, true);
		service.scannerConnection.disconnect();
	} //MediaScanListener.onScanCompleted()

}
