/*
 * Binder implementation of the download API that works on the DownloadService's shared download
 * container and listener list, both reached through the service's static accessors. StartDownload
 * gives a new download the service context, the container and every registered listener, then
 * starts it once the container accepts it. AddListener registers a client and also attaches it to
 * downloads already queued. The listener list is the lock for every read and write of it, while
 * the container is read under the separate lock from getLock only in GetContainer.
 */
package unnamed;

import android.os.Looper;

import mango.tunes.download.Download;
import mango.tunes.download.DownloadApi;
import mango.tunes.download.DownloadContainer;
import mango.tunes.download.DownloadListener;
import mango.tunes.download.DownloadService;

public class DownloadApiBinder extends DownloadApi.Stub {
	
	final DownloadService service;
	
	public DownloadApiBinder(DownloadService ref) {
		service = ref;
	}
	
	@Override
	public DownloadContainer GetContainer() {
		synchronized (DownloadService.getLock(service)) {
			return DownloadService.getDownloadContainer(service);
		}
	}
	
	@Override
	public void StartDownload(Download dl) {
		
		// Binder calls can arrive on a thread without a looper; prepare runs only when none
		// exists, since preparing a thread twice throws.
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
		dl.GetTrack().SetContext(DownloadService.getService(service));
		dl.SetDownloadContainer(DownloadService.getDownloadContainer(service));
		
		// A new download reports to the registered listeners, like those present at AddListener.
		synchronized (DownloadService.getListeners(service)) {
			for (Object client : DownloadService.getListeners(service)) {
				dl.SetDownloadListener((DownloadListener) client);
			}
		}
		
		// A download starts only if the container's Add returns true and it has a track; a
		// rejected download stays unstarted.
		if (DownloadService.getDownloadContainer(service).Add(dl)) {
			if (dl.GetTrack() != null) {
				dl.Start();
			}
		}
	}
	
	@Override
	public void RemoveDownload(Download dl) {
		
		// Entries are matched by GetID rather than by reference, so any object with the same ID
		// cancels and removes the stored download.
		for (int i = 0; i < DownloadService.getDownloadContainer(service).GetDownloads().size(); i++) {
			Download item = DownloadService.getDownloadContainer(service).GetDownloads().get(i);
			if (dl.GetID().equals(item.GetID())) {
				item.Cancel();
				item.GetTrack().SetView(null);
				DownloadService.getDownloadContainer(service).GetDownloads().remove(i);
			}
		}
	}
	
	@Override
	public void AddListener(DownloadListener client) {
		
		synchronized (DownloadService.getListeners(service)) {
			
			DownloadService.getListeners(service).add(client);
			
			// Downloads added later pick the client up in StartDownload; this loop covers those
			// already in the container.
			for (int i = 0; i < DownloadService.getDownloadContainer(service).GetDownloads().size(); i++) {
				DownloadService.getDownloadContainer(service).GetDownloads().get(i).SetDownloadListener(client);
			}
			
		}
	}
	
	@Override
	public void RemoveListener(DownloadListener client) {
		
		synchronized (DownloadService.getListeners(service)) {
			// Uses the same list lock that StartDownload and AddListener hold while reading the
			// list.
			DownloadService.getListeners(service).remove(client);
		}
	}

}
