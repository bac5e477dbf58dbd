/*
 * Parcelable.Creator for UnderlinePageIndicator.SavedState. createFromParcel and newArray delegate
 * to typed helpers: one builds a state from the parcel with null as the second constructor
 * argument, the other returns an array of the given size holding nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.viewpagerindicator.UnderlinePageIndicator;

public final class UnderlinePageIndicatorSavedStateCreator implements
		Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel source) {
		return newSavedState(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newSavedStateArray(size);
	}

	public UnderlinePageIndicator.SavedState newSavedState(Parcel source) {
		return new UnderlinePageIndicator.SavedState(source, null);
	}

	public UnderlinePageIndicator.SavedState[] newSavedStateArray(int size) {
		return new UnderlinePageIndicator.SavedState[size];
	}
}
