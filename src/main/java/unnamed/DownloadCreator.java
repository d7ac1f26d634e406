/*
 * Parcelable.Creator for Download: the raw interface methods delegate to typed helpers that build
 * a Download from a Parcel or allocate an array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import mango.tunes.download.Download;

public class DownloadCreator implements Parcelable.Creator {

	public Object createFromParcel(Parcel parcel) {
		return createDownload(parcel);
	}

	public Download createDownload(Parcel parcel) {
		return new Download(parcel);
	}

	public Download[] newDownloadArray(int size) {
		return new Download[size];
	}

	public Object[] newArray(int size) {
		return newDownloadArray(size);
	}

}
