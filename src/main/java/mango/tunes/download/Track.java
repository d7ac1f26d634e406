/*
 * Holds one track's metadata and download status, and carries it across Android parcels. Title,
 * artist, id, length text, album, progress, numeric length, storage path, state and error are
 * written in writeToParcel and read back in the same order by the Parcel constructor. The
 * activity, context and view references are never parcelled, so a track rebuilt from a parcel has
 * them null. DownloadUtils sums GetDownloadProgress and GetLengthInt across downloads to draw its
 * progress bar.
 */
package mango.tunes.download;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.LinearLayout;

import mango.tunes.app.ITrack;
import mango.tunes.app.SearchItem;

import unnamed.TrackCreator;

public class Track implements Parcelable, ITrack {
    private Activity activity;
    private Context context;
    private String title;
    private String artist;
    private String id;
    /**
     * Text form of the length. It is kept apart from lengthInt, and setting one does not change
     * the other.
     */
    private String length;
    private String album;
    /**
     * Summed by DownloadUtils as the progress value and drawn against the summed lengthInt.
     */
    private int downloadProgress;
    private String sdCardLocation;
    private LinearLayout view;
    private int state;
    private int error;
    /**
     * Numeric length; its sum across downloads becomes the progress bar maximum in DownloadUtils.
     */
    private int lengthInt;

    /**
     * Copies only the title, artist, length text and album. The id, storage path, progress,
     * numeric length, state and error keep their defaults of null or 0.
     */
    public Track(SearchItem searchItem) {
        this.title = searchItem.GetTitle();
        this.artist = searchItem.GetArtist();
        this.length = searchItem.GetLength();
        this.album = searchItem.GetAlbum();
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; changing one side without
     * the other mixes the values up.
     */
    public Track(Parcel in) {
        this.title = in.readString();
        this.artist = in.readString();
        this.id = in.readString();
        this.length = in.readString();
        this.album = in.readString();
        this.downloadProgress = in.readInt();
        this.lengthInt = in.readInt();
        this.sdCardLocation = in.readString();
        this.state = in.readInt();
        this.error = in.readInt();
    }

    /**
     * Android looks up this static field named CREATOR to rebuild parcelled tracks.
     */
    public static final Parcelable.Creator<Track> CREATOR = new TrackCreator();

    public void SetContext(Context context) {
        this.context = context;
    }

    public Context GetContext() {
        return context;
    }

    public void SetActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity GetActivity() {
        return activity;
    }

    public void SetDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public int GetDownloadProgress() {
        return this.downloadProgress;
    }

    public void SetTitle(String title) {
        this.title = title;
    }

    @Override
    public String GetTitle() {
        return this.title;
    }

    public void SetAlbum(String album) {
        this.album = album;
    }

    public String GetAlbum() {
        return this.album;
    }

    public void SetArtist(String artist) {
        this.artist = artist;
    }

    public String GetArtist() {
        return this.artist;
    }

    public void SetID(String id) {
        this.id = id;
    }

    public String GetID() {
        return this.id;
    }

    public String GetLength() {
        return this.length;
    }

    public void SetLength(String length) {
        this.length = length;
    }

    public int GetLengthInt() {
        return this.lengthInt;
    }

    public void SetLengthInt(int lengthInt) {
        this.lengthInt = lengthInt;
    }

    @Override
    public String GetSDCardLocation() {
        return sdCardLocation;
    }

    public void SetSDCardLocation(String sdCardLocation) {
        this.sdCardLocation = sdCardLocation;
    }

    public LinearLayout GetView() {
        return this.view;
    }

    public void SetView(LinearLayout view) {
        this.view = view;
    }

    public void SetState(int state) {
        this.state = state;
    }

    public int GetState() {
        return this.state;
    }

    public void SetError(int error) {
        this.error = error;
    }

    public int GetError() {
        return this.error;
    }

    @Override
    public int describeContents() {

        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This write order is the read order of the Parcel constructor, so any field added to the
        // class must go into both.
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(id);
        dest.writeString(length);
        dest.writeString(album);
        dest.writeInt(downloadProgress);
        dest.writeInt(lengthInt);
        dest.writeString(sdCardLocation);
        dest.writeInt(state);
        dest.writeInt(error);
    }

    public static int SOGOU_PROVIDER = 1;
    public static int YOUDAO_PROVIDER = 2;
    public static int VKONTAKTE_PROVIDER = 3;
    public static int MP3SKULL_PROVIDER = 4;
}
