/*
 * Runs one Last.fm lookup per task. onPreExecute shows the artist_info_progress view, and
 * doInBackground picks the ArtistTagController call from the AsyncTag's tag type. onPostExecute
 * hides the progress view, then casts the returned Tag's value according to that Tag's own type
 * and fills the view held by the AsyncTag. Any failure in the lookup yields null, which leaves the
 * view as it was. The list types share fillList, which binds rows of two strings to the platform
 * two-line layout.
 */
package mango.tunes.app;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cover.art.downloader.ImageDownloader;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mango.tunes.controllers.ArtistTagController;
import mango.tunes.web.Tag;
import mango.tunes.web.providers.LastFMMusicProvider;

import unnamed.ArtistInfoItemClickListener;

/**
 * Looks up one piece of artist information off the UI thread and fills the tag's view with it.
 * Tag types: 1 biography, 2 gigs, 3 albums, 4 artist image, 5 images, 6 album detail, 7 venue.
 * Tapping a gig or an album of the lists opens its venue or detail.
 */
public class AsyncArtistInfoSearch extends AsyncTask<AsyncTag, Void, Tag>
{
	private AsyncTag m_asyncTag;
	/**
	 * Not assigned in this class, so StartProgressBarAnimation receives null and shows or hides
	 * the progress view without animating it.
	 */
	private Animation m_progressAnimation;
	
	public AsyncArtistInfoSearch(AsyncTag asyncTag)
	{
		m_asyncTag = asyncTag;
	}
	
	@Override
	protected void onPreExecute()
	{
		AppUtils.StartProgressBarAnimation(m_asyncTag.GetActivity(), View.VISIBLE, m_progressAnimation, R.id.artist_info_progress);
	}
	
	@Override
	protected Tag doInBackground(AsyncTag... params)
	{
		// The lookup reads its AsyncTag from params, while onPreExecute and onPostExecute use the
		// constructor's m_asyncTag, so execute has to be passed that same AsyncTag.
		AsyncTag asyncTag = params[0];
		LastFMMusicProvider provider = new LastFMMusicProvider(asyncTag.GetActivity());
		
		try
		{
			// Types 6 and 7 need an album or a gig rather than an artist. Every other type goes to
			// GetArtistTag with the track's artist, or with null when the AsyncTag carries no
			// track.
			switch(asyncTag.GetTagType())
			{
				case 6:
					return ArtistTagController.GetAlbumTag(provider, asyncTag.GetAlbum());
				case 7:
					return ArtistTagController.GetVenueTag(provider, asyncTag.GetGig());
				default:
					return ArtistTagController.GetArtistTag(provider, asyncTag.GetTrack() != null ? asyncTag.GetTrack().GetArtist() : null, asyncTag.GetTagType());
			}
		}
		catch(Throwable t)
		{
			// Catching Throwable rather than Exception means errors thrown by the lookup also end
			// as a null result.
			t.printStackTrace();
		}
		
		return null;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	protected void onPostExecute(Tag tag)
	{
		Activity activity = m_asyncTag.GetActivity();
		View view = m_asyncTag.GetView();
		
		// The progress view is hidden before the null check, so it does not stay visible after a
		// failed lookup.
		AppUtils.StartProgressBarAnimation(activity, View.GONE, m_progressAnimation, R.id.artist_info_progress);
		
		if(tag == null || tag.GetTagValue() == null)
			return;
		
		// The cases follow the type the returned Tag reports, and each casts the value to what
		// that type holds. A type with no case changes nothing.
		switch(tag.GetTagType())
		{
			case 1:
				((TextView)view.findViewById(R.id.artist_tag_text)).setText((String)tag.GetTagValue());
				break;
			case 2:
			{
				List<Gig> gigs = (List<Gig>)tag.GetTagValue();
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				for(Gig gig : gigs)
					rows.add(row(gig.GetName(), (gig.GetDate() != null ? DateFormat.getDateInstance().format(gig.GetDate()) + " " : "") + gig.GetLocation()));
				fillList(activity, view, rows, gigs);
				break;
			}
			case 3:
			{
				List<Album> albums = (List<Album>)tag.GetTagValue();
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				for(Album album : albums)
					rows.add(row(album.GetTitle(), album.GetReleaseDate() + " " + album.GetTrackData()));
				fillList(activity, view, rows, albums);
				break;
			}
			case 4:
				new ImageDownloader((ImageView)view.findViewById(R.id.image)).execute((String)tag.GetTagValue());
				break;
			case 5:
			{
				LinearLayout images = (LinearLayout)view.findViewById(R.id.artist_tag_images);
				// The thumbnail size is 100 dp in pixels, so at a density of 2.0 each thumbnail is
				// 200 by 200 pixels.
				int size = (int)(100 * activity.getResources().getDisplayMetrics().density);
				for(Album image : (List<Album>)tag.GetTagValue())
				{
					ImageView imageView = new ImageView(activity);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
					images.addView(imageView);
					// Each entry is an Album. Its large cover URL is downloaded into a new
					// ImageView appended to artist_tag_images.
					new ImageDownloader(imageView).execute(image.GetCover().GetAlbumCoverURLLarge());
				}
				break;
			}
			case 6:
			{
				Album album = (Album)tag.GetTagValue();
				// Only the cover is guarded against null; the title and text are set either way.
				if(album.GetCover() != null)
					new ImageDownloader((ImageView)view.findViewById(R.id.artist_tag_image)).execute(album.GetCover().GetAlbumCoverURLLarge());
				((TextView)view.findViewById(R.id.artist_tag_title)).setText(album.GetTitle());
				((TextView)view.findViewById(R.id.artist_tag_text)).setText(album.GetReleaseDate() + " " + album.GetTrackData());
				List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
				for(Track track : album.GetTracks())
					rows.add(row(track.GetTitle(), track.GetLength()));
				// Passing null as the items leaves track rows without a click listener in
				// fillList.
				fillList(activity, view, rows, null);
				break;
			}
			case 7:
			{
				Gig gig = (Gig)tag.GetTagValue();
				Venue venue = gig.GetVenue();
				((TextView)view.findViewById(R.id.artist_tag_title)).setText(venue.GetName());
				((TextView)view.findViewById(R.id.artist_tag_text)).setText(venue.GetAddress()
						+ (venue.GetContactData() != null ? "\n" + venue.GetContactData() : "")
						+ "\n\n" + venue.GetAbstract());
				break;
			}
		}
	}
	
	/**
	 * The keys match the from-array in fillList, which maps text1 and text2 onto the two TextViews
	 * of the platform layout.
	 */
	private static Map<String, String> row(String text1, String text2)
	{
		Map<String, String> row = new HashMap<String, String>();
		row.put("text1", text1);
		row.put("text2", text2);
		return row;
	}
	
	/**
	 * Shows the rows in the view's list; tapping a row opens its item (a gig or an album), if any.
	 */
	private static void fillList(Activity activity, View view, List<Map<String, String>> rows, List<?> items)
	{
		ListView list = (ListView)view.findViewById(R.id.artist_tag_list);
		list.setAdapter(new SimpleAdapter(activity, rows, android.R.layout.simple_list_item_2,
				new String[] { "text1", "text2" }, new int[] { android.R.id.text1, android.R.id.text2 }));
		// The listener gets the same list the rows were built from, in the same order, so a row's
		// position indexes its gig or album.
		if(items != null)
			list.setOnItemClickListener(new ArtistInfoItemClickListener(view, items));
	}
}
