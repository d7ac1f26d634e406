/*
 * Holds the list of downloads and lets it cross a binder as one Parcelable, writing it with
 * Parcel.writeList and reading it back with Download's class loader.
 */
package mango.tunes.download;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadContainerCreator;

public final class DownloadContainer implements Parcelable {

    public final static Parcelable.Creator<DownloadContainer> CREATOR = new DownloadContainerCreator();
    private List<Download> downloads;

    public DownloadContainer() {
        this.downloads = new ArrayList<Download>();
    }

    /**
     * Duplicates are accepted, and the result is always true.
     */
    public boolean Add(Download download) {
        this.downloads.add(download);
        return true;
    }

    public List<Download> GetDownloads() {
        // Returns the live list, so changes made by callers change the container.
        return this.downloads;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.downloads);
    }

    private DownloadContainer(Parcel source) {
        this.downloads = source.readArrayList(Download.class.getClassLoader());
    }

    /**
     * The second argument is ignored.
     */
    public DownloadContainer(Parcel source, DownloadContainer container) {
        this(source);
    }
}
