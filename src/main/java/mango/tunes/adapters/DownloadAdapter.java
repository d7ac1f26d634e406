/*
 * Lists downloads and gives each one its track's own row view instead of recycling convertView.
 * getView builds the row once per track, stores it with Track.SetView and asks DownloadActivity to
 * post the download's state to it. Later calls return that same view.
 */
package mango.tunes.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mango.tunes.R;
import mango.tunes.activities.DownloadActivity;
import mango.tunes.download.Download;
import mango.tunes.download.Track;

/**
 * One row per download. Each track keeps its own row view (Track.SetView), which
 * DownloadViewUpdater finds again to show progress and state.
 */
public class DownloadAdapter extends BaseAdapter
{
	private List<Download> downloads;
	private Activity activity;

	public DownloadAdapter(List<Download> downloads, Activity activity)
	{
		this.downloads = downloads;
		this.activity = activity;
	}

	public List<Download> GetDownloads() {
		return downloads;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is then never asked for a row.
		return downloads == null ? 0 : downloads.size();
	}

	@Override
	public Object getItem(int position) {
		return downloads.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Download download = downloads.get(position);
		Track track = download.GetTrack();

		if (track.GetView() == null)
		{
			// Inflated with no parent, so the list's layout params are set by hand on the next
			// line.
			LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.download_list_item, null);
			view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			((TextView) view.findViewById(R.id.title)).setText(track.GetArtist() + " - " + track.GetTitle());
			track.SetView(view);
			// the new row shows the download's present state
			DownloadActivity.postDownloadUpdate((DownloadActivity) activity, download);
		}

		return track.GetView();
	}
}
