/*
 * Parcelable message carrying a playback action code, current track, fling direction, a reset
 * string and drag from/to values between components through Intents or Bundles. The Parcel
 * constructor and writeToParcel must handle fields in the same order, and CREATOR is how Android
 * rebuilds instances.
 */
package mango.tunes.app;

import android.os.Parcel;
import android.os.Parcelable;

public class Play implements Parcelable {
	
	private int m_action;
	private String m_currentTrack;
	private int m_flingDirection;
	private String m_resetPlayPause;
	private int m_dragFrom;
	private int m_dragTo;
	
	/**
	 * Codes stored in m_action. No code 2 is defined, and the fields are plain static ints rather
	 * than final.
	 */
	public static class Action {
		public static int PLAYING = 0;
		public static int PAUSED = 1;
		public static int INIT_PLAY = 3;
		public static int PLAY_STOPPED = 4;
	}
	
	public Play() { } ;
		
	/**
	 * Reads in exactly the order writeToParcel writes: int, string, int, string, int, int.
	 * Changing one side alone would shift every later field.
	 */
	Play(Parcel parcel) {
		m_action = parcel.readInt();
		m_currentTrack = parcel.readString();
		m_flingDirection = parcel.readInt();
		m_resetPlayPause =parcel.readString();
		m_dragFrom = parcel.readInt();
		m_dragTo = parcel.readInt();
	}
	
	public int GetAction() {
		return m_action;
	}
	
	public void SetAction(int action) {
		m_action = action;
	}
	
	public int GetFlingDirection() {
		return m_flingDirection;
	}
	
	public void SetFlingDirection(int direction) {
		m_flingDirection = direction;
	}
	
	public String GetResetPlayPause() {
		return m_resetPlayPause;
	}
	
	public void SetResetPlayPause(String resetPlayPause) {
		m_resetPlayPause = resetPlayPause;
	}	
	
	public int GetDragFrom() {
		return m_dragFrom;
	}
	
	public void SetDragFrom(int from) {
		m_dragFrom = from;
	}
	
	public int GetDragTo() {
		return m_dragTo;
	}
	
	public void SetDragTo(int to) {
		m_dragTo = to;
	}
	
	public String GetCurrentTrack() {
		return m_currentTrack;
	}
	
	public void SetCurrentTrack(String currentTrack) {
		m_currentTrack = currentTrack;
	}
	
	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int arg1) {
		
		parcel.writeInt(m_action);
		parcel.writeString(m_currentTrack);
		parcel.writeInt(m_flingDirection);
		parcel.writeString(m_resetPlayPause);
		parcel.writeInt(m_dragFrom);
		parcel.writeInt(m_dragTo);
	}
	
	  /**
	   * Android finds this static field by name to unparcel Play, so it must stay public, static
	   * and named CREATOR.
	   */
	  public static final Parcelable.Creator<Play> CREATOR
      = new Parcelable.Creator<Play>() {
		
		@Override
		public Play createFromParcel(Parcel in) {			
			return new Play(in);
		}
	
		@Override
		public Play[] newArray(int size) {
            return new Play[size];
        }
	 };
}
