/*
 * Parcelable.Creator for DownloadContainer: the raw createFromParcel and newArray delegate to
 * typed helpers that rebuild one container from a Parcel or allocate a sized array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import mango.tunes.download.DownloadContainer;

public class DownloadContainerCreator implements Parcelable.Creator {

	public DownloadContainer createDownloadContainer(Parcel parcel) {
		return new DownloadContainer(parcel, null);
	}

	public DownloadContainer[] newDownloadContainerArray(int size) {
		return new DownloadContainer[size];
	}

	public Object createFromParcel(Parcel parcel) {
		return createDownloadContainer(parcel);
	}

	public Object[] newArray(int size) {
		return newDownloadContainerArray(size);
	}

}
