/*
 * Looks up artist tags through an IArtistTagProvider while caching the search hits for one artist
 * title. GetArtistTag searches only when the cache is empty or the title changes, then asks the
 * provider for one kind of tag from the first hit. ResetCache empties the cache so the next call
 * searches again, and the static cache is shared by all callers.
 */
package mango.tunes.controllers;

import java.util.List;

import mango.tunes.app.Album;
import mango.tunes.app.Artist;
import mango.tunes.app.Gig;
import mango.tunes.web.Hit;
import mango.tunes.web.IArtistTagProvider;
import mango.tunes.web.Tag;

public class ArtistTagController {
	private static List<Hit> cachedHits = null;
	private static Artist cachedArtist = null;
	
	public static void ResetCache() {
		ArtistTagController.cachedHits = null;
		ArtistTagController.cachedArtist = null;
	}
	
	public static Tag GetAlbumTag(IArtistTagProvider webTagCollector, Album album) {
		return webTagCollector.GetArtistAlbum(album);
	}
	
	public static Tag GetVenueTag(IArtistTagProvider webTagCollector, Gig gig) {
		return webTagCollector.GetArtistGigVenue(gig);
	}

	public static Tag GetArtistTag(IArtistTagProvider webTagCollector, Artist artist, int tagType) {
				
		if (ArtistTagController.cachedArtist == null && ArtistTagController.cachedHits == null &&
				artist != null && artist.GetTitle() != null) {
			ArtistTagController.cachedHits = webTagCollector.Search(artist.GetTitle());
			ArtistTagController.cachedArtist = artist;
		} 
		
		// Titles are compared with equals, so a different Artist object with the same title reuses
		// the cached hits. A null search result likewise stays cached until the title changes or
		// ResetCache runs.
		if (ArtistTagController.cachedArtist != null && artist != null && 
				artist.GetTitle() != null && !ArtistTagController.cachedArtist.GetTitle().equals(artist.GetTitle())) {
			ArtistTagController.cachedHits = webTagCollector.Search(artist.GetTitle());
			ArtistTagController.cachedArtist = artist;
		}
		
		Tag tag = null;
		
		// An empty hit list, or a tagType outside 1 to 5, returns null.
		if (ArtistTagController.cachedHits != null && ArtistTagController.cachedHits.size() > 0) {
			// 1 biography, 2 gigs, 3 albums, 4 crumb image, 5 images
			switch(tagType) {
			case 4:
				tag = webTagCollector.GetArtistCrumbImage(ArtistTagController.cachedHits.get(0));
				break;
			case 1:
				tag = webTagCollector.GetArtistBiography(ArtistTagController.cachedHits.get(0));
				break;
			case 3:
				tag = webTagCollector.GetArtistAlbums(artist, ArtistTagController.cachedHits.get(0));
				break;
			case 5:
				tag = webTagCollector.GetArtistImages(ArtistTagController.cachedHits.get(0));
				break;
			case 2:
				tag = webTagCollector.GetArtistGigs(ArtistTagController.cachedHits.get(0));
				break;
			}
		}
		
		return tag;
	}
}
