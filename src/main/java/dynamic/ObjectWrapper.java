/*
 * Passes an arbitrary object through binder calls inside one process. wrap makes the binder, and
 * unwrap recovers the object only when the receiver got that very instance back.
 */
package dynamic;

import android.os.Binder;
import android.os.IBinder;

/** A binder carrying an object to a service loaded in the same process. */
public final class ObjectWrapper extends Binder implements IObjectWrapper {
  private final Object wrapped;

  private ObjectWrapper(Object object) {
    wrapped = object;
  }

  public static IObjectWrapper wrap(Object object) {
    return new ObjectWrapper(object);
  }

  /** Gives back the object that a binder read on the receiving side carries, or null. */
  public static Object unwrap(IBinder binder) {
    // Any other binder gives null, the same result as wrapping null.
    return binder instanceof ObjectWrapper ? ((ObjectWrapper) binder).wrapped : null;
  }

  @Override
  public IBinder asBinder() {
    return this;
  }
}
