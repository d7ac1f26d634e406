/*
 * Keeps track of favorite songs. Adding and removing each run on a new background thread, while
 * lookups read the full track list from JSON and filter it by each track's favorite flag. The
 * static dirty flag is only stored and returned here.
 */
package mango.tunes.controllers;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import mango.tunes.app.Constants;
import mango.tunes.app.Track;

import unnamed.FavoriteAddThread;
import unnamed.FavoriteRemoveThread;

public class FavoritesController {

	private static boolean favoritesDirty = false;

	public static void setFavoritesDirty(boolean favoritesDirty) {
		FavoritesController.favoritesDirty = favoritesDirty;
	}

	public static boolean isFavoritesDirty() {
		return favoritesDirty;
	}

	/**
	 * Returns at once, because the change happens on a fresh thread started for each call.
	 */
	public static void AddTrackToFavorites(Track track) {
		FavoriteAddThread t = new FavoriteAddThread(track);
		t.start();
	}

	public static void RemoveFromFavorites(Track track) {
		FavoriteRemoveThread t = new FavoriteRemoveThread(track);
		t.start();
	}

	public static boolean isFavorite(Activity activity, Track track) {
		List<Track> favorites = GetAllFavs(activity);

		for (Track favorite : favorites) {
			// Tracks match by SD card path, not by media ID.
			if (track.GetSDCardLocation().equals(favorite.GetSDCardLocation())) {
				return true;
			}
		}

		return false;
	}

	public static List<Track> GetAllFavs(Activity activity) {
		List<Track> tracks = TrackController
				.DeserializeTracksFromJson(Constants.ALL_AUDIO_JSON_TRACKS);
		List<Track> favs = new ArrayList<Track>();

		for (Track track : tracks) {
			if (track.GetFavorite()) {
				favs.add(track);
			}
		}

		return favs;
	}
}
