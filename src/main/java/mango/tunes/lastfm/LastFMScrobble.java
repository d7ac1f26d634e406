/*
 * The Parcelable result of one track.scrobble call: the accepted count, artist and track text from
 * the reply, the signature, and the shared error and action fields. Like Authorisation it travels
 * in broadcast Intents. writeToParcel and the private Parcel constructor must keep one field
 * order: signature, error, errorCode, action, accepted, artist, track.
 */
package mango.tunes.lastfm;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.LastFMScrobbleCreator;

public class LastFMScrobble implements Parcelable, IScrobble {
	private String signature;
	
	private String error;
	private int errorCode;
	private String action;
	/**
	 * The parser sets this from the scrobbles element: 1 when its accepted attribute is exactly
	 * "1", otherwise the parser's starting 0.
	 */
	private int accepted;
	private String artist;
	private String track;

	public LastFMScrobble() {
		
	}
	/**
	 * Mirrors writeToParcel, reading the two ints at the same positions where they were written.
	 */
	private LastFMScrobble(Parcel parcel){
		this.signature = parcel.readString();
		this.error = parcel.readString();
		this.errorCode = parcel.readInt();
		this.action = parcel.readString();
		this.accepted = parcel.readInt();
		this.artist = parcel.readString();
		this.track = parcel.readString();
	}
	
	/**
	 * This is the public constructor used by the external creator. The second argument is not
	 * read.
	 */
	public LastFMScrobble(Parcel parcel, LastFMScrobble scrobble) {
		this(parcel);
	}
	
	/**
	 * Android reads this static field by name when unparcelling.
	 */
	public static final Parcelable.Creator<LastFMScrobble> CREATOR = new LastFMScrobbleCreator();
	
	public void SetSignature(String signature) {
		this.signature = signature;
	}
	
	public String GetSignature() {
		return this.signature;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.signature);
		parcel.writeString(this.error);
		parcel.writeInt(this.errorCode);
		parcel.writeString(this.action);
		parcel.writeInt(this.accepted);
		parcel.writeString(this.artist);
		parcel.writeString(this.track);
	}

	@Override
	public void SetError(String error) {
		this.error = error;
	}

	@Override
	public String GetError() {
		return this.error;
	}

	@Override
	public void SetErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	@Override
	public int GetErrorCode() {
		return this.errorCode;
	}

	@Override
	public void SetAction(String action) {
		this.action = action;
	}

	@Override
	public String GetAction() {
		return this.action;
	}

	public int GetAccepted() {
		return this.accepted;
	}

	public void SetAccepted(int accepted) {
		this.accepted = accepted;
	}

	public String GetArtist() {
		return this.artist;
	}

	public void SetArtist(String artist) {
		this.artist = artist;
	}

	public String GetTrack() {
		return this.track;
	}

	public void SetTrack(String track) {
		this.track = track;
	}

}
