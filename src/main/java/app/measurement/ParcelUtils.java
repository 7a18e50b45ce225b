/*
 * Gives nullable values and booleans a fixed parcel layout. Each writer must be read back by its
 * matching reader in the same order, or every later field shifts.
 */
package app.measurement;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Writes and reads the values of binder calls in the layout both ends agree on. */
public final class ParcelUtils {
  private ParcelUtils() {}

  public static void writeBoolean(Parcel parcel, boolean value) {
    parcel.writeInt(value ? 1 : 0);
  }

  public static void writeStrongInterface(Parcel parcel, IInterface value) {
    parcel.writeStrongBinder(value == null ? null : value.asBinder());
  }

  /** Writes 0 for null, else 1 and then the object. */
  public static void writeTypedObject(Parcel parcel, Parcelable value) {
    if (value == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      value.writeToParcel(parcel, 0);
    }
  }

  public static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
    // Reads the presence flag first; a 0 returns null without touching the creator, so a null
    // Bundle costs one int.
    return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
  }
}
