/*
 * Parcelable creator that rebuilds LastFMScrobble objects from a Parcel through the constructor
 * taking the parcel and a null second argument, and allocates typed arrays for unparcelling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import mango.tunes.lastfm.LastFMScrobble;

public class LastFMScrobbleCreator implements Parcelable.Creator<LastFMScrobble> {

	@Override
    public LastFMScrobble createFromParcel(Parcel in) {
        // Delegates to readLastFMScrobble, so both entry points build objects the same way.
        return readLastFMScrobble(in);
    }

    @Override
    public LastFMScrobble[] newArray(int size) {
        return newLastFMScrobbleArray(size);
    }
    
    public LastFMScrobble readLastFMScrobble(Parcel in) {
    	return new LastFMScrobble(in, null);
    }

    public LastFMScrobble[] newLastFMScrobbleArray(int size) {
        return new LastFMScrobble[size];
    }

}
