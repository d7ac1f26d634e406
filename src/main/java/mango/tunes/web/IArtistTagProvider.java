package mango.tunes.web;

import java.util.List;

import mango.tunes.app.Album;
import mango.tunes.app.Artist;
import mango.tunes.app.Gig;

/**
 * A site that is searched for an artist and gives the artist's information as tags.
 */
public interface IArtistTagProvider {

	List<Hit> Search(String query);

	Tag GetArtistBiography(Hit hit);

	Tag GetArtistGigs(Hit hit);

	Tag GetArtistCrumbImage(Hit hit);

	Tag GetArtistImages(Hit hit);

	Tag GetArtistAlbum(Album album);

	Tag GetArtistAlbums(Artist artist, Hit hit);

	Tag GetArtistGigVenue(Gig gig);
}
