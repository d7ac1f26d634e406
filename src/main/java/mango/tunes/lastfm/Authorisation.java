/*
 * Carries the outcome of a last.fm mobile-session login: user name, session key, subscriber text,
 * request signature, and the error text, error code and action tag from IScrobble. It is
 * Parcelable so it can ride as an Intent extra. writeToParcel and the private Parcel constructor
 * must handle the same eight fields in the same order, with reAuth packed as the int 1 or 0.
 */
package mango.tunes.lastfm;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AuthorisationCreator;

public class Authorisation implements Parcelable, IScrobble {	
	private String name;
	/**
	 * Null means no session. GetMobileSession in the scrobbler builds an instance only when a
	 * stored key exists.
	 */
	private String sessionKey = null;
	private String subscriber;
	private String error;
	private String signature;
	private boolean reAuth = false;
	private int errorCode;
	private String action;
	
	public Authorisation() {
		
	}
	
	/**
	 * Reads fields in the exact order writeToParcel wrote them; one out-of-place read shifts every
	 * later value. An int of 1 restores reAuth as true, and anything else gives false.
	 */
	private Authorisation(Parcel parcel){
		this.name = parcel.readString();
		this.sessionKey = parcel.readString();
		this.subscriber = parcel.readString();
		this.error = parcel.readString();
		this.signature = parcel.readString();
		this.errorCode = parcel.readInt();
		this.action = parcel.readString();
		this.reAuth = parcel.readInt() == 1;
	}
	
	/**
	 * This is the public entry for the external creator. The second argument is ignored, and all
	 * state comes from the parcel.
	 */
	public Authorisation(Parcel parcel, Authorisation authorisation) {
		this(parcel);
	}
	
	/**
	 * Android looks up this static field by name to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<Authorisation> CREATOR = new AuthorisationCreator();
	
	public void SetError(String error) {
		this.error = error;
	}
	
	public String GetError() {
		return this.error;
	}
	public void SetErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	
	public int GetErrorCode() {
		return this.errorCode;
	}
	
	public void SetName(String name) {
		this.name = name;
	}
	
	public String GetName() {
		return this.name;
	}
	
	public void SetSignature(String signature) {
		this.signature = signature;
	}
	
	public String GetSignature() {
		return this.signature;
	}

	public void SetSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public String GetSessionKey() {
		return this.sessionKey;
	}

	public void SetSubscriber(String subscriber) {
		this.subscriber = subscriber;
	}

	public String GetSubscriber() {
		return this.subscriber;
	}

	public void SetReAuth(boolean value) {
		this.reAuth = value;
	}

	public boolean GetReAuth() {
		return this.reAuth;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no special content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.name);
		parcel.writeString(this.sessionKey);
		parcel.writeString(this.subscriber);
		parcel.writeString(this.error);
		parcel.writeString(this.signature);
		parcel.writeInt(this.errorCode);
		parcel.writeString(this.action);
		parcel.writeInt(this.reAuth ? 1 : 0);
	}

	@Override
	public void SetAction(String action) {
		this.action = action;
	}

	@Override
	public String GetAction() {
		return this.action;
	}

}
