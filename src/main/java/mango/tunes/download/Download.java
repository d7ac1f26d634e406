/*
 * Runs one track download on its own thread and reports its state to a listener and to
 * DownloadService. Start spawns a thread for run(), which opens either an HttpEntity or an
 * HttpURLConnection stream, derives a total size, checks that the target path stays inside the
 * storage directory, and copies the stream in 1 KB chunks while updating the Track's progress. The
 * Track's state field is the shared signal: Pause and Cancel change it from another thread, and
 * the copy loop stops at its next check. Failures go through reportError, which sets the error
 * state, updates the listener and sends every container track to the service; completion also
 * posts a one-time notification.
 */
package mango.tunes.download;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.UUID;

import mango.tunes.activities.DownloadActivity;
import mango.tunes.app.SearchItem;
import mango.tunes.app.SearchItem.Source;
import mango.tunes.web.WebService;

import org.apache.http.HttpEntity;

import unnamed.DownloadCreator;

public class Download extends Observable implements Parcelable, Runnable {

    public final static Parcelable.Creator<Download> CREATOR = new DownloadCreator();
    private SearchItem searchItem;
    private String id;
    /**
     * Bytes written so far; run() adds to it and never resets it, so a second run continues the
     * count.
     */
    private int progress = 0;
    /**
     * Expected total used by GetProgress; run() fills it only while it is still 0, from the track
     * length text or from Content-Length.
     */
    private long size = 0;
    private Track track;
    private DownloadListener listener;
    /**
     * Thread from the latest Start; Cancel acts only while this thread is alive.
     */
    private Thread thread;
    /**
     * Must be set before run() reaches completion or an error, because both notification paths
     * read its download list.
     */
    private DownloadContainer container;
    /**
     * Static, so the 100 ms UI throttle is shared by all Download instances: an update from one
     * download can hold back another's.
     */
    private static long lastUpdateTime;

    public Download(SearchItem searchItem) {
        super();
        this.searchItem = searchItem;
        this.track = new Track(searchItem);
        // Random id set only in this constructor; the Parcel constructor does not restore it, so a
        // Download rebuilt from a Parcel has a null id.
        this.id = UUID.randomUUID().toString();
    }

    public String GetID() {
        return this.id;
    }

    public void SetDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public String GetDownloadType() {
        return this.searchItem.GetType();
    }

    public Track GetTrack() {
        return this.track;
    }

    public void SetTrack(Track track) {
        this.track = track;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public DownloadContainer GetDownloadContainer() {
        return this.container;
    }

    public void SetDownloadContainer(DownloadContainer container) {
        this.container = container;
    }

    public void Start() {
        this.thread = new Thread(this);
        this.thread.start();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract the Parcel constructor reads back, so a new field must go at
        // the same position in both. Of the search item, only its type is written.
        dest.writeString(track.GetTitle());
        dest.writeString(track.GetArtist());
        dest.writeString(track.GetID());
        dest.writeString(track.GetLength());
        dest.writeString(track.GetAlbum());
        dest.writeInt(track.GetDownloadProgress());
        dest.writeInt(track.GetLengthInt());
        dest.writeString(track.GetSDCardLocation());
        dest.writeInt(track.GetState());
        dest.writeInt(track.GetError());
        dest.writeString(this.searchItem.GetType());
    }

    /**
     * Reads the Track fields, then the search item's type, in the same order writeToParcel writes
     * them.
     */
    public Download(Parcel source) {
        super();
        // The new SearchItem gets only its type from the Parcel.
        this.searchItem = new SearchItem();
        this.track = new Track(this.searchItem);
        this.track.SetTitle(source.readString());
        this.track.SetArtist(source.readString());
        this.track.SetID(source.readString());
        this.track.SetLength(source.readString());
        this.track.SetAlbum(source.readString());
        this.track.SetDownloadProgress(source.readInt());
        this.track.SetLengthInt(source.readInt());
        this.track.SetSDCardLocation(source.readString());
        this.track.SetState(source.readInt());
        this.track.SetError(source.readInt());
        this.searchItem.SetType(source.readString());
    }

    public void Cancel() {
        // The state change ends run()'s read loop and makes it skip the completion notice.
        if(this.thread != null && this.thread.isAlive()) {
            this.track.SetState(STATE.DOWNLOAD_CANCELLED);
            this.thread.interrupt();
        }
    }

    public void Pause() {
        // Only the state changes and the thread is not interrupted, so a read already in progress
        // finishes before the loop sees the new state.
        this.track.SetState(STATE.DOWNLOAD_PAUSED);
    }

    public void Resume() {
        this.track.SetState(STATE.DOWNLOAD_DOWNLOADING);
        // Start creates a new thread that runs run() from the top, opening a fresh stream and
        // output file.
        this.Start();
    }

    public long GetSize() {
        return this.size;
    }

    public float GetProgress() {
        // Percentage of size, e.g. 1,325,000 of 5,300,000 bytes gives 0.25 * 100 = 25.0.
        return ((float)progress / size) * 100.f;
    }

    public int GetStatus() {
        return this.track.GetState();
    }

    @Override
    public void run() {
        // Stays PENDING until stream and file are ready; notifyDownloading then sets DOWNLOADING,
        // which the copy loop requires.
        track.SetState(STATE.DOWNLOAD_PENDING);
        InputStream in = null;
        FileOutputStream out = null;

        try {
            if(searchItem.GetSource() == Source.HTTP) {
                HttpEntity entity = WebService.Instance(null).GetDataStreamUsingHttpGet(searchItem.GetServiceProvider().ParseDownloadURL(searchItem));

                // For the HTTP entity path the size comes from the track's length text in m:ss
                // form, not from the response.
                if(size == 0) {

                    // Example: "3:20" gives mins 3 and seconds 20, so size = 200 * 26500 =
                    // 5,300,000. Text without a colon makes substring throw, which the outer catch
                    // reports as DOWNLOAD_FAILURE.
                    int mins = Integer.parseInt(searchItem.GetLength().substring(0,searchItem.GetLength().indexOf(":")).trim());
                    int seconds = Integer.parseInt(searchItem.GetLength().substring(searchItem.GetLength().indexOf(":")+1).trim());

                    this.size = ((mins * 60) + seconds) * 26500;
                    track.SetLengthInt((int) size);
                }

                if(entity == null) {
                    reportError(ERROR.BAD_LINK);
                    return;
                }

                in = entity.getContent();
            }
            else {
                HttpURLConnection urlConnection = WebService.Instance(null).GetDataStream(searchItem.GetServiceProvider().UseEndPointURL(), searchItem.GetServiceProvider().ParseDownloadURL(searchItem));

                if(urlConnection == null) {
                    reportError(ERROR.BAD_LINK);
                    return;
                }

                // Integer division keeps only the status class, so any 2xx passes while e.g. 404
                // gives 4 and is rejected.
                if (urlConnection.getResponseCode() / 100 != 2) {
                    // Not valid response
                    reportError(ERROR.BAD_LINK);
                    return;
                }

                int contentLength = urlConnection.getContentLength();
                // getContentLength returns -1 when the length is unknown, so that case is reported
                // as NO_CONTENT just like 0.
                if (contentLength < 1) {
                    // No content
                    reportError(ERROR.NO_CONTENT);
                    return;
                }

                if (size == 0) {
                    size = contentLength;
                    track.SetLengthInt((int) size);
                }

                in = urlConnection.getInputStream();
            }

            File baseDir = new File(searchItem.GetStorageDirectory() + "/");
            // The artist name becomes a subfolder; isInside resolves it canonically, so a name
            // such as "../x" that lands outside the base is rejected.
            File file = new File(searchItem.GetStorageDirectory() + "/" + track.GetArtist().trim());

            if (!isInside(baseDir, file)) {
                reportError(ERROR.BAD_LINK);
                return;
            }

            if (!file.exists()) {
                file.mkdirs();
            }

            // The file name is the trimmed title plus the search item's extension.
            file = new File(file, track.GetTitle().trim() + searchItem.GetExtension());

            if(file.exists()) {
                // If Title.mp3 already exists, the current millisecond count is appended to the
                // title, giving Title<millis>.mp3, instead of reusing the existing name.
                file = new File(file.getParentFile(), track.GetTitle().trim() + System.currentTimeMillis() + searchItem.GetExtension());
            }

            // Checked again because the title can also contain separators or dot segments.
            if (!isInside(baseDir, file)) {
                reportError(ERROR.BAD_LINK);
                return;
            }

            // Stored before writing starts; notifyDownloadComplete uses this path to find the
            // track's index in the container.
            track.SetSDCardLocation(file.getAbsolutePath());

            out = new FileOutputStream(file);

            if (in == null) {
                reportError(ERROR.NO_CONTENT);
                return;
            }

            this.notifyDownloading();

            int bytesRead = 0;
            byte[] buffer = new byte[1024];

            // Pause and Cancel change the state, which ends the loop.
            while (track.GetState() == STATE.DOWNLOAD_DOWNLOADING && (bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
                progress += bytesRead;
                track.SetDownloadProgress(progress);

                long currentTimeMillis = System.currentTimeMillis();

                // update the UI every 100 milliseconds
                if(currentTimeMillis - lastUpdateTime > 100 && listener != null) {
                    lastUpdateTime = currentTimeMillis;
                    listener.UpdateProgress(this);
                }
            }

            // If Cancel or Pause changed the state and ended the loop, neither the completion
            // notice nor the final listener update happens.
            if(track.GetState() == STATE.DOWNLOAD_DOWNLOADING) {
                this.notifyDownloadComplete();

                if(listener != null)
                    listener.UpdateProgress(this);

                this.thread.interrupt();
            }
        }
        catch (Exception ex) {
            // The message is compared exactly, so a full-disk failure with any other wording is
            // reported as DOWNLOAD_FAILURE.
            if(ex != null && ex.getMessage() != null && ex.getMessage().equals("No space left on device"))
                reportError(ERROR.NO_SPACE);
            else
                reportError(ERROR.DOWNLOAD_FAILURE);
        }
        catch (Throwable t) {
            Log.d("Download", t.getMessage());
            reportError(ERROR.DOWNLOAD_FAILURE);
        }
        finally {
            try {
                if(in != null && out != null) {
                    in.close();
                    out.close();
                }
            }
            catch (Exception ex) {
                if(ex != null && ex.getMessage() != null && ex.getMessage().equals("No space left on device"))
                    reportError(ERROR.NO_SPACE);
                else
                    reportError(ERROR.DOWNLOAD_FAILURE);
            }
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The prefix ends with a
     * separator so a sibling sharing the name's start fails: base /sd/music gives prefix
     * /sd/music/, so /sd/music2/a is rejected and /sd/music/a passes. getCanonicalPath can throw
     * IOException, which run() reports as DOWNLOAD_FAILURE.
     */
    private static boolean isInside(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

    /**
     * Shared by every failure in run(): the state becomes ERROR with the given code, the listener
     * gets one update, and the full track list goes to the service, which cancels the ongoing
     * notification when no track is still downloading.
     */
    private void reportError(int errorCode) {
        try {
            track.SetState(STATE.DOWNLOAD_ERROR);
            track.SetError(errorCode);

            if(this.listener != null)
                this.listener.UpdateProgress(this);

            this.notifyDownloadedTracks();
        }
        catch (RemoteException e) {
            // A failing listener call skips the track-list intent, since that comes later in the
            // same try.
            e.printStackTrace();
        }
    }

    /**
     * Setting DOWNLOADING here is what lets the copy loop start; the intent, limited to this app's
     * package, hands the track to DownloadService to post the ongoing notification.
     */
    private void notifyDownloading() {
        track.SetState(STATE.DOWNLOAD_DOWNLOADING);

        Intent intent = new Intent();
        intent.setAction("mango.tunes.app.TRACK_DOWNLOADING_ACTION");
        intent.setPackage(track.GetContext().getPackageName());

        Bundle bundle = new Bundle();
        bundle.putParcelable("Track", track);
        intent.putExtras(bundle);

        track.GetContext().startService(intent);
    }

    private void notifyDownloadComplete() {
        track.SetState(STATE.DOWNLOAD_COMPLETE);

        // Stays 0 when no entry has a matching path, so the notification then points at the first
        // download.
        int index = 0;

        for(int i = 0; i < this.container.GetDownloads().size(); i++) {
            if(this.container.GetDownloads().get(i).GetTrack().GetSDCardLocation().equals(track.GetSDCardLocation())) {
                index = i;
                break;
            }
        }

        this.notifyDownloadedTracks();
        DownloadUtils.PushOneTimeNotification(track.GetContext(), new Intent(track.GetContext(), DownloadActivity.class), track, index);
    }

    /**
     * Sends every track in the container, not only this one, so the service can tell whether any
     * download is still running.
     */
    private void notifyDownloadedTracks() {
        Intent intent = new Intent();
        intent.setAction("mango.tunes.app.TRACK_DOWNLOADED_ACTION");
        intent.setPackage(track.GetContext().getPackageName());

        List<Track> tracks = new ArrayList<Track>();

        for(int i = 0; i < this.container.GetDownloads().size(); i++)
            tracks.add(this.container.GetDownloads().get(i).GetTrack());

        Bundle bundle = new Bundle();
        bundle.putParcelableArray("Tracks", DownloadUtils.convert(tracks));
        intent.putExtras(bundle);

        track.GetContext().startService(intent);
    }

    /**
     * Codes that reportError stores in the Track's error field.
     */
    public static class ERROR {
        public static final int BAD_LINK = 0;
        public static final int DOWNLOAD_FAILURE = 2;
        public static final int NO_CONTENT = 1;
        public static final int NO_SPACE = 3;
    }

    /**
     * Values stored in the Track's state field; DOWNLOADING is the only one that keeps run()'s
     * copy loop going.
     */
    public static class STATE {
        public static final int DOWNLOAD_CANCELLED = 3;
        public static final int DOWNLOAD_COMPLETE = 1;
        public static final int DOWNLOAD_DOWNLOADING = 2;
        public static final int DOWNLOAD_ERROR = 5;
        public static final int DOWNLOAD_PAUSED = 4;
        public static final int DOWNLOAD_PENDING = 0;
    }
}
