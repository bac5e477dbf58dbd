/*
 * Parcelable.Creator for LinePageIndicator.SavedState. createFromParcel and newArray delegate to
 * typed helpers: one builds a state from the parcel with null as the second argument, the other
 * returns an array of the given size holding nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.viewpagerindicator.LinePageIndicator;

public final class LinePageIndicatorSavedStateCreator implements
		Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel source) {
		return newSavedState(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newSavedStateArray(size);
	}

	public LinePageIndicator.SavedState newSavedState(Parcel source) {
		return new LinePageIndicator.SavedState(source, null);
	}

	public LinePageIndicator.SavedState[] newSavedStateArray(int size) {
		return new LinePageIndicator.SavedState[size];
	}
}
