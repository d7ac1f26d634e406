package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import mango.tunes.download.Track;

/**
 * Raw Parcelable creator. The generic methods delegate to the typed Track methods.
 */
public class TrackCreator implements Parcelable.Creator {

	public Object createFromParcel(Parcel parcel) {
		return createTrack(parcel);
	}

	public Track createTrack(Parcel parcel) {
		return new Track(parcel);
	}

	public Track[] newTrackArray(int size) {
		return new Track[size];
	}

	public Object[] newArray(int size) {
		return newTrackArray(size);
	}

}
