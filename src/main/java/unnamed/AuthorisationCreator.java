/*
 * Parcelable creator that rebuilds Authorisation objects from a Parcel through the constructor
 * that takes the parcel and a null second argument, and allocates typed arrays for unparcelling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import mango.tunes.lastfm.Authorisation;

public class AuthorisationCreator implements Parcelable.Creator<Authorisation> {

	@Override
    public Authorisation createFromParcel(Parcel in) {
        // Delegates to readAuthorisation, so both entry points build objects the same way.
        return readAuthorisation(in);
    }

    @Override
    public Authorisation[] newArray(int size) {
        return newAuthorisationArray(size);
    }
    
    public Authorisation readAuthorisation(Parcel in) {
    	return new Authorisation(in, null);
    }

    public Authorisation[] newAuthorisationArray(int size) {
        return new Authorisation[size];
    }

}
