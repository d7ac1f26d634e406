/*
 * The error text, numeric error code and action tag carried by both the authorisation and scrobble
 * results.
 */
package mango.tunes.lastfm;

public interface IScrobble {
		public void SetError(String error);
		public String GetError();
		public void SetErrorCode(int errorCode);
		public int GetErrorCode();
		
		public void SetAction(String action);
		public String GetAction();
}
