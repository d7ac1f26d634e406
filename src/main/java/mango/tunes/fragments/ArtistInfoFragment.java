/*
 * Shows an ArtistView for the player activity's current track, and starts a cover download when
 * that track lacks a local album cover. onCreate caches the host activity, a Handler and the
 * default preferences. initialiseArtistView then captures the current track, which both
 * loadArtistView and FetchAlbumCover read, so it must run first for either of them to act. Track
 * here is the app-level track type, whose album carries the cover.
 */
package mango.tunes.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import java.io.File;

import mango.tunes.R;
import mango.tunes.activities.PlayerFragmentActivity;
import mango.tunes.app.Track;
import mango.tunes.controllers.AlbumController;
import mango.tunes.view.ArtistView;

import unnamed.ArtistInfoToastRunnable;

public class ArtistInfoFragment extends Fragment {

	private PlayerFragmentActivity activity;
	private View v;
	private ArtistView artistView;
	public SharedPreferences.Editor editor;
	public SharedPreferences app_preferences;
	private Handler handler;
	private boolean useCache = true;
	private Track currentTrack;

	private String content = "???";

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null && savedInstanceState.containsKey("ArtistInfoFragment:Content")) {
			content = savedInstanceState.getString("ArtistInfoFragment:Content");
		}

		activity = (PlayerFragmentActivity)getActivity();
		// Created in onCreate, so it posts to the thread that runs lifecycle callbacks. It is
		// handed to the cover downloader together with coverRunnable.
		handler = new Handler();
		app_preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		editor = app_preferences.edit();
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (v == null)
			v = inflater.inflate(R.layout.player, null);
		else {
			v = inflater.inflate(R.layout.player, null);
			initialiseArtistView(true);
		}

		return v;
	}

	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("ArtistInfoFragment:Content", content);
	}

	public ArtistView getPlayerView() {
		return artistView;
	}

	public void initialiseArtistView(boolean bottomBar) {

		if (v != null) {
			currentTrack = activity.getCurrentTrack();

			if (currentTrack != null) {
				artistView = (ArtistView)v.findViewById(R.id.player_view);
				// The first setup always skips the cache; loadArtistView later applies useCache
				// instead.
				artistView.SetUseCache(false);
				artistView.setVisibility(View.VISIBLE);
				artistView.SetCurrentTrack(currentTrack);
				artistView.init(activity, bottomBar);
			}
		}
	}

	public void loadArtistView(View v, int view) {

		if (artistView != null) {
			artistView.SetUseCache(useCache);
			artistView.removeAllViews();
			artistView.SetView(view);
			artistView.SetCurrentTrack(currentTrack);
			artistView.loadView();
			artistView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.abc_fade_in));
			artistView.showNext();
		}
	}

	public void FetchAlbumCover() {
		try {
			File file = null;

			// The cover search preference defaults to true when it is unset.
			if (currentTrack != null && app_preferences.getBoolean(getResources().getString(R.string.album_cover_search_key), true)) {

				// The download starts when the album or cover is missing, when the path is null,
				// or when no file exists at that path. Only an existing cover file skips it.
				if (currentTrack.GetAlbum() != null && currentTrack.GetAlbum().GetCover() != null) {
					String path = currentTrack.GetAlbum().GetCover().GetMediaURL();

					if (path != null)
						file = new File(path);

					if (file == null || path == null) {
						AlbumController.AutomaticAlbumCoverDownloader(currentTrack, null, handler, coverRunnable);
					} else if (file != null) {
						if (!file.exists()) {
							AlbumController.AutomaticAlbumCoverDownloader(currentTrack, null, handler, coverRunnable);
						}
					}
				} else {
					AlbumController.AutomaticAlbumCoverDownloader(currentTrack, null, handler, coverRunnable);
				}
			}
		} catch (Exception e){

		}
	}

	public static Track getCurrentTrack(ArtistInfoFragment artistInfoFragment) {
		return artistInfoFragment.currentTrack;
	}

	/**
	 * Built when the fragment object is constructed, before onCreate runs.
	 */
	Runnable coverRunnable = new ArtistInfoToastRunnable(this);
}
