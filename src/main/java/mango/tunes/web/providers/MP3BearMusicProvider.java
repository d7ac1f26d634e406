/*
 * Implements the music provider interface with all five methods returning null. It gives no
 * search, popular or tag results and no download URL, and UseEndPointURL gives a null Boolean
 * rather than false.
 */
package mango.tunes.web.providers;

import java.util.List;

import mango.tunes.app.SearchItem;
import mango.tunes.app.SearchTag;
import mango.tunes.web.IMusicProvider;

public class MP3BearMusicProvider implements IMusicProvider {

	@Override
	public List<SearchItem> Search(String keywords) 
	{
		return null;
	}

	@Override
	public String ParseDownloadURL(SearchItem item) 
	{
		return null;
	}

	@Override
	public Boolean UseEndPointURL() 
	{
		return null;
	}

	@Override
	public List<SearchItem> PopularSearch() 
	{
		return null;
	}

	@Override
	public List<SearchTag> TagSearch() 
	{
		return null;
	}

}
