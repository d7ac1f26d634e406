/*
 * Placeholder IMusicProvider in which all five methods return null, so it offers no search,
 * download link, endpoint choice, popular list or tags.
 */
package mango.tunes.web.providers;

import java.util.List;

import mango.tunes.app.SearchItem;
import mango.tunes.app.SearchTag;
import mango.tunes.web.IMusicProvider;

public class SosoMusicProvider implements IMusicProvider {

    @Override
    public List<SearchItem> Search(String keyword) {
        return null;
    }

    @Override
    public String ParseDownloadURL(SearchItem item) {
        return null;
    }

    @Override
    public Boolean UseEndPointURL() {
        return null;
    }

    @Override
    public List<SearchItem> PopularSearch() {
        return null;
    }

    @Override
    public List<SearchTag> TagSearch() {
        return null;
    }
}
