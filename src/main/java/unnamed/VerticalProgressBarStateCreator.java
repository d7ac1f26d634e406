/*
 * Parcelable creator for the vertical progress bar's saved state. createFromParcel builds a
 * SavedState from the parcel through readState, and newArray returns an array of the requested
 * size through newStateArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import mango.tunes.view.VerticalProgressBar;

public class VerticalProgressBarStateCreator implements Parcelable.Creator<VerticalProgressBar.SavedState> {
    @Override
    public VerticalProgressBar.SavedState createFromParcel(Parcel parcel) {
        return readState(parcel);
    }

    @Override
    public VerticalProgressBar.SavedState[] newArray(int i) {
        return newStateArray(i);
    }

    public VerticalProgressBar.SavedState readState(Parcel parcel) {
        return new VerticalProgressBar.SavedState(parcel, null);
    }

    public VerticalProgressBar.SavedState[] newStateArray(int i) {
        // The array's elements start out as null.
        return new VerticalProgressBar.SavedState[i];
    }
}
