package unnamed;

import java.util.Comparator;

import mango.tunes.librefm.Artist;
import mango.tunes.web.providers.LibreFMMusicProvider;

/**
 * Orders artists by popularity grade, A (most popular) first and G last.
 */
public class ArtistPopularityComparator implements Comparator<Artist> {

	final LibreFMMusicProvider provider;

	public ArtistPopularityComparator(LibreFMMusicProvider provider) {
		this.provider = provider;
	}

	@Override
	public int compare(Artist first, Artist second) {
		return first.GetPopularity().compareTo(second.GetPopularity());
	}

}
