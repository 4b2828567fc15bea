/*
 * Rebuilds a ParcelableResult by reading the code int and then the message string, the same order
 * in which writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ResultCreator implements Parcelable.Creator {

    ResultCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        ParcelableResult result = new ParcelableResult();
        result.code = parcel.readInt();
        result.message = parcel.readString();
        return result;
    }

    @Override
    public final Object[] newArray(int i) {
        return null;
    }
}
