package mango.tunes.web;

import java.util.List;

import mango.tunes.app.SearchItem;
import mango.tunes.app.SearchTag;

/**
 * A site that is searched for music or ringtones and gives the download links of its results.
 */
public interface IMusicProvider {

	List<SearchItem> Search(String keyword);

	String ParseDownloadURL(SearchItem item);

	Boolean UseEndPointURL();

	List<SearchItem> PopularSearch();

	List<SearchTag> TagSearch();
}
