package ads.identifier;

import android.os.Parcel;

/**
 * Writes and reads a boolean in a parcel as an int: 1 for true, 0 for false.
 */
public final class ParcelHelper {

    private ParcelHelper() {
    }

    /**
     * Must stay paired with readBoolean, because both ends of the parcel have to agree on the int
     * encoding.
     */
    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    /**
     * Any nonzero int reads as true.
     */
    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
