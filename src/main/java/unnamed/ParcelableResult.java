/*
 * Parcelable pair of an integer code and a message. writeToParcel writes the code and then the
 * message, and ResultCreator reads them back in that order, so the two methods must change
 * together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResult implements Parcelable {

	public ParcelableResult() {
	}
	
    /**
     * Android looks up this static field by the name CREATOR when it unparcels the object.
     */
    public static final Parcelable.Creator CREATOR = new ResultCreator();
    /**
     * Package-private so that ResultCreator can fill the fields directly.
     */
    int code;
    String message;

    public final int getCode() {
        return code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(code);
        parcel.writeString(message);
	}
}
